/*
 * Drives the editor under Robolectric: each test launches a fresh activity, acts on its views and
 * asserts on the preview, the border strips, the colour indicators or the SharedPreferences it
 * writes. Frame-stepped scrolling is advanced with idleFor on the main looper's clock alone, while
 * timer effects need waitFor or tick, which sleep for real and then idle the looper so the updates
 * they posted run. Preference files and RSplashActivity's static flags outlive a launch, so a test
 * can set them and relaunch, and a test that sets the flags resets them in finally.
 */
package com.renleto.deng.coolled;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * One test a job of the editor, each on the AddActivity that the manifest's launcher entry starts.
 * The effects run on real Timer threads, so those tests wait in real time and then run the main
 * looper.
 */
@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

	/**
	 * The four border strips, which the biankuang box shows and hides together.
	 */
	private static final int[] STRIPS = { R.id.bianguangtop, R.id.bianguangbom,
			R.id.bianguangleft, R.id.bianguangright };

	/**
	 * Kept so cancelStoresNothing can drive the finished activity through pause, stop and destroy.
	 */
	private ActivityController<? extends Activity> controller;
	private AddActivity a;
	private MarqueeText text;

	/**
	 * Takes the class from the launcher intent, so the cast fails when the launcher entry starts
	 * something else; setup() runs create, start and resume, and each call replaces a, text and
	 * controller with a new activity.
	 */
	private void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		controller = Robolectric.buildActivity(cls, intent).setup();
		a = (AddActivity) controller.get();
		text = a.findViewById(R.id.distext);
	}

	private String label(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private CheckBox box(int id) {
		return a.findViewById(id);
	}

	/** Checks the other boxes, clicks the box, and asserts that it unchecked each of them. */
	private void clickUnchecks(int id, int... others) {
		// Presetting each other box checked makes the later asserts prove that the click cleared
		// it; an already unchecked box would pass without the click doing anything.
		for (int other : others) {
			box(other).setChecked(true);
		}
		box(id).performClick();
		for (int other : others) {
			assertFalse(box(other).isChecked());
		}
	}

	private int background(int id) {
		// Throws ClassCastException while the view has no ColorDrawable background, which is why
		// the border tests wait for l1 to get one first.
		return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
	}

	private float sp(int size) {
		// Converts sp to pixels with the activity's metrics so it compares with getTextSize, which
		// is in pixels.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				a.getResources().getDisplayMetrics());
	}

	private SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** Runs the main looper in real time until the condition holds, three seconds at most. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 150 polls with 20 ms sleeps give the three seconds; the condition is tested before each
		// sleep, so one that already holds returns at once, and colourChangeSkipsBackgroundColour
		// relies on it being called again on every poll.
		for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static void frames(int count) {
		// Each 16 ms matches MarqueeText's FRAME, so frames(10) runs ten reposted steps on the
		// looper's clock without sleeping.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16 * count));
	}

	/** Whether an animation of that kind was started on the preview since the last clear. */
	private boolean played(Class<? extends Animation> kind) {
		// The shadow keeps every animation started on the preview until clearAnimations, so a
		// replay is caught even after it has ended.
		for (Animation animation : shadowOf(text).getAnimations()) {
			if (kind.isInstance(animation)) {
				return true;
			}
		}
		return false;
	}

	private static void tick(long millis) throws InterruptedException {
		// Unlike waitFor it asserts nothing; it only gives the timer threads real time and then
		// runs whatever they posted.
		Thread.sleep(millis);
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void launcherOpensEditor() throws Exception {
		launch();
		assertTrue(a.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(Color.BLACK, text.getCurrentTextColor());
		assertEquals(Color.WHITE, background(R.id.displaybg));
		for (int id : STRIPS) {
			assertEquals(View.GONE, a.findViewById(id).getVisibility());
		}
		SeekBar size = a.findViewById(R.id.seekBardaxiao);
		// The size is checked against the bar's own progress, whatever that default is.
		assertEquals(sp(size.getProgress()), text.getTextSize(), 0.01f);
		assertEquals(size.getProgress() + "", label(R.id.textView_daxiao));
		assertEquals(1000, ((SeekBar) a.findViewById(R.id.suduBar)).getProgress());
		assertEquals("1000", label(R.id.textView_ms));
		assertEquals(2, ((SeekBar) a.findViewById(R.id.gundongsuduBar)).getProgress());
		assertEquals("2", label(R.id.textView_gundongms));
	}

	@Test
	public void bannerShowsOnlyWhenConfigSaysYesAndNoFlagIsSet() throws Exception {
		launch();
		// No ifshowxiaomi entry in the config file leaves the container empty, as does "no" below.
		assertEquals(0, ((ViewGroup) a.findViewById(R.id.adview)).getChildCount());
		prefs("umeng_online_config").edit().putString("ifshowxiaomi", "no").commit();
		launch();
		assertEquals(0, ((ViewGroup) a.findViewById(R.id.adview)).getChildCount());
		prefs("umeng_online_config").edit().putString("ifshowxiaomi", "yes").commit();
		launch();
		// Only "yes" with both flags false adds the one banner view.
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.adview)).getChildCount());
		// Either flag alone suppresses the banner; finally resets them so a failed assert cannot
		// leave them set for later tests in the same JVM.
		try {
			RSplashActivity.ifclear = true;
			launch();
			assertEquals(0, ((ViewGroup) a.findViewById(R.id.adview)).getChildCount());
			RSplashActivity.ifclear = false;
			RSplashActivity.if3clear = true;
			launch();
			assertEquals(0, ((ViewGroup) a.findViewById(R.id.adview)).getChildCount());
		} finally {
			RSplashActivity.ifclear = false;
			RSplashActivity.if3clear = false;
		}
	}

	@Test
	public void typingMirrorsIntoPreview() throws Exception {
		launch();
		((EditText) a.findViewById(R.id.showtext)).setText("你好 LED");
		assertEquals("你好 LED", text.getText().toString());
	}

	@Test
	public void sizeBarSetsPreviewSize() throws Exception {
		launch();
		((SeekBar) a.findViewById(R.id.seekBardaxiao)).setProgress(25);
		assertEquals(sp(25), text.getTextSize(), 0.01f);
		assertEquals("25", label(R.id.textView_daxiao));
	}

	@Test
	public void scrollMovesAtBarSpeedAndStopsCentred() throws Exception {
		launch();
		((EditText) a.findViewById(R.id.showtext)).setText("滚动的文字");
		// Taken before scrolling so the position after stopping can be compared with the
		// gravity-centred one.
		int centred = text.getScrollX();
		clickUnchecks(R.id.gundong, R.id.doudong, R.id.xuanzhuan);
		frames(1);
		// The first frame runs the first step, so the ten frames after start count exactly ten
		// steps.
		int start = text.getScrollX();
		frames(10);
		int slow = text.getScrollX() - start;
		assertTrue(slow > 0);
		((SeekBar) a.findViewById(R.id.gundongsuduBar)).setProgress(6);
		assertEquals("6", label(R.id.textView_gundongms));
		start = text.getScrollX();
		frames(10);
		// Progress 6 against the default 2 must triple the distance: if ten steps moved 20 px, the
		// next ten move 60; this also needs no step to hit MarqueeText's wrap, which jumps x to
		// minus the width.
		assertEquals(3 * slow, text.getScrollX() - start);
		box(R.id.gundong).performClick();
		// stopScroll removed the callback and brought position 0 back into view, so scrollX
		// returns to the centred value and ten more frames leave it there.
		assertEquals(Gravity.CENTER, text.getGravity());
		assertEquals(centred, text.getScrollX());
		frames(10);
		assertEquals(centred, text.getScrollX());
	}

	@Test
	public void shakeReplaysWhileCheckedAlsoWithBorder() throws Exception {
		launch();
		clickUnchecks(R.id.doudong, R.id.gundong, R.id.bianse, R.id.xuanzhuan);
		// The effect is started from a timer thread, so only a real-time wait sees its first run.
		waitFor(() -> played(TranslateAnimation.class));
		// Turning the border on must not stop the shake: after clearing, a new TranslateAnimation
		// has to start within the 1100 ms.
		box(R.id.biankuang).performClick();
		shadowOf(text).clearAnimations();
		tick(1100);
		assertTrue(played(TranslateAnimation.class));
		// Unchecking must stop the replays, so no animation of any kind may start in the next 1100
		// ms.
		box(R.id.doudong).performClick();
		shadowOf(text).clearAnimations();
		tick(1100);
		assertTrue(shadowOf(text).getAnimations().isEmpty());
	}

	@Test
	public void rotateExcludesOtherEffectsAndPlays() throws Exception {
		launch();
		clickUnchecks(R.id.xuanzhuan, R.id.gundong, R.id.doudong, R.id.bianse);
		// The rotation is recognised by its AnimationSet; clickUnchecks has already shown the
		// other three effect boxes cleared.
		waitFor(() -> played(AnimationSet.class));
	}

	@Test
	public void colourChangeSkipsBackgroundColour() throws Exception {
		launch();
		((SeekBar) a.findViewById(R.id.suduBar)).setProgress(40);
		// The label is derived from the progress, not equal to it: 40 shows "100", while the
		// default shown at launch is 1000.
		assertEquals("100", label(R.id.textView_ms));
		box(R.id.bianse).performClick();
		List<Integer> seen = new ArrayList<>();
		waitFor(() -> {
			// Each poll records the current colour, so seen holds the sampled colours up to the
			// first red; colours shorter than one poll can slip by.
			seen.add(text.getCurrentTextColor());
			return text.getCurrentTextColor() == Color.RED;
		});
		// Teal must appear on the way to red, and white, the preview's default background, must
		// never be used as the text colour.
		assertTrue(seen.contains(Color.parseColor("#008080")));
		assertFalse(seen.contains(Color.WHITE));
		// A busy main thread lets many ticks pass; the cycle must go on afterwards.
		tick(1500);
		int late = text.getCurrentTextColor();
		waitFor(() -> text.getCurrentTextColor() != late);
	}

	@Test
	public void borderShowsTurnsAndHides() throws Exception {
		launch();
		box(R.id.biankuang).performClick();
		for (int id : STRIPS) {
			assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
		}
		// l1 only gets a background after the timer's first update, so reading it earlier would
		// hit background's cast.
		waitFor(() -> a.findViewById(R.id.l1).getBackground() != null);
		int first = background(R.id.l1);
		waitFor(() -> background(R.id.l1) != first);
		// A busy main thread lets more than six ticks pass; the border must go on turning.
		tick(2000);
		int late = background(R.id.l1);
		// Any change within three seconds after the backlog shows the turning goes on.
		waitFor(() -> background(R.id.l1) != late);
		box(R.id.biankuang).performClick();
		for (int id : STRIPS) {
			assertEquals(View.GONE, a.findViewById(id).getVisibility());
		}
	}

	@Test
	public void textSwatchSetsPreviewAndIndicator() throws Exception {
		launch();
		a.findViewById(R.id.yanse21).performClick();
		// One swatch click sets both the preview text and the zibeijing indicator.
		assertEquals(Color.parseColor("#d2691e"), text.getCurrentTextColor());
		assertEquals(Color.parseColor("#d2691e"), background(R.id.zibeijing));
	}

	@Test
	public void backgroundSwatchSetsPreviewAndIndicator() throws Exception {
		launch();
		a.findViewById(R.id.yanse12).performClick();
		assertEquals(Color.RED, background(R.id.displaybg));
		assertEquals(Color.RED, background(R.id.beijing));
	}

	@Test
	public void confirmStoresEntriesUnderNextIndex() throws Exception {
		launch();
		((EditText) a.findViewById(R.id.showtext)).setText("Hi");
		a.findViewById(R.id.yanse3).performClick();
		a.findViewById(R.id.yanse31).performClick();
		box(R.id.gundong).performClick();
		// In an empty store this entry lands at index 1, and the second confirm below lands at 2.
		a.findViewById(R.id.quedi).performClick();
		assertTrue(a.isFinishing());
		SharedPreferences p = prefs("notifstorage");
		assertEquals(1, p.getInt("_currentIndex", 0));
		assertEquals("GUNDONG", p.getString("mutype_1", null));
		// bianse was never checked, so bgtype is null and putType removes the key instead of
		// storing it.
		assertFalse(p.contains("bgtype_1"));
		assertFalse(p.getBoolean("biankuang_1", true));
		// gundong was checked, so this holds the bar's default speed of 2; with it unchecked, as
		// in entry 2, 0 is stored.
		assertEquals(2, p.getInt("gundongsudu_1", -1));
		assertEquals(0, p.getInt("biansesudu_1", -1));
		assertEquals(Color.RED, p.getInt("zicolor_1", 0));
		assertEquals(Color.parseColor("#bdb76b"), p.getInt("bgcolor_1", 0));
		assertEquals("Hi", p.getString("text_1", null));
		assertEquals(40, p.getInt("textsize_1", 0));
		assertEquals(4, p.getInt("bgcolorcount_1", 0));

		launch();
		a.findViewById(R.id.quedi).performClick();
		assertEquals(2, p.getInt("_currentIndex", 0));
		assertFalse(p.contains("mutype_2"));
		assertFalse(p.contains("bgtype_2"));
		assertEquals(0, p.getInt("gundongsudu_2", -1));
		assertEquals(Color.WHITE, p.getInt("bgcolor_2", 0));
		// Entry 1's keys stay as they were, since each save writes only keys ending in its own
		// index.
		assertEquals("Hi", p.getString("text_1", null));
	}

	@Test
	public void cancelStoresNothing() throws Exception {
		launch();
		box(R.id.biankuang).performClick();
		// The border is running, so a timer is active when the editor closes.
		waitFor(() -> a.findViewById(R.id.l1).getBackground() != null);
		a.findViewById(R.id.quxiao).performClick();
		assertTrue(a.isFinishing());
		// Cancelling writes nothing, not even _currentIndex.
		assertTrue(prefs("notifstorage").getAll().isEmpty());
		// Once the closed editor is destroyed, its border timer no longer turns the colours.
		controller.pause().stop().destroy();
		tick(300);
		// The first tick lets any update queued before destroy run, so last is the final colour,
		// and 600 ms later it must be unchanged.
		int last = background(R.id.l1);
		tick(600);
		assertEquals(last, background(R.id.l1));
	}

	@Test
	public void slideviewMovesPreviewWhereAnimationEnds() throws Exception {
		launch();
		int left = text.getLeft();
		a.slideview(0, 50);
		// Three seconds of looper time run the animation to its end; the assertion checks the
		// layout position, not only a drawn offset, moved by 50 px.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(left + 50, text.getLeft());
	}
}
