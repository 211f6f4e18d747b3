package com.unity3d.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import np.dcc.protect.EntryPoint;

public final class SplashView extends View
{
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
		// getIdentifier returns 0 when the package has no drawable named unity_static_splash, so a
		// splashResId of 0 means there is no splash image.
		this.splashResId = getResources().getIdentifier("unity_static_splash", "drawable", getContext().getPackageName());
		if (this.splashResId != 0)
		{
			// Makes the next layout pass run onLayout even if the view's size has not changed.
			forceLayout();
		}
	}

	static final class Mode {
		public static final int MODE_ONE = 1;
		public static final int MODE_TWO = 2;
		public static final int MODE_THREE = 3; 

		protected Mode() {}

		static {
			EntryPoint.stub(43);
		}

		private static final int[] VALUES = new int[] {
			MODE_ONE,
			MODE_TWO,
			MODE_THREE,
		};

		public static native int[] a();
	}

	@Override
	public final native void onDetachedFromWindow();

	@Override
	public final native void onLayout(boolean changed, int left, int top, int right, int bottom);
}
