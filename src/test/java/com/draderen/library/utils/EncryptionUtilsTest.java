/*
 * Checks that AES-128 encryption round-trips through hex text with both a password and a raw key,
 * that a different password changes the output, and that the MD5 and SHA-1 helpers give the known
 * hex digests.
 */
package com.draderen.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptionUtilsTest {

	@Test
	public void passwordAndKeyRoundTrip() throws Exception {
		String secret = "Tarjeta 1234-5678, PIN 0000";
		String hex = EncryptionUtils.encryptAES128("s3cret", secret);
		assertEquals(secret, EncryptionUtils.decryptAES128("s3cret", hex));
		assertNotEquals(hex, EncryptionUtils.encryptAES128("other", secret));

		// Sixteen bytes give the 128-bit key size the method names.
		byte[] key = "0123456789abcdef".getBytes();
		String byKey = EncryptionUtils.encryptAES128(key, secret);
		assertEquals(secret, EncryptionUtils.decryptAES128(key, byKey));
	}

	@Test
	public void hashesOfKnownTexts() {
		assertEquals("5d41402abc4b2a76b9719d911017c592", EncryptionUtils.hashMD5("hello"));
		assertEquals("aaf4c61ddcc5e8a2dabede0f3b482cd9aea9434d", EncryptionUtils.hashSHA1("hello"));
		// A null input gives null instead of throwing.
		assertEquals(null, EncryptionUtils.hashMD5(null));
	}
}
