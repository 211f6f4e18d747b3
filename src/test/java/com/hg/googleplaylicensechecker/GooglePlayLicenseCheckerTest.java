/*
 * setUp runs checkLicense on a fresh activity before each test. Since LicenseChecker.checkAccess
 * always answers dontAllow(NOT_LICENSED), every test starts after a refusal. The second test then
 * calls the LicenseCheckerCallback methods on GooglePlayLicenseChecker directly, to check how it
 * reacts to RETRY, allow and applicationError.
 */
package com.hg.googleplaylicensechecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.google.android.vending.licensing.Policy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayLicenseCheckerTest {

	private Activity mActivity;
	private boolean mVerified;
	private GooglePlayLicenseChecker mChecker;

	@Before
	public void setUp() {
		mActivity = Robolectric.buildActivity(Activity.class).setup().get();
		mChecker = new GooglePlayLicenseChecker();
		mChecker.checkLicense(mActivity, "public key", "salt", () -> mVerified = true);
	}

	@Test
	public void refusedLicenceOpensTheStorePageAndKillsTheProcess() {
		assertFalse(mVerified);
		Intent fIntent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, fIntent.getAction());
		assertEquals("market://details?id=" + mActivity.getPackageName(), fIntent.getDataString());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void retryKeepsTheProcessAllowTellsTheCallbackAndErrorsKill() {
		// Consumes the store intent and clears the kill record left by setUp, so the asserts that
		// follow see only the calls made in this test.
		shadowOf(mActivity).getNextStartedActivity();
		ShadowProcess.clearKilledProcesses();
		// RETRY is expected to neither open the store page nor kill the process.
		mChecker.dontAllow(Policy.RETRY);
		assertNull(shadowOf(mActivity).getNextStartedActivity());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		mChecker.allow(0);
		assertTrue(mVerified);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// An application error is expected to kill the process even after allow has already run.
		mChecker.applicationError(0);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
