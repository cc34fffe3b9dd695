package com.sakisds.frozenled.userdata;

/**
 * Effect types of one display entry: the three motions and colour change.
 */
public enum NotificationType {
	GUNDONG, DOUDONG, XUANZHUAN, BIANSE
}
