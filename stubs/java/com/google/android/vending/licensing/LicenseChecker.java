// Stand-in for Google Play's licence verification library, which no registry serves here. It
// stands for the licence server too, and that server always refuses.
package com.google.android.vending.licensing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LicenseChecker {

	public LicenseChecker(Context aContext, Policy aPolicy, String aPublicKey) {
	}

	public void checkAccess(LicenseCheckerCallback aCallback) {
		aCallback.dontAllow(Policy.NOT_LICENSED);
	}

	/**
	 * Opens the app's store page, where a licence can be bought.
	 */
	public void followLastLicensingUrl(Context aContext) {
		aContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + aContext.getPackageName())));
	}

	public void onDestroy() {
		// No service is bound, so there is nothing to release.
	}
}
