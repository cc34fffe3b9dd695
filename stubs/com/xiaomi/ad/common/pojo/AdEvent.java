package com.xiaomi.ad.common.pojo;

/**
 * Stand-in for the Xiaomi ad SDK's ad event. The stand-in banner sends none.
 */
public class AdEvent {
}
