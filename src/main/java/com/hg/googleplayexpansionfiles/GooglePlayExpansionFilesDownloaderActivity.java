/*
 * Checks that the main OBB file is in place, optionally after a licence check, and reports the
 * outcome through GooglePlayExpansionFiles by callback id. onCreate reads the two callback ids,
 * the OBB version and the expected size from the launching intent. If the file is already present
 * with that exact size, it reports at once and finishes. Otherwise it starts a licence check. All
 * three licence answers lead to finishDownload, which looks at the file again, so only the file on
 * disk decides which callback runs.
 */
package com.hg.googleplayexpansionfiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

import java.io.File;

/**
 * Delivers the main OBB file of the version and size that GooglePlayExpansionFiles passes in its
 * extras, then runs the completed or the canceled callback and finishes.
 */
public class GooglePlayExpansionFilesDownloaderActivity extends Activity implements LicenseCheckerCallback {

	private static final byte[] SALT = new byte[] {
		12, -37, 91, 4, -118, 66, 23, -5, 77, -102, 38, 10, -64, 115, 2, -89, 51, -20, 99, 7
	};

	/**
	 * The ids default to 0 when the intent lacks the extra. They are only handed back to
	 * GooglePlayExpansionFiles and are not interpreted here.
	 */
	private int mCompletedCallbackId;
	private int mCanceledCallbackId;
	private String mObbVersionCode;
	private long mObbFileSize;
	private LicenseChecker mChecker;

	@Override
	protected void onCreate(Bundle aSavedInstanceState) {
		super.onCreate(aSavedInstanceState);
		Intent fIntent = getIntent();
		mCompletedCallbackId = fIntent.getIntExtra("com.hg.googleplayexpansionfiles.extra.callback.completed.id", 0);
		mCanceledCallbackId = fIntent.getIntExtra("com.hg.googleplayexpansionfiles.extra.callback.canceled.id", 0);
		mObbVersionCode = fIntent.getStringExtra("com.hg.googleplayexpansionfiles.extra.obb.version");
		// The size arrives as a string. Long.parseLong throws NumberFormatException if the extra
		// is missing or is not a number.
		mObbFileSize = Long.parseLong(fIntent.getStringExtra("com.hg.googleplayexpansionfiles.extra.obb.file.size"));
		// Returning early skips the licence check, so mChecker stays null on this path.
		if (isExpansionFileDelivered()) {
			finishDownload();
			return;
		}
		// Google Play hands the expansion file only to a licensed copy.
		String fDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		mChecker = new LicenseChecker(this, new ServerManagedPolicy(this, new AESObfuscator(SALT, getPackageName(), fDeviceId)),
				fIntent.getStringExtra("com.hg.googleplayexpansionfiles.extra.obb.public.key"));
		// The answer comes back through allow, dontAllow or applicationError on this activity.
		mChecker.checkAccess(this);
	}

	@Override
	protected void onDestroy() {
		// Null when onCreate returned early because the file was already in place.
		if (mChecker != null) {
			mChecker.onDestroy();
			mChecker = null;
		}
		super.onDestroy();
	}

	@Override
	public void allow(int aReason) {
		// A granted licence does not by itself mean success: finishDownload still requires the
		// file to have the right size.
		finishDownload();
	}

	@Override
	public void dontAllow(int aReason) {
		finishDownload();
	}

	@Override
	public void applicationError(int aError) {
		finishDownload();
	}

	private boolean isExpansionFileDelivered() {
		// For example, version "7" gives main.7.<package name>.obb inside getObbDir().
		File fFile = new File(getObbDir(), "main." + mObbVersionCode + "." + getPackageName() + ".obb");
		// The size must match exactly. A partial file of 3 bytes when 10 are expected counts as
		// not delivered.
		return fFile.exists() && fFile.length() == mObbFileSize;
	}

	private void finishDownload() {
		if (isExpansionFileDelivered()) {
			GooglePlayExpansionFiles.runCallbackOnExpansionFileAvailable(mCompletedCallbackId);
		} else {
			GooglePlayExpansionFiles.runCallbackOnDownloadCanceled(mCanceledCallbackId);
		}
		// The activity finishes after either outcome, so each start ends with exactly one callback
		// id being run.
		finish();
	}
}
