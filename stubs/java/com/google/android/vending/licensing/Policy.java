// Stand-in for Google Play's licence verification library, which no registry serves here.
package com.google.android.vending.licensing;

/**
 * The reasons handed to LicenseCheckerCallback.dontAllow.
 */
public interface Policy {
	/** The server says this copy is not licensed. */
	public static final int NOT_LICENSED = 1;
	/** The server could not be asked; the check may be tried again. */
	public static final int RETRY = 2;
}
