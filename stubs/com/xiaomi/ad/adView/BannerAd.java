package com.xiaomi.ad.adView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.common.pojo.AdEvent;

/**
 * Stand-in for the Xiaomi ad SDK's banner. No ad service is reached: show puts a plain grey bar
 * with the word "AD" into the container.
 */
public class BannerAd {

	public interface BannerListener {
		void onAdEvent(AdEvent adEvent);
	}

	private final Context context;
	private final ViewGroup container;

	public BannerAd(Context context, ViewGroup container, BannerListener listener) {
		this.context = context;
		this.container = container;
	}

	public void show(String positionId) {
		TextView placeholder = new TextView(context);
		placeholder.setText("AD");
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setTextColor(Color.WHITE);
		placeholder.setBackgroundColor(Color.DKGRAY);
		placeholder.setHeight(120);
		container.addView(placeholder);
	}
}
