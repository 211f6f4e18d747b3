/*
 * Shows the app's "unity_static_splash" drawable as this view's background, scaled by a mode. The
 * constructor looks up the resource and requests layout only when it exists. Each layout pass
 * decodes the bitmap once, computes a scale, and builds a new scaled copy only when the target
 * size differs. Detaching clears the background and recycles both bitmaps.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import np.dcc.protect.EntryPoint;

public final class SplashView extends View
{
	/**
	 * Compared against the Mode constants; any other value takes the smaller scale, like MODE_FIT.
	 */
	final int mode;
	final int splashResId;

	Bitmap splashBitmap;
	Bitmap scaledBitmap;

	static {
		EntryPoint.stub(84);
	}

	public SplashView(Context ctx, int mode)
	{
		super(ctx);
		this.mode = mode;
		// Zero means the drawable is absent, and onLayout then does nothing.
		this.splashResId = getResources().getIdentifier("unity_static_splash", "drawable", getContext().getPackageName());
		if (this.splashResId != 0)
		{
			forceLayout();
		}
	}

	static final class Mode {
		public static final int MODE_CENTER = 1;
		public static final int MODE_FIT = 2;
		public static final int MODE_FILL = 3; 

		protected Mode() {}

		static {
			EntryPoint.stub(43);
		}

		private static final int[] VALUES = new int[] {
			MODE_CENTER,
			MODE_FIT,
			MODE_FILL,
		};

		/**
		 * Returns a copy, so callers cannot alter VALUES.
		 */
		public static int[] a() {
			return VALUES.clone();
		}
	}

	@Override
	public final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Cleared first so the background drawable no longer refers to a bitmap about to be
		// recycled.
		setBackground(null);
		if (this.splashBitmap != null)
		{
			this.splashBitmap.recycle();
			this.splashBitmap = null;
		}
		if (this.scaledBitmap != null)
		{
			this.scaledBitmap.recycle();
			this.scaledBitmap = null;
		}
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		if (this.splashResId == 0)
		{
			return;
		}
		if (this.splashBitmap == null)
		{
			this.splashBitmap = BitmapFactory.decodeResource(getResources(), this.splashResId);
		}
		// Example: a 500x1000 bitmap in a 1000x1000 view gives scales 2 and 1, so MODE_FILL yields
		// 1000x2000, while MODE_FIT and MODE_CENTER yield 500x1000.
		float fScaleX = (float) (right - left) / this.splashBitmap.getWidth();
		float fScaleY = (float) (bottom - top) / this.splashBitmap.getHeight();
		// MODE_FILL fills the view and is cropped; the others fit inside it, and MODE_CENTER never
		// scales the image up.
		float fScale = this.mode == Mode.MODE_FILL ? Math.max(fScaleX, fScaleY) : Math.min(fScaleX, fScaleY);
		if (this.mode == Mode.MODE_CENTER)
		{
			fScale = Math.min(fScale, 1.0f);
		}
		// Clamped to at least 1, because createScaledBitmap rejects a zero width or height.
		int fWidth = Math.max(1, Math.round(this.splashBitmap.getWidth() * fScale));
		int fHeight = Math.max(1, Math.round(this.splashBitmap.getHeight() * fScale));
		// Skips rescaling on layout passes that keep the same target size.
		if (this.scaledBitmap == null || this.scaledBitmap.getWidth() != fWidth || this.scaledBitmap.getHeight() != fHeight)
		{
			this.scaledBitmap = Bitmap.createScaledBitmap(this.splashBitmap, fWidth, fHeight, true);
			BitmapDrawable fBackground = new BitmapDrawable(getResources(), this.scaledBitmap);
			fBackground.setGravity(Gravity.CENTER);
			setBackground(fBackground);
		}
	}
}
