// Stand-in for Google Play's licence verification library, which no registry serves here.
package com.google.android.vending.licensing;

/**
 * Nothing is stored, so nothing is obfuscated.
 */
public class AESObfuscator {
	public AESObfuscator(byte[] aSalt, String aPackageName, String aDeviceId) {
	}
}
