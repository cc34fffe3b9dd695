package com.renleto.deng.coolled;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Preview text that scrolls from right to left, one step of speed pixels each frame on the main
 * thread. Once the text has left on the left it comes in again from the right.
 */
public class MarqueeText extends TextView implements Runnable {

	// 一帧的毫秒数（约 60 帧每秒）
	private static final int FRAME = 16;
	// 每帧移动的像素
	private int speed;
	private boolean scrolling;

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Pixels moved each frame. It applies at once, also while scrolling.
	 */
	public void setspeed(int speed) {
		this.speed = speed;
	}

	/**
	 * Starts scrolling. A call while already scrolling does nothing, so only one loop runs.
	 */
	public void startScroll() {
		if (!scrolling) {
			scrolling = true;
			postDelayed(this, FRAME);
		}
	}

	/**
	 * Stops scrolling and puts the text back where its gravity places it.
	 */
	public void stopScroll() {
		scrolling = false;
		removeCallbacks(this);
		bringPointIntoView(0);
	}

	// 每帧一步
	@Override
	public void run() {
		int x = getScrollX() + speed;
		// 文字从左边完全移出后，从右边重新进入
		if (x > getPaint().measureText(getText().toString())) {
			x = -getWidth();
		}
		scrollTo(x, 0);
		postDelayed(this, FRAME);
	}
}
