/*
 * Editor screen for one sign message: the user types text, sets its size, picks text and
 * background colours, and toggles scroll, shake, rotate, colour-cycle and border effects, all
 * previewed live on the MarqueeText. Each timed effect runs a java.util.Timer whose task only
 * posts a Message to a Handler built on the main thread. That Handler changes the views and
 * cancels its own timer once it finds the matching checkbox unchecked. Confirming packs the
 * checkbox states, slider values and chosen colours into a NotificationPref and passes it to
 * DataManager with the "notifstorage" preferences, while cancelling just closes the screen.
 * onDestroy cancels whichever timers were created.
 */
package com.renleto.deng.coolled;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sakisds.frozenled.userdata.DataManager;
import com.sakisds.frozenled.userdata.NotificationPref;
import com.sakisds.frozenled.userdata.NotificationType;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.ad.adView.BannerAd;
import com.xiaomi.ad.common.pojo.AdEvent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so that one onClick serves the five effect checkboxes and all 36
 * colour swatches.
 */
public class AddActivity extends Activity implements View.OnClickListener {

	/**
	 * Text size slider: its progress is the preview's text size and is also the size that gets
	 * saved.
	 */
	private SeekBar mSeekBardaxiao;
	private TextView daxiaochange;
	private EditText showtEditText;
	/**
	 * Live preview, kept in step with the EditText by the TextWatcher; saveUserData reads the text
	 * from here.
	 */
	private MarqueeText showtext;
	private Button queding;
	private Button quxiao;
	// 选项
	private CheckBox gundong;
	private CheckBox doudong;
	private CheckBox xuanzhuan;
	private CheckBox bianse;
	private CheckBox biankuang;
	// 颜色
	private TextView ziyanse;
	private TextView zibeijing;
	private TextView bgyanse;
	private TextView beijing;
	// 边框
	private LinearLayout top, bom, right, left;
	// 边框颜色
	int count1;
	/**
	 * Border timer. A new one is made on every biankuang() call, which cancels the one before.
	 * handlerbiankuang cancels it when the border box is unchecked, and onDestroy when the editor
	 * closes.
	 */
	Timer timer1;
	/**
	 * Tag put in every border Message; handlerbiankuang does not check it.
	 */
	String mytype1;
	// 整个显示窗口
	RelativeLayout displaybg;
	/**
	 * Scroll speed last set by gundongsuduBar, 2 until that slider first moves; saveUserData reads
	 * the slider itself instead.
	 */
	private int gundongsudu = 2;
	private SeekBar gundongsuduBar;
	private TextView textView_gundongms;
	private TextView sudutext;
	private SeekBar suduBar;
	// 文字颜色
	private int[] zicolorid = { R.id.yanse1,

	R.id.yanse2, R.id.yanse3, R.id.yanse4, R.id.yanse5, R.id.yanse6, R.id.yanse7,
			R.id.yanse8, R.id.yanse9,

			R.id.yanse19, R.id.yanse20, R.id.yanse21, R.id.yanse22,
			R.id.yanse23, R.id.yanse24, R.id.yanse25, R.id.yanse26,
			R.id.yanse27,

	};
	// 循环背景颜色
	private int[] BGcolorid = {

	R.id.yanse10, R.id.yanse11, R.id.yanse12, R.id.yanse13, R.id.yanse14,
			R.id.yanse15, R.id.yanse16, R.id.yanse17, R.id.yanse18,

			R.id.yanse28, R.id.yanse29, R.id.yanse30, R.id.yanse31,
			R.id.yanse32, R.id.yanse33, R.id.yanse34, R.id.yanse35,
			R.id.yanse36, };
	/**
	 * Text colour to save, black by default and changed only through setzicolor from a text swatch
	 * click; the colour-cycle preview never changes it.
	 */
	private int szicolor = Color.parseColor("#000000");

	/**
	 * Background colour to save, white by default, which agrees with the default bgcolorcount of 2
	 * that the white swatch also sets.
	 */
	private int sbgcolor = Color.parseColor("#FFFFFF");

	/**
	 * Ad switch read from MobclickAgent config in onCreate and compared with "yes" there.
	 */
	String value;// 小米
	String value1;
	String value2;
	String showwhat;
	LinearLayout linearLayout1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add);
		// 显示文字最先调用
		showtext = findViewById(R.id.distext);
		// Config values come from the analytics SDK; only value decides anything below.
		value = MobclickAgent.getConfigParams(AddActivity.this, "ifshowxiaomi");
		showwhat = MobclickAgent.getConfigParams(AddActivity.this, "showwhat");
		linearLayout1 = findViewById(R.id.adview);
		// The banner object is built whatever the config says; only the show() call below is
		// conditional.
		BannerAd mBannerAd = new BannerAd(getApplicationContext(), linearLayout1,
				new BannerAd.BannerListener() {
					@Override
					public void onAdEvent(AdEvent mAdEvent) {
						// 广告事件不做处理
					}

				});
		// The banner is shown only when the config says "yes" and neither RSplashActivity getter
		// returns true. A failing show is caught and printed, so the rest of onCreate still runs.
		if (value.equals("yes") && !RSplashActivity.getifclear()
				&& !RSplashActivity.getif3clear()) {
			try {
				mBannerAd.show("YOUR_XIAOMI_AD_POSITION_ID");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// 获取文字背景，文字颜色，滚动速度，伸缩，文字大小
		daxiaochange = findViewById(R.id.textView_daxiao);
		sudutext = findViewById(R.id.textView_ms);
		zibeijing = findViewById(R.id.zibeijing);
		beijing = findViewById(R.id.beijing);
		textView_gundongms = findViewById(R.id.textView_gundongms);
		// 初始化颜色
		for (int i = 0; i < zicolorid.length; i++) {
			// The same field is reused for every swatch, so after the loop it holds only the last
			// one; the loop's job is to make this activity the click listener of each id, which
			// onClick then switches on.
			ziyanse = findViewById(zicolorid[i]);
			ziyanse.setOnClickListener(this);
		}
		for (int i = 0; i < BGcolorid.length; i++) {
			bgyanse = findViewById(BGcolorid[i]);
			bgyanse.setOnClickListener(this);
		}
		// 边框
		top = findViewById(R.id.bianguangtop);
		bom = findViewById(R.id.bianguangbom);
		right = findViewById(R.id.bianguangright);
		left = findViewById(R.id.bianguangleft);
		// 整个显示窗口
		displaybg = findViewById(R.id.displaybg);
		// 取消确定按钮
		queding = findViewById(R.id.quedi);
		queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving comes before finish, while the widgets still hold the user's choices.
				saveUserData();
				finish();
			}
		});
		// Cancel closes the screen without storing anything.
		quxiao = findViewById(R.id.quxiao);
		quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 初始化
		gundong = findViewById(R.id.gundong);
		doudong = findViewById(R.id.doudong);
		bianse = findViewById(R.id.bianse);
		biankuang = findViewById(R.id.biankuang);
		// biankuang() below starts the border timer whatever the box state. When the box starts
		// unchecked, the first tick's Handler sees that and cancels the timer.
		xuanzhuan = findViewById(R.id.xuanzhuan);
		// 如果有边框效果，启动边框效果
		biankuang();
		// 设置监听器
		gundong.setOnClickListener(this);
		doudong.setOnClickListener(this);
		bianse.setOnClickListener(this);
		biankuang.setOnClickListener(this);
		xuanzhuan.setOnClickListener(this);
		// 设置文字大小
		mSeekBardaxiao = findViewById(R.id.seekBardaxiao);
		// 设置闪动效果速度
		suduBar = findViewById(R.id.suduBar);
		// 设置滚动速度
		gundongsuduBar = findViewById(R.id.gundongsuduBar);
		// 设置文本框内容
		showtEditText = findViewById(R.id.showtext);
		// 每次改变字符输入，就调用方法
		showtEditText.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// The whole text is copied on every edit, so the preview, and therefore what
			// saveUserData stores, always matches the field.
			public void afterTextChanged(Editable s) {
				// 显示文字内容
				showtext.setText(showtEditText.getText().toString());

			}
		});
		// 滚动条监听
		mSeekBardaxiao
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					// 停止响应
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					// 开始拖动
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					// 拖动过程
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Progress goes straight in as the text size in scaled pixels, so a
						// progress of 0 gives invisible text; the label shows the raw number.
						daxiaochange.setText(progress + "");
						showtext.setTextSize(progress);

					}
				});

		// 闪动
		suduBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// 停止响应
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			// 开始拖动
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// 拖动过程
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Values under 100 are raised to 100, so the colour timer never gets a period
				// below 100 ms, and Timer.schedule would throw for a period of 0. For example,
				// progress 40 shows 100 and restarts cycling every 100 ms. bianse() restarts the
				// timer even when the bianse box is unchecked; its first tick then cancels it.
				suduchange = progress;
				if (suduchange < 100) {
					suduchange = 100;
				}
				sudutext.setText(suduchange + "");
				bianse(suduchange);
			}
		});
		// 滚动
		gundongsuduBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					// 停止响应
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					// 开始拖动
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					// 拖动过程
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Each move stores the speed, then restarts or stops scrolling according
						// to the gundong box, so dragging never starts scrolling while that box is
						// off. Left gravity is used while scrolling and centre when still.
						gundongsudu = progress;
						showtext.setspeed(gundongsudu);
						if (gundong.isChecked() == true) {
							showtext.setGravity(Gravity.LEFT);
							showtext.startScroll();
						} else {
							showtext.setGravity(Gravity.CENTER);
							showtext.stopScroll();
						}

						textView_gundongms.setText(gundongsudu + "");
					}
				});

	}

	/**
	 * Builds one NotificationPref from the current widgets and adds it through DataManager.
	 * Effects that are not checked leave their parts at null, 0 or false.
	 */
	private void saveUserData() {
		SharedPreferences indexPreferences = getSharedPreferences(
				"notifstorage", Context.MODE_PRIVATE);
		// Motion effect: the checks run in the order scroll, shake, rotate, so if more than one
		// box were checked the later one would win; the clicks in onClick keep these three
		// exclusive.
		NotificationType MUNotificationType = null;
		// The background effect slot holds only the colour cycle, which onClick lets run together
		// with scrolling.
		NotificationType BGNotificationType = null;
		boolean sbiankuang = false;
		int sgundong = 0, sbianse = 0;
		if (gundong.isChecked() == true) {
			MUNotificationType = NotificationType.GUNDONG;
			sgundong = gundongsuduBar.getProgress();
		}
		if (doudong.isChecked() == true) {
			MUNotificationType = NotificationType.DOUDONG;
		}
		if (xuanzhuan.isChecked() == true) {
			MUNotificationType = NotificationType.XUANZHUAN;
		}
		// The raw slider progress is stored here, not suduchange with its floor of 100; the value
		// is 0 when cycling is off.
		if (bianse.isChecked() == true) {
			BGNotificationType = NotificationType.BIANSE;
			sbianse = suduBar.getProgress();
		}
		if (biankuang.isChecked() == true) {
			sbiankuang = true;
		}
		// The new entry's index is one past the stored _currentIndex, or 1 when none is stored;
		// this method does not write the counter back itself.
		int _currentIndex = indexPreferences.getInt("_currentIndex", 0) + 1;

		// The text comes from the preview, and bgcolorcount carries the 1 to 9 ordinal of the
		// chosen background swatch, the same ordinal the colour cycle uses.
		NotificationPref notificationPref = new NotificationPref(
				MUNotificationType, BGNotificationType,
				sbiankuang, sgundong,sbianse, szicolor, sbgcolor,
				showtext.getText().toString(), mSeekBardaxiao.getProgress(),
				bgcolorcount, _currentIndex);

		// 保存数据
		DataManager.addNotification(indexPreferences, notificationPref);
	}

	/**
	 * Slides the preview horizontally from startX to endX over 2 s after a 0.5 s wait, then moves
	 * the view for real. A TranslateAnimation only shifts the drawing, so onAnimationEnd clears it
	 * and lays the view out at the shifted place; without that the text would jump back. Example:
	 * startX 0, endX 120 and a left of 30 leave the view at left 150.
	 */
	public void slideview(final float startX, final float endX) {

		// 创建一个平移动画器，作用于view控件
		TranslateAnimation animation = new TranslateAnimation(startX, endX, 0.0F,
				0.0F);
		animation.setDuration(2000); // 设置动画回放一遍的时间
		animation.setStartOffset(500); // 设置动画执行前的等待时间
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				int left = showtext.getLeft() + (int) (endX - startX);
				int top = showtext.getTop();
				int width = showtext.getWidth();
				int height = showtext.getHeight();
				showtext.clearAnimation();
				showtext.layout(left, top, left + width, top + height);
			}
		});
		showtext.startAnimation(animation);
	}

	// 点击按钮监听
	@Override
	public void onClick(View v) {
		// Checkbox clicks arrive after the box has toggled, so isChecked gives the new state.
		// Scroll, shake and rotate uncheck each other. Shake and rotate also uncheck the colour
		// cycle, and the colour cycle unchecks shake and rotate but not scroll. setChecked does
		// not fire these listeners, and unchecking a box does not cancel its timer: its Handler
		// cancels it on the next tick.
		switch (v.getId()) {
		// Scrolling takes the slider speed at once, so the preview matches the speed that will be
		// saved.
		case R.id.gundong:
			if (gundong.isChecked() == true) {
				// 滚动选中
				doudong.setChecked(false);
				xuanzhuan.setChecked(false);
				showtext.setspeed(gundongsuduBar.getProgress());
				showtext.setGravity(Gravity.LEFT);
				showtext.startScroll();
			} else {
				showtext.setGravity(Gravity.CENTER);
				showtext.stopScroll();
			}
			break;
		// Unchecking shake does nothing here; the shake Handler stops the timer at its next tick,
		// within one second.
		case R.id.doudong:
			if (doudong.isChecked() == true) {

				gundong.setChecked(false);
				bianse.setChecked(false);
				xuanzhuan.setChecked(false);
				showtext.stopScroll();
				doudong();
			}
			break;

		// Restarts the colour timer with the last clamped speed, which is 1000 ms until the speed
		// slider moves.
		case R.id.bianse:
			if (bianse.isChecked() == true) {
				doudong.setChecked(false);
				xuanzhuan.setChecked(false);
				bianse(suduchange);
			}
			break;

		// Rotation runs on a 3.5 s timer; unchecking leaves the current animation to finish, and
		// the timer stops at its next tick.
		case R.id.xuanzhuan:

			if (xuanzhuan.isChecked() == true) {
				gundong.setChecked(false);
				bianse.setChecked(false);
				doudong.setChecked(false);
				showtext.stopScroll();
				xuanzhuan();
			}

			break;
		// The border strips are shown or hidden with the box. Rechecking restarts the border timer
		// at frame 1, because the old one was either cancelled by its Handler or is cancelled
		// inside biankuang().
		case R.id.biankuang:
			// 边框
			if (biankuang.isChecked() == true) {
				top.setVisibility(View.VISIBLE);
				bom.setVisibility(View.VISIBLE);
				right.setVisibility(View.VISIBLE);
				left.setVisibility(View.VISIBLE);
				biankuang();
			} else {
				top.setVisibility(View.GONE);
				bom.setVisibility(View.GONE);
				right.setVisibility(View.GONE);
				left.setVisibility(View.GONE);
			}
			break;
		// 设置颜色
		case R.id.yanse1:

			// Each text swatch sets three things: the preview colour, the zibeijing indicator, and
			// szicolor for saving.
			showtext.setTextColor(Color.parseColor("#000000"));
			zibeijing.setBackgroundColor(Color.parseColor("#000000"));
			setzicolor(Color.parseColor("#000000"));
			break;
		case R.id.yanse2:
			showtext.setTextColor(Color.parseColor("#FFFFFF"));
			zibeijing.setBackgroundColor(Color.parseColor("#FFFFFF"));
			setzicolor(Color.parseColor("#FFFFFF"));
			break;
		case R.id.yanse3:
			showtext.setTextColor(Color.parseColor("#FF0000"));
			zibeijing.setBackgroundColor(Color.parseColor("#FF0000"));
			setzicolor(Color.parseColor("#FF0000"));
			break;
		case R.id.yanse4:
			showtext.setTextColor(Color.parseColor("#0000FF"));
			zibeijing.setBackgroundColor(Color.parseColor("#0000FF"));
			setzicolor(Color.parseColor("#0000FF"));
			break;
		case R.id.yanse5:
			showtext.setTextColor(Color.parseColor("#FFD700"));
			zibeijing.setBackgroundColor(Color.parseColor("#FFD700"));
			setzicolor(Color.parseColor("#FFD700"));
			break;
		case R.id.yanse6:
			showtext.setTextColor(Color.parseColor("#adff2f"));
			zibeijing.setBackgroundColor(Color.parseColor("#adff2f"));
			setzicolor(Color.parseColor("#adff2f"));
			break;
		case R.id.yanse7:
			showtext.setTextColor(Color.parseColor("#9932cc"));
			zibeijing.setBackgroundColor(Color.parseColor("#9932cc"));
			setzicolor(Color.parseColor("#9932cc"));
			break;
		case R.id.yanse8:
			showtext.setTextColor(Color.parseColor("#ee82ee"));
			zibeijing.setBackgroundColor(Color.parseColor("#ee82ee"));
			setzicolor(Color.parseColor("#ee82ee"));
			break;
		case R.id.yanse9:
			showtext.setTextColor(Color.parseColor("#ffdab9"));
			zibeijing.setBackgroundColor(Color.parseColor("#ffdab9"));
			setzicolor(Color.parseColor("#ffdab9"));
			break;
		case R.id.yanse19:
			showtext.setTextColor(Color.parseColor("#ff7f50"));
			zibeijing.setBackgroundColor(Color.parseColor("#ff7f50"));
			setzicolor(Color.parseColor("#ff7f50"));
			break;

		case R.id.yanse20:
			showtext.setTextColor(Color.parseColor("#808080"));
			zibeijing.setBackgroundColor(Color.parseColor("#808080"));
			setzicolor(Color.parseColor("#808080"));
			break;
		case R.id.yanse21:
			showtext.setTextColor(Color.parseColor("#d2691e"));
			zibeijing.setBackgroundColor(Color.parseColor("#d2691e"));
			setzicolor(Color.parseColor("#d2691e"));
			break;
		case R.id.yanse22:
			showtext.setTextColor(Color.parseColor("#bdb76b"));
			zibeijing.setBackgroundColor(Color.parseColor("#bdb76b"));
			setzicolor(Color.parseColor("#bdb76b"));
			break;
		case R.id.yanse23:
			showtext.setTextColor(Color.parseColor("#b0e0e6"));
			zibeijing.setBackgroundColor(Color.parseColor("#b0e0e6"));
			setzicolor(Color.parseColor("#b0e0e6"));
			break;
		case R.id.yanse24:
			showtext.setTextColor(Color.parseColor("#808000"));
			zibeijing.setBackgroundColor(Color.parseColor("#808000"));
			setzicolor(Color.parseColor("#808000"));
			break;
		case R.id.yanse25:
			showtext.setTextColor(Color.parseColor("#6a5acd"));
			zibeijing.setBackgroundColor(Color.parseColor("#6a5acd"));
			setzicolor(Color.parseColor("#6a5acd"));
			break;
		case R.id.yanse26:
			showtext.setTextColor(Color.parseColor("#228b22"));
			zibeijing.setBackgroundColor(Color.parseColor("#228b22"));
			setzicolor(Color.parseColor("#228b22"));
			break;
		case R.id.yanse27:
			showtext.setTextColor(Color.parseColor("#00ced1"));
			zibeijing.setBackgroundColor(Color.parseColor("#00ced1"));
			setzicolor(Color.parseColor("#00ced1"));
			break;
		// 设置循环背景颜色
		case R.id.yanse10:
			// Each background swatch sets the preview background, the beijing indicator, sbgcolor
			// and bgcolorcount. The first row, yanse10 to 18, is numbered 1 to 9, and the second
			// row, yanse28 to 36, reuses 1 to 9.
			displaybg.setBackgroundColor(Color.parseColor("#000000"));
			beijing.setBackgroundColor(Color.parseColor("#000000"));
			setBGcolor(Color.parseColor("#000000"));
			bgcolorcount = 1;
			break;
		case R.id.yanse11:
			displaybg.setBackgroundColor(Color.parseColor("#FFFFFF"));
			beijing.setBackgroundColor(Color.parseColor("#FFFFFF"));
			setBGcolor(Color.parseColor("#FFFFFF"));
			bgcolorcount = 2;
			break;
		case R.id.yanse12:
			displaybg.setBackgroundColor(Color.parseColor("#FF0000"));
			beijing.setBackgroundColor(Color.parseColor("#FF0000"));
			setBGcolor(Color.parseColor("#FF0000"));
			bgcolorcount = 3;
			break;
		case R.id.yanse13:
			displaybg.setBackgroundColor(Color.parseColor("#0000FF"));
			beijing.setBackgroundColor(Color.parseColor("#0000FF"));
			setBGcolor(Color.parseColor("#0000FF"));
			bgcolorcount = 4;
			break;
		case R.id.yanse14:
			displaybg.setBackgroundColor(Color.parseColor("#FFD700"));
			beijing.setBackgroundColor(Color.parseColor("#FFD700"));
			setBGcolor(Color.parseColor("#FFD700"));
			bgcolorcount = 5;
			break;
		case R.id.yanse15:
			displaybg.setBackgroundColor(Color.parseColor("#adff2f"));
			beijing.setBackgroundColor(Color.parseColor("#adff2f"));
			setBGcolor(Color.parseColor("#adff2f"));
			bgcolorcount = 6;
			break;
		case R.id.yanse16:
			displaybg.setBackgroundColor(Color.parseColor("#9932cc"));
			beijing.setBackgroundColor(Color.parseColor("#9932cc"));
			setBGcolor(Color.parseColor("#9932cc"));
			bgcolorcount = 7;
			break;
		case R.id.yanse17:
			displaybg.setBackgroundColor(Color.parseColor("#ee82ee"));
			beijing.setBackgroundColor(Color.parseColor("#ee82ee"));
			setBGcolor(Color.parseColor("#ee82ee"));
			bgcolorcount = 8;
			break;
		case R.id.yanse18:
			displaybg.setBackgroundColor(Color.parseColor("#ffdab9"));
			beijing.setBackgroundColor(Color.parseColor("#ffdab9"));
			setBGcolor(Color.parseColor("#ffdab9"));
			bgcolorcount = 9;
			break;
		case R.id.yanse28:
			displaybg.setBackgroundColor(Color.parseColor("#ff7f50"));
			beijing.setBackgroundColor(Color.parseColor("#ff7f50"));
			setBGcolor(Color.parseColor("#ff7f50"));
			bgcolorcount = 1;
			break;
		case R.id.yanse29:
			displaybg.setBackgroundColor(Color.parseColor("#808080"));
			beijing.setBackgroundColor(Color.parseColor("#808080"));
			setBGcolor(Color.parseColor("#808080"));
			bgcolorcount = 2;
			break;
		case R.id.yanse30:
			displaybg.setBackgroundColor(Color.parseColor("#d2691e"));
			beijing.setBackgroundColor(Color.parseColor("#d2691e"));
			setBGcolor(Color.parseColor("#d2691e"));
			bgcolorcount = 3;
			break;
		case R.id.yanse31:
			displaybg.setBackgroundColor(Color.parseColor("#bdb76b"));
			beijing.setBackgroundColor(Color.parseColor("#bdb76b"));
			setBGcolor(Color.parseColor("#bdb76b"));
			bgcolorcount = 4;
			break;
		case R.id.yanse32:
			displaybg.setBackgroundColor(Color.parseColor("#b0e0e6"));
			beijing.setBackgroundColor(Color.parseColor("#b0e0e6"));
			setBGcolor(Color.parseColor("#b0e0e6"));
			bgcolorcount = 5;
			break;
		case R.id.yanse33:
			displaybg.setBackgroundColor(Color.parseColor("#808000"));
			beijing.setBackgroundColor(Color.parseColor("#808000"));
			setBGcolor(Color.parseColor("#808000"));
			bgcolorcount = 6;
			break;
		case R.id.yanse34:
			displaybg.setBackgroundColor(Color.parseColor("#6a5acd"));
			beijing.setBackgroundColor(Color.parseColor("#6a5acd"));
			setBGcolor(Color.parseColor("#6a5acd"));
			bgcolorcount = 7;
			break;
		case R.id.yanse35:
			displaybg.setBackgroundColor(Color.parseColor("#228b22"));
			beijing.setBackgroundColor(Color.parseColor("#228b22"));
			setBGcolor(Color.parseColor("#228b22"));
			bgcolorcount = 8;
			break;
		case R.id.yanse36:
			displaybg.setBackgroundColor(Color.parseColor("#00ced1"));
			beijing.setBackgroundColor(Color.parseColor("#00ced1"));
			setBGcolor(Color.parseColor("#00ced1"));
			bgcolorcount = 9;
			break;
		}

	}

	/**
	 * Called only from the text swatch cases; it records the colour that saveUserData passes on.
	 */
	public void setzicolor(int color) {
		szicolor = color;
	}

	public void setBGcolor(int color) {
		sbgcolor = color;
	}

	// 边框效果
	private void biankuang() {
		// count1 is reset before the new timer's first tick, which comes at once with delay 0, so
		// the chase always restarts at frame 1.
		count1 = 0;
		if (timer1 != null) {
			timer1.cancel();
		}
		// Ticks every 250 ms on the Timer's own thread; all view work happens in handlerbiankuang.
		timer1 = new Timer();
		mytype1 = "biankuang";
		timer1.schedule(new TimerTask() {
			public void run() {
				Message message = new Message();
				// The Handler advances count1 on the main thread, one step a message, so no tick is
				// skipped when the main thread is late.
				message.obj = mytype1;
				handlerbiankuang.sendMessage(message);
			}
		}, 0, 250);
	}

	TimerTask mytask = new TimerTask() {
		public void run() {
			Message message = new Message();
			message.what = count--;

			message.obj = mytype;
			handler.sendMessage(message);
		}
	};
	/**
	 * Shake timer, replaced by each doudong() call.
	 */
	Timer timer;

	/**
	 * Colour-cycle period in ms, shared by the speed slider and the bianse click; it starts at
	 * 1000, and the slider never sets it below 100.
	 */
	int suduchange = 1000;

	// 边框处理器
	private Handler handlerbiankuang = new Handler() {
		// Runs on the main thread, where the Handler was built; each call draws one frame of the
		// border chase.
		@Override
		public void handleMessage(Message msg) {
			// Six frames, one per tick, each shifting the twelve border colours one place along l1
			// to l12. At 250 ms a full turn takes 1.5 s.
			if (biankuang.isChecked() == true) {
				// count1 runs from 1 to 6, and frame 6 sets it back to 0 so that the next tick is
				// frame 1 again.
				count1++;
				if (count1 == 1) {
					findViewById(R.id.l1).setBackgroundResource(R.color.limegreen);
					findViewById(R.id.l2).setBackgroundResource(R.color.hotpink);
					findViewById(R.id.l3).setBackgroundResource(R.color.salmon);
					findViewById(R.id.l4).setBackgroundResource(R.color.mediumvioletred);
					findViewById(R.id.l5).setBackgroundResource(R.color.skyblue);
					findViewById(R.id.l6).setBackgroundResource(R.color.maroon);
					findViewById(R.id.l7).setBackgroundResource(R.color.limegreen);
					findViewById(R.id.l8).setBackgroundResource(R.color.hotpink);
					findViewById(R.id.l9).setBackgroundResource(R.color.salmon);
					findViewById(R.id.l10).setBackgroundResource(R.color.mediumvioletred);
					findViewById(R.id.l11).setBackgroundResource(R.color.skyblue);
					findViewById(R.id.l12).setBackgroundResource(R.color.maroon);
				} else if (count1 == 2) {
					findViewById(R.id.l1).setBackgroundResource(R.color.maroon);
					findViewById(R.id.l2).setBackgroundResource(R.color.limegreen);
					findViewById(R.id.l3).setBackgroundResource(R.color.hotpink);
					findViewById(R.id.l4).setBackgroundResource(R.color.salmon);
					findViewById(R.id.l5).setBackgroundResource(R.color.mediumvioletred);
					findViewById(R.id.l6).setBackgroundResource(R.color.skyblue);
					findViewById(R.id.l7).setBackgroundResource(R.color.maroon);
					findViewById(R.id.l8).setBackgroundResource(R.color.limegreen);
					findViewById(R.id.l9).setBackgroundResource(R.color.hotpink);
					findViewById(R.id.l10).setBackgroundResource(R.color.salmon);
					findViewById(R.id.l11).setBackgroundResource(R.color.mediumvioletred);
					findViewById(R.id.l12).setBackgroundResource(R.color.skyblue);
				} else if (count1 == 3) {
					findViewById(R.id.l1).setBackgroundResource(R.color.skyblue);
					findViewById(R.id.l2).setBackgroundResource(R.color.maroon);
					findViewById(R.id.l3).setBackgroundResource(R.color.limegreen);
					findViewById(R.id.l4).setBackgroundResource(R.color.hotpink);
					findViewById(R.id.l5).setBackgroundResource(R.color.salmon);
					findViewById(R.id.l6).setBackgroundResource(R.color.mediumvioletred);
					findViewById(R.id.l7).setBackgroundResource(R.color.skyblue);
					findViewById(R.id.l8).setBackgroundResource(R.color.maroon);
					findViewById(R.id.l9).setBackgroundResource(R.color.limegreen);
					findViewById(R.id.l10).setBackgroundResource(R.color.hotpink);
					findViewById(R.id.l11).setBackgroundResource(R.color.salmon);
					findViewById(R.id.l12).setBackgroundResource(R.color.mediumvioletred);
				} else if (count1 == 4) {
					findViewById(R.id.l1).setBackgroundResource(R.color.mediumvioletred);
					findViewById(R.id.l2).setBackgroundResource(R.color.skyblue);
					findViewById(R.id.l3).setBackgroundResource(R.color.maroon);
					findViewById(R.id.l4).setBackgroundResource(R.color.limegreen);
					findViewById(R.id.l5).setBackgroundResource(R.color.hotpink);
					findViewById(R.id.l6).setBackgroundResource(R.color.salmon);
					findViewById(R.id.l7).setBackgroundResource(R.color.mediumvioletred);
					findViewById(R.id.l8).setBackgroundResource(R.color.skyblue);
					findViewById(R.id.l9).setBackgroundResource(R.color.maroon);
					findViewById(R.id.l10).setBackgroundResource(R.color.limegreen);
					findViewById(R.id.l11).setBackgroundResource(R.color.hotpink);
					findViewById(R.id.l12).setBackgroundResource(R.color.salmon);
				} else if (count1 == 5) {
					findViewById(R.id.l1).setBackgroundResource(R.color.salmon);
					findViewById(R.id.l2).setBackgroundResource(R.color.mediumvioletred);
					findViewById(R.id.l3).setBackgroundResource(R.color.skyblue);
					findViewById(R.id.l4).setBackgroundResource(R.color.maroon);
					findViewById(R.id.l5).setBackgroundResource(R.color.limegreen);
					findViewById(R.id.l6).setBackgroundResource(R.color.hotpink);
					findViewById(R.id.l7).setBackgroundResource(R.color.salmon);
					findViewById(R.id.l8).setBackgroundResource(R.color.mediumvioletred);
					findViewById(R.id.l9).setBackgroundResource(R.color.skyblue);
					findViewById(R.id.l10).setBackgroundResource(R.color.maroon);
					findViewById(R.id.l11).setBackgroundResource(R.color.limegreen);
					findViewById(R.id.l12).setBackgroundResource(R.color.hotpink);
				} else if (count1 == 6) {
					findViewById(R.id.l1).setBackgroundResource(R.color.hotpink);
					findViewById(R.id.l2).setBackgroundResource(R.color.salmon);
					findViewById(R.id.l3).setBackgroundResource(R.color.mediumvioletred);
					findViewById(R.id.l4).setBackgroundResource(R.color.skyblue);
					findViewById(R.id.l5).setBackgroundResource(R.color.maroon);
					findViewById(R.id.l6).setBackgroundResource(R.color.limegreen);
					findViewById(R.id.l7).setBackgroundResource(R.color.hotpink);
					findViewById(R.id.l8).setBackgroundResource(R.color.salmon);
					findViewById(R.id.l9).setBackgroundResource(R.color.mediumvioletred);
					findViewById(R.id.l10).setBackgroundResource(R.color.skyblue);
					findViewById(R.id.l11).setBackgroundResource(R.color.maroon);
					findViewById(R.id.l12).setBackgroundResource(R.color.limegreen);
					count1 = 0;
				}
			} else {
				// With the box unchecked the timer stops itself here, so a later check needs
				// biankuang() to start a new one.
				timer1.cancel();
			}
		};
	};

	// 抖动
	private int count = 60;
	/**
	 * Tag sent in each shake Message; the shake Handler acts only when it equals "doudong".
	 */
	private String mytype;

	/**
	 * Each tick replays shake_x on the preview while the box is checked, and cancels the shake
	 * timer once it is not. Errors from loading or starting the animation are caught, so one bad
	 * tick does not stop the timer.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj.toString().equals("doudong")) {
				if (doudong.isChecked() == true) {
					try {
						Animation mAnimationmiddle = AnimationUtils.loadAnimation(AddActivity.this,
								R.anim.shake_x);

						showtext.startAnimation(mAnimationmiddle);
					} catch (Exception e) {

					}

				} else {
					timer.cancel();
				}
			}
		};
	};

	/**
	 * Starts a fresh 1 s shake timer, cancelling any earlier one first so that repeated clicks
	 * never leave two timers posting; the first shake comes at once.
	 */
	private void doudong() {
		count = 60;
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		mytype = "doudong";
		timer.schedule(new TimerTask() {
			public void run() {
				Message message = new Message();
				message.what = count++;

				message.obj = mytype;
				handler.sendMessage(message);
			}
		}, 0, 1000);
	}

	// 旋转
	Timer xuanzhuantimer;
	/**
	 * Tag for rotate Messages; handlerxuanzhuan acts only when it equals "xuanzhuan".
	 */
	String xuanzhuantype;

	/**
	 * Follows the same pattern as doudong(): cancel the old timer, then post a tick every 3500 ms,
	 * the first at once.
	 */
	private void xuanzhuan() {
		if (xuanzhuantimer != null) {
			xuanzhuantimer.cancel();
		}
		xuanzhuantimer = new Timer();
		xuanzhuantype = "xuanzhuan";
		xuanzhuantimer.schedule(new TimerTask() {
			public void run() {
				Message message = new Message();

				message.obj = xuanzhuantype;
				handlerxuanzhuan.sendMessage(message);
			}
		}, 0, 3500);
	}

	/**
	 * Each tick centres the text and plays alpha_scale_rotate. Centring matters because unchecking
	 * scroll through setChecked does not reset the left gravity that scrolling set.
	 */
	private Handler handlerxuanzhuan = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj.toString().equals("xuanzhuan")) {
				if (xuanzhuan.isChecked() == true) {
					try {
						showtext.setGravity(Gravity.CENTER);
						Animation mAnimationmiddle = AnimationUtils.loadAnimation(AddActivity.this,
								R.anim.alpha_scale_rotate);

						showtext.startAnimation(mAnimationmiddle);
					} catch (Exception e) {

					}
				} else {
					// Unchecked: cancelling here means the timer posts at most one tick after the
					// box is cleared.
					xuanzhuantimer.cancel();
				}
			}
		};
	};

	// 文字变色
	int bgcolorcount = 2;
	/**
	 * Colour-cycle timer, replaced on every bianse() call and cancelled by handlerbianse once the
	 * box is unchecked.
	 */
	Timer timer2;
	/**
	 * Step in the nine-colour cycle: 1 to 9 while a colour shows, then reset to 0 after the ninth.
	 */
	int count2;
	String mytype2;

	/**
	 * Restarts colour cycling with a period of sudu ms, counting from the first colour. sudu must
	 * be above 0 for Timer.schedule, and both callers pass suduchange, which is 100 or more.
	 */
	private void bianse(int sudu) {
		count2 = 0;
		// The old timer is cancelled first so that a speed change never leaves two timers posting
		// ticks.
		if (timer2 != null) {
			timer2.cancel();
		}
		timer2 = new Timer();
		mytype2 = "bianse";
		// The Handler advances count2 on the main thread, one step a message, so it sees values 1
		// to 9 also when the main thread is late.
		timer2.schedule(new TimerTask() {
			public void run() {
				Message message = new Message();

				message.obj = mytype2;
				handlerbianse.sendMessage(message);
			}
		}, 0, sudu);
	}

	/**
	 * Each tick shows the next of nine text colours on the preview. These nine are the colours of
	 * the first row of background swatches, in the same order, so the ordinal bgcolorcount marks
	 * the step that would match that background.
	 */
	private Handler handlerbianse = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.obj.toString().equals("bianse")) {
				if (bianse.isChecked() == true) {
					count2++;
					// 与背景色序号相同时改用另一种颜色，避免文字与背景同色
					if (bgcolorcount == count2) {
						// At the step equal to the background ordinal, teal is shown instead.
						// Example with a white background, ordinal 2: black, teal, red, blue and
						// so on. For ordinal 9 that step is the last one, so count2 is reset here
						// as well.
						showtext.setTextColor(Color.parseColor("#008080"));
						if (bgcolorcount == 9) {
							count2 = 0;
						}
					} else if (count2 == 1) {
						showtext.setTextColor(Color.parseColor("#000000"));

					} else if (count2 == 2) {
						showtext.setTextColor(Color.parseColor("#FFFFFF"));

					} else if (count2 == 3) {
						showtext.setTextColor(Color.parseColor("#FF0000"));

					} else if (count2 == 4) {
						showtext.setTextColor(Color.parseColor("#0000FF"));

					} else if (count2 == 5) {
						showtext.setTextColor(Color.parseColor("#FFD700"));

					} else if (count2 == 6) {
						showtext.setTextColor(Color.parseColor("#adff2f"));

					} else if (count2 == 7) {
						showtext.setTextColor(Color.parseColor("#9932cc"));

					} else if (count2 == 8) {
						showtext.setTextColor(Color.parseColor("#ee82ee"));

					} else if (count2 == 9) {
						showtext.setTextColor(Color.parseColor("#ffdab9"));
						// Wrap around so that the next tick shows step 1.
						count2 = 0;
					}
				} else {
					// With the box unchecked the cycle stops, and the preview keeps the colour it
					// last showed rather than going back to szicolor.
					timer2.cancel();
				}

			}
		};
	};
	
	/**
	 * Reports the page to the Umeng analytics SDK; the MobclickAgent.onPause call in onPause pairs
	 * with it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Cancels the effect timers that are still running, so that none posts to this closed editor.
	 */
	@Override
	protected void onDestroy() {
		// timer1 needs no null check because onCreate always creates it through biankuang(). The
		// other three exist only once their effect has been started. Cancelling a Timer that is
		// already cancelled has no effect.
		timer1.cancel();
		if (timer != null) {
			timer.cancel();
		}
		if (xuanzhuantimer != null) {
			xuanzhuantimer.cancel();
		}
		if (timer2 != null) {
			timer2.cancel();
		}
		super.onDestroy();
	}

}
