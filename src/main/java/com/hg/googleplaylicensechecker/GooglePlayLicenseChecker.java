package com.hg.googleplaylicensechecker;

import android.app.Activity;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;
import com.google.android.vending.licensing.ServerManagedPolicy;

public class GooglePlayLicenseChecker implements LicenseCheckerCallback {
	
	private Activity mActivity;
	private LicenseChecker mChecker;
	private String mPublicKey;
	private GooglePlayLicenseCheckerCallback mCallback;
	private byte[] mSalt;

	public void checkLicense(Activity aActivity, String aPublicKey, String aSalt, GooglePlayLicenseCheckerCallback aCallback) {
    	mActivity = aActivity;
    	mSalt = aSalt.getBytes();
    	mPublicKey = aPublicKey;
    	mCallback = aCallback;
    	String fDeviceId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    	mChecker = new LicenseChecker(mActivity, new ServerManagedPolicy(mActivity, new AESObfuscator(mSalt, mActivity.getPackageName(), fDeviceId)), mPublicKey);
    	mChecker.checkAccess(this);
	}
	
	@Override
	public void allow(int aReason) {
		mCallback.OnLicenseVerified();
	}

	@Override
	public void dontAllow(int aReason) {
		Log.e("LicenseChecker", new StringBuffer().append("GooglePlayLicenseChecker.dontAllow(").append(aReason).append(")").toString());
		// On RETRY nothing happens here, so the caller's callback is not invoked and the process
		// keeps running.
		if(aReason != Policy.RETRY) {
			// The last licensing URL is opened before the checker is shut down and the process is
			// killed.
			mChecker.followLastLicensingUrl(mActivity);
			mChecker.onDestroy();
			mChecker = null;
			Process.killProcess(Process.myPid());
		}
	}

	@Override
	public void applicationError(int aError) {
		Log.e("LicenseChecker", new StringBuffer().append("GooglePlayLicenseChecker.applicationError(").append(aError).append(")").toString());
		Process.killProcess(Process.myPid());
	}

}
