/*
 * Each test uses a fresh temporary external directory and a fresh activity, and counts callback
 * invocations in mAvailable and mCanceled. checkForExpansionFiles asks for version "7" of 10
 * bytes, then builds the downloader from the intent that was started. Because
 * LicenseChecker.checkAccess here always answers dontAllow, the outcome depends only on whether
 * writeObbFile produced a 10-byte file. Each test also runs the callback ids a second time and
 * checks that nothing more is counted.
 */
package com.hg.googleplayexpansionfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayExpansionFilesTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	private Activity mGame;
	private int mAvailable;
	private int mCanceled;

	private final GooglePlayExpansionFilesCallback mCallback = new GooglePlayExpansionFilesCallback() {
		@Override
		public void onExpansionFileAvailable() {
			mAvailable++;
		}

		@Override
		public void onExpansionFileDownloadCanceled() {
			mCanceled++;
		}
	};

	@Before
	public void setUp() throws IOException {
		// The directory is registered before the activity is built, and TemporaryFolder gives each
		// test its own folder, so no OBB file carries over between tests.
		ShadowEnvironment.addExternalDir(mFolder.newFolder().getPath());
		mGame = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void writeObbFile(int aBytes) throws IOException {
		// The name matches the one the downloader checks for version "7". Only the byte count
		// matters, since the content is all zeros.
		try (FileOutputStream fOut = new FileOutputStream(new File(mGame.getObbDir(), "main.7." + mGame.getPackageName() + ".obb"))) {
			fOut.write(new byte[aBytes]);
		}
	}

	/** Checks for version 7 of 10 bytes and starts the downloader from the intent it sent. */
	private Intent checkForExpansionFiles() {
		new GooglePlayExpansionFiles().checkForExpansionFiles(mGame, mCallback, "7", "10", "public key");
		Intent fIntent = shadowOf(mGame).getNextStartedActivity();
		// create() runs onCreate alone. isFinishing confirms that onCreate reached finish() on the
		// path taken.
		assertTrue(Robolectric.buildActivity(GooglePlayExpansionFilesDownloaderActivity.class, fIntent).create().get().isFinishing());
		return fIntent;
	}

	@Test
	public void deliveredFileIsAvailableOnce() throws IOException {
		writeObbFile(10);
		Intent fIntent = checkForExpansionFiles();
		assertEquals(1, mAvailable);
		// Running both ids again after the callback has fired leaves the counts unchanged. So once
		// one id of a pair has run, neither id of that pair calls back a second time.
		GooglePlayExpansionFiles.runCallbackOnExpansionFileAvailable(fIntent.getIntExtra("com.hg.googleplayexpansionfiles.extra.callback.completed.id", 0));
		GooglePlayExpansionFiles.runCallbackOnDownloadCanceled(fIntent.getIntExtra("com.hg.googleplayexpansionfiles.extra.callback.canceled.id", 0));
		assertEquals(1, mAvailable);
		assertEquals(0, mCanceled);
	}

	@Test
	public void missingOrWrongSizedFileIsCanceledByTheRefusedLicence() throws IOException {
		// No file exists, so the refused licence leads finishDownload to the canceled callback.
		Intent fIntent = checkForExpansionFiles();
		assertEquals(1, mCanceled);
		// Running the completed id of a canceled check does not reach onExpansionFileAvailable, so
		// mAvailable stays 0.
		GooglePlayExpansionFiles.runCallbackOnExpansionFileAvailable(fIntent.getIntExtra("com.hg.googleplayexpansionfiles.extra.callback.completed.id", 0));
		// 3 bytes against the expected 10 is still not delivered, which gives a second cancel.
		writeObbFile(3);
		checkForExpansionFiles();
		assertEquals(2, mCanceled);
		assertEquals(0, mAvailable);
	}
}
