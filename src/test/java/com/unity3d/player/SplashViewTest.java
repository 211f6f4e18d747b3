/*
 * Tests that SplashView scales its 200 x 100 splash image differently in each mode, and that it
 * releases its bitmaps when removed from its parent. layOut builds a new activity, sets the view
 * as content at the given size, and runs the main looper so layout completes before the background
 * is read.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {

	/** Lays a SplashView out as an activity's content; the splash image is 200 x 100. */
	private static SplashView layOut(int aMode, int aWidth, int aHeight) {
		Activity fActivity = Robolectric.buildActivity(Activity.class).setup().get();
		SplashView fView = new SplashView(fActivity, aMode);
		fActivity.setContentView(fView, new ViewGroup.LayoutParams(aWidth, aHeight));
		// Without running the queued tasks, layout would not have happened and getBackground could
		// still be null.
		shadowOf(Looper.getMainLooper()).idle();
		return fView;
	}

	private static void assertBackgroundSize(int aWidth, int aHeight, SplashView aView) {
		Bitmap fBitmap = ((BitmapDrawable) aView.getBackground()).getBitmap();
		assertEquals(aWidth + " x " + aHeight, fBitmap.getWidth() + " x " + fBitmap.getHeight());
	}

	@Test
	public void eachModeScalesTheSplashImage() {
		// For a 200 x 100 image: MODE_CENTER in 300 x 300 keeps 200 x 100, but a 100-wide view
		// shrinks it to 100 x 50. MODE_FIT scales by 1.5, limited by the width, to 300 x 150.
		// MODE_FILL scales by 3, so the height reaches 300, giving 600 x 300.
		assertBackgroundSize(200, 100, layOut(SplashView.Mode.MODE_CENTER, 300, 300));
		assertBackgroundSize(100, 50, layOut(SplashView.Mode.MODE_CENTER, 100, 300));
		assertBackgroundSize(300, 150, layOut(SplashView.Mode.MODE_FIT, 300, 300));
		assertBackgroundSize(600, 300, layOut(SplashView.Mode.MODE_FILL, 300, 300));
	}

	@Test
	public void detachingFreesTheBitmaps() {
		SplashView fView = layOut(SplashView.Mode.MODE_FIT, 300, 300);
		// The fields are read directly, which works because the test shares SplashView's package.
		// They are kept in locals because removal sets the fields to null.
		Bitmap fSplash = fView.splashBitmap;
		Bitmap fScaled = fView.scaledBitmap;
		((ViewGroup) fView.getParent()).removeView(fView);
		// Detaching is expected to clear the background, recycle both bitmaps and null both
		// fields.
		assertNull(fView.getBackground());
		assertTrue(fSplash.isRecycled());
		assertTrue(fScaled.isRecycled());
		assertNull(fView.splashBitmap);
		assertNull(fView.scaledBitmap);
	}
}
