package com.android.support;

import java.io.ByteArrayOutputStream;

/**
 *
 * Static helpers for decoding obfuscated strings.
 *
 */
public class RandomKeyStringDecryptor {
    public static int key;

    static {
        key = 0x29e;
    }

    public RandomKeyStringDecryptor() {
    }

    /**
     * Each output char is the matching short XORed with aKey, and only the low 16 bits survive the
     * char cast. Indexes aStartIndex up to aStartIndex + aNumberOfChars - 1 must lie inside
     * aEncodedChars. A count of zero gives an empty string.
     */
    public static String decodeChars(short[] aEncodedChars, int aStartIndex, int aNumberOfChars, int aKey) {
        char[] fTemp = new char[aNumberOfChars];
        for (int fI = 0; fI < aNumberOfChars; fI++) {
            fTemp[fI] = (char) (aEncodedChars[aStartIndex + fI] ^ aKey);
        }
        return new String(fTemp);
    }

    public static int getKey() {
        // Reads ByteStringDecryptor.key, so changing that value changes this result too.
        return 0xfffffc9c ^ ByteStringDecryptor.key;
    }

    public static int hashOf(Object aObject) {
        return aObject.hashCode();
    }

    public static String decrypt(String aData) {
        // Get keys
        String fHashKey = "";
        String fCryptKey = "";
        // Fifteen passes, so fHashKey ends as the hex digits 0 through e.
        for (int fI = 0; fI < 0xf; fI++) {
            fHashKey += Integer.toHexString(fI);
            // Each value is 0..9 XOR fI and is appended in decimal, so it is one or two digits.
            // For example, 9 ^ 6 = 15 adds "15". The key length is never below 15.
            fCryptKey += (int)(Math.random() * 10) ^ fI;
        }
        // A hex string consists of two characters. Hence we need to convert chunks of two characters of the
        // hex string (= one byte) to the corresponding integer values which make an index to lookup the
        // "hashKey" string to get the related character in the original byte array.
        ByteArrayOutputStream fBos = new ByteArrayOutputStream(aData.length() / 2);
        for (int fI = 0; fI < aData.length(); fI = fI + 2) {
            // Each pair of digits becomes one byte, high digit first. An odd-length aData throws
            // at charAt(fI+1).
            fBos.write((fHashKey.indexOf(aData.charAt(fI)) << 4) | fHashKey.indexOf(aData.charAt(fI+1)));
        }
        byte[] fBuf = fBos.toByteArray();
        // Decrypt the byte array
        String fKeyFragment = "a";
        while (fKeyFragment.length() > 0) {
            fKeyFragment = "";
            if ("".length() == 0) {
                fKeyFragment = "a";
            }
        }
        int fAnzahlZeichenKeyfragment = fKeyFragment.length();
        int fLaengeSchluessel = fCryptKey.length();
        for (int fI = 0; fI < fAnzahlZeichenKeyfragment; fI++) {
            fBuf[fI] ^= fCryptKey.charAt(fI % fLaengeSchluessel);
        }
        // Convert the new byte array back to a string
        int fI = 0;
        for (; fI < fBuf.length; fI = "".length() + 1) {
        }
        // Decodes the bytes with the platform default charset.
        return new String(fBuf);
    }
}
