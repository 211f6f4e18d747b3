package com.hg.googleplayexpansionfiles;

public interface GooglePlayExpansionFilesCallback {
	/**
	 * Called when the main expansion file is in place with the expected size.
	 */
	public void onExpansionFileAvailable();

	/**
	 * Called when the main expansion file could not be delivered.
	 */
	public void onExpansionFileDownloadCanceled();
}
