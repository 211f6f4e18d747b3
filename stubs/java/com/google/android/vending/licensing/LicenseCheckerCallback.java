// Stand-in for Google Play's licence verification library, which no registry serves here.
package com.google.android.vending.licensing;

/**
 * Told the answer of LicenseChecker.checkAccess.
 */
public interface LicenseCheckerCallback {
	public void allow(int aReason);

	public void dontAllow(int aReason);

	public void applicationError(int aError);
}
