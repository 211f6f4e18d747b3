/*
 * Checks that the decodeChars of each of the five decryptors recovers a text XORed with that
 * class's own getKey, when reading starts at an offset into the array.
 */
package com.android.support;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringDecryptorTest {

	private static final String TEXT = "Splash";

	/** The text XORed with aKey, after two shorts that are not part of it. */
	private static short[] encode(int aKey) {
		// The first two shorts stay zero. The offset 2 passed to decodeChars skips them, so
		// "Splash" is read from its six XORed shorts.
		short[] fEncoded = new short[TEXT.length() + 2];
		for (int fI = 0; fI < TEXT.length(); fI++) {
			fEncoded[fI + 2] = (short) (TEXT.charAt(fI) ^ aKey);
		}
		return fEncoded;
	}

	@Test
	public void decodeCharsWithGetKeyGivesBackTheText() {
		// Each line uses the same class's key both to encode and to decode, so the round trip
		// fails if that class's getKey or decodeChars changes on its own.
		assertEquals(TEXT, ByteStringDecryptor.decodeChars(encode(ByteStringDecryptor.getKey()), 2, TEXT.length(), ByteStringDecryptor.getKey()));
		assertEquals(TEXT, ChecksumStringDecryptor.decodeChars(encode(ChecksumStringDecryptor.getKey()), 2, TEXT.length(), ChecksumStringDecryptor.getKey()));
		assertEquals(TEXT, HexKeyStringDecryptor.decodeChars(encode(HexKeyStringDecryptor.getKey()), 2, TEXT.length(), HexKeyStringDecryptor.getKey()));
		assertEquals(TEXT, RandomKeyStringDecryptor.decodeChars(encode(RandomKeyStringDecryptor.getKey()), 2, TEXT.length(), RandomKeyStringDecryptor.getKey()));
		assertEquals(TEXT, XorKeyStringDecryptor.decodeChars(encode(XorKeyStringDecryptor.getKey()), 2, TEXT.length(), XorKeyStringDecryptor.getKey()));
	}
}
