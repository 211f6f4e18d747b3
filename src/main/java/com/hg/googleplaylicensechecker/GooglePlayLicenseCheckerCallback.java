/*
 * Receives the success result of GooglePlayLicenseChecker; failures have no method here.
 */
package com.hg.googleplaylicensechecker;

public interface GooglePlayLicenseCheckerCallback {
	public void OnLicenseVerified();
}
