/*
 * All four steps share one Robolectric activity, fGame, which stands in for the game. Each step
 * reads its inputs from system properties and falls back to a default. Steps 1 and 2 pick up the
 * activity that the code under test started through shadowOf(fGame).getNextStartedActivity(). Step
 * 2 then builds the downloader from that intent, so its callback prints when onCreate runs.
 */
package com.hg.framework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;

import com.android.support.XorKeyStringDecryptor;
import com.hg.googleplayexpansionfiles.GooglePlayExpansionFiles;
import com.hg.googleplayexpansionfiles.GooglePlayExpansionFilesCallback;
import com.hg.googleplayexpansionfiles.GooglePlayExpansionFilesDownloaderActivity;
import com.hg.googleplaylicensechecker.GooglePlayLicenseChecker;
import com.unity3d.player.SplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;

/**
 * Plays the game's part: runs each part once on the -D inputs that the README names and prints
 * what it did. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		Activity fGame = Robolectric.buildActivity(Activity.class).setup().get();

		// The same key is passed to both the licence check and the expansion file check.
		String fPublicKey = System.getProperty("publicKey", "public key");

		// 1. Licence
		boolean[] fVerified = new boolean[1];
		// A one-element array lets the lambda record the result, because a captured local must be
		// effectively final.
		new GooglePlayLicenseChecker().checkLicense(fGame, fPublicKey, System.getProperty("salt", "salt"), () -> fVerified[0] = true);
		System.out.println("licence verified: " + fVerified[0]);
		// If nothing was started, getNextStartedActivity returns null and toUri throws a
		// NullPointerException.
		System.out.println("licence started: " + shadowOf(fGame).getNextStartedActivity().toUri(0));
		System.out.println("process killed: " + ShadowProcess.wasKilled(Process.myPid()));

		// 2. Expansion files
		ShadowEnvironment.addExternalDir(Files.createTempDirectory("external").toString());
		// Before this, a temporary external storage directory is registered. The version must
		// match the one passed to checkForExpansionFiles, because the copied file's name is built
		// from it.
		String fObbVersion = System.getProperty("obbVersion", "1");
		String fObbFile = System.getProperty("obbFile", "");
		if (!fObbFile.isEmpty()) {
			// The copy uses the exact name the downloader checks. Files.copy throws
			// FileAlreadyExistsException if that file already exists.
			Files.copy(new File(fObbFile).toPath(), new File(fGame.getObbDir(), "main." + fObbVersion + "." + fGame.getPackageName() + ".obb").toPath());
		}
		// By default the expected size is the copied file's length, so the file counts as
		// delivered. For example, a 1024-byte obbFile gives "1024". With no file the default is
		// "0", and a file that does not exist still counts as missing.
		String fObbSize = System.getProperty("obbSize", fObbFile.isEmpty() ? "0" : String.valueOf(new File(fObbFile).length()));
		new GooglePlayExpansionFiles().checkForExpansionFiles(fGame, new GooglePlayExpansionFilesCallback() {
			@Override
			public void onExpansionFileAvailable() {
				System.out.println("expansion files: onExpansionFileAvailable");
			}

			@Override
			public void onExpansionFileDownloadCanceled() {
				System.out.println("expansion files: onExpansionFileDownloadCanceled");
			}
		}, fObbVersion, fObbSize, fPublicKey);
		Intent fIntent = shadowOf(fGame).getNextStartedActivity();
		// setup() runs onCreate, which reports through one of the two callbacks above and then
		// finishes.
		Robolectric.buildActivity(GooglePlayExpansionFilesDownloaderActivity.class, fIntent).setup();

		// 3. Splash view
		SplashView fView = new SplashView(fGame, Integer.parseInt(System.getProperty("splashMode", "2")));
		// Integer.getInteger reads the property as an int, using 300 if it is absent or not a
		// number.
		fGame.setContentView(fView, new ViewGroup.LayoutParams(Integer.getInteger("splashWidth", 300), Integer.getInteger("splashHeight", 300)));
		// Running the pending main-looper tasks lets layout happen, after which the background
		// bitmap exists.
		shadowOf(Looper.getMainLooper()).idle();
		BitmapDrawable fBackground = (BitmapDrawable) fView.getBackground();
		System.out.println("splash background: " + fBackground.getBitmap().getWidth() + " x " + fBackground.getBitmap().getHeight());
		((ViewGroup) fView.getParent()).removeView(fView);
		// Removing the view detaches it. SplashViewTest expects a null background at this point.
		System.out.println("splash background after removal: " + fView.getBackground());

		// 4. Decoders
		String[] fShorts = System.getProperty("shorts", "81,112").split(",");
		// The property is split on commas, and each part is trimmed and parsed. A part that is not
		// a valid short throws NumberFormatException.
		short[] fEncoded = new short[fShorts.length];
		for (int fI = 0; fI < fShorts.length; fI++) {
			fEncoded[fI] = Short.parseShort(fShorts[fI].trim());
		}
		// The whole array is decoded from offset 0 with XorKeyStringDecryptor's own key.
		System.out.println("decoded: " + XorKeyStringDecryptor.decodeChars(fEncoded, 0, fEncoded.length, XorKeyStringDecryptor.getKey()));
	}
}
