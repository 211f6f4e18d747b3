/*
 * Starts the expansion-file downloader activity and hands it two integer ids that it later passes
 * back to the static run methods to reach the caller's callback. Each check stores the same
 * callback under two consecutive ids from a static counter: the completed id n and the canceled id
 * n+1. Whichever run method fires first removes both entries, so each check's callback hears of at
 * most one outcome. The map and the counter are static, so ids stay unique across every instance.
 */
package com.hg.googleplayexpansionfiles;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

public class GooglePlayExpansionFiles {
	
	private static SparseArray<GooglePlayExpansionFilesCallback> sCallbackObjects =
			new SparseArray<GooglePlayExpansionFilesCallback>();
	private static int sCallbackInstance = 0;

	public void checkForExpansionFiles(Activity aActivity, GooglePlayExpansionFilesCallback aCallback, String aObbVersionCode, String aObbFileSize, String aPublicKey) {
		Intent fIntent = new Intent(aActivity, GooglePlayExpansionFilesDownloaderActivity.class);
		// With the counter at 0, the completed id is 1 and the canceled id is 2; the next check
		// gets 3 and 4.
		int fCallbackInstance = ++sCallbackInstance;
		sCallbackObjects.put(fCallbackInstance, aCallback);
		fIntent.putExtra("com.hg.googleplayexpansionfiles.extra.callback.completed.id", fCallbackInstance);
		fCallbackInstance = ++sCallbackInstance;
		sCallbackObjects.put(fCallbackInstance, aCallback);
		fIntent.putExtra("com.hg.googleplayexpansionfiles.extra.callback.canceled.id", fCallbackInstance);
		fIntent.putExtra("com.hg.googleplayexpansionfiles.extra.obb.version", aObbVersionCode);
		fIntent.putExtra("com.hg.googleplayexpansionfiles.extra.obb.file.size", aObbFileSize);
		fIntent.putExtra("com.hg.googleplayexpansionfiles.extra.obb.public.key", aPublicKey);
		aActivity.startActivity(fIntent);
	}
	
	static void runCallbackOnExpansionFileAvailable(int aCallbackId) {
		GooglePlayExpansionFilesCallback fCallback = sCallbackObjects.get(aCallbackId);
		if (fCallback != null) {
			// The entry and its partner (the cancel id, one above) are removed before the callback
			// runs, so a repeated or unknown id does nothing.
			sCallbackObjects.delete(aCallbackId);
			sCallbackObjects.delete(aCallbackId + 1);
			fCallback.onExpansionFileAvailable();
		}
	}
	
	static void runCallbackOnDownloadCanceled(int aCallbackId) {
		GooglePlayExpansionFilesCallback fCallback = sCallbackObjects.get(aCallbackId);
		if (fCallback != null) {
			sCallbackObjects.delete(aCallbackId);
			// The canceled id minus one is its completed partner, removed so that a later
			// completion for the same check does nothing.
			sCallbackObjects.delete(aCallbackId - 1);
			fCallback.onExpansionFileDownloadCanceled();
		}
	}
	
}
