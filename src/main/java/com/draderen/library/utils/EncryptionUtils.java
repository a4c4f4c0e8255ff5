/*
 * Encrypts and decrypts with AES and produces MD5 and SHA-1 hex digests. Keys come from three
 * sources: a raw resource read whole into bytes, a password hashed into a 16-byte key, or bytes
 * passed in directly. Every string-level overload ends in the byte[] core of encryptAES128 or
 * decryptAES128. Ciphertext crosses the string boundary as hex through StringUtils, and text is
 * converted to and from bytes with the platform default charset, so both ends of a round trip must
 * share that charset and key source. The hash helpers never throw and return null on failure.
 */
package com.draderen.library.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

///////////////////////////////////////////////////////////////////////////////
/** AES encryption/decryption and MD5/SHA-1 hashing helpers.
 */
///////////////////////////////////////////////////////////////////////////////
public class EncryptionUtils {
	
	
	/** Decrypts hex encrypted data using the key stored in a raw resource.
	*  @param context the caller activity.
    *  @param resourceId the id of the raw resource with the secret key.
    *  @param hexEncryptedData the encrypted data in hex form.
    *  @return the decrypted text.
    *  @throws Exception if happens any error.
    */
    public static String decryptAES128(Context context, int resourceId, String hexEncryptedData) throws Exception {
        // The resource's bytes are used directly as the key, so the file must hold a valid AES key
        // length of 16, 24 or 32 bytes. An empty array from a failed read makes SecretKeySpec
        // throw.
        byte[] keyBytes = readRawBinaryFile(context, resourceId);
        byte[] decryptedBytes = decryptAES128(keyBytes, StringUtils.toByteArray(hexEncryptedData));

        // Decoded with the platform default charset, matching the getBytes call used when
        // encrypting.
        return new String(decryptedBytes);
    }
    

	/** Decrypts a text data by AES encryption using the given password.
    *  @param password the password for the decryption.
    *  @param hexEncryptedData the encrypted data in hex form.
    *  @return the decrypted text.
    *  @throws Exception if happens any error.
    */
    public static String decryptAES128(String password, String hexEncryptedData) throws Exception {
        // The password is hashed into a 128-bit key, so the same password always yields the same
        // key.
        byte[] keyBytes = getRawKey(password.getBytes(), 128);
        byte[] decryptedBytes = decryptAES128(keyBytes, StringUtils.toByteArray(hexEncryptedData));
        return new String(decryptedBytes);
    }
    

	/** Decrypts a text data by AES encryption using the given key byte array.
    *  @param keyByteArray the byte[] form of the key.
    *  @param hexEncryptedData the encrypted data in hex form.
    *  @return the decrypted text.
    *  @throws Exception if happens any error.
    */
    public static String decryptAES128(byte[] keyByteArray, String hexEncryptedData) throws Exception {
        byte[] decryptedBytes = decryptAES128(keyByteArray, StringUtils.toByteArray(hexEncryptedData));
        return new String(decryptedBytes);
    }
   

	/** Decrypts a text data by AES encryption using the given key byte array.
    *  @param keyByteArray the byte[] form of the key.
    *  @param encryptedData the encrypted data.
    *  @return the decrypted data.
    *  @throws Exception if happens any error.
    */
    public static byte[] decryptAES128(byte[] keyByteArray, byte[] encryptedData) throws Exception {
		// Prepare secret key
		javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(keyByteArray, "AES");
		
		// Decrypt it
        Cipher cipher = Cipher.getInstance("AES");
        // "AES" names only the algorithm, so mode and padding are the provider's defaults, and
        // both sides must run with the same defaults for a round trip to work.
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher.doFinal(encryptedData);
	}
    
    
    /** Encrypts a text data by AES encryption using the key stored in a raw resource.
    *  @param context the caller activity.
    *  @param resourceId the id of the raw resource with the secret key.
    *  @param plainText the plain text to be encrypted.
    *  @return the encrypted text in hex form.
    *  @throws Exception if happens any error.
    */
    public static String encryptAES128(Context context, int resourceId, String plainText) throws Exception {
        // Uses the same resource key as the matching decryptAES128 overload, which reverses the
        // hex encoding, the cipher and the charset encoding done here.
        byte[] keyBytes = readRawBinaryFile(context, resourceId);
        byte[] encryptedBytes = encryptAES128(keyBytes, plainText.getBytes());
        
        return StringUtils.toHexString(encryptedBytes);
    }
    

	/** Encrypts a text data by AES encryption using the given password.
    *  @param password the password for the encryption.
    *  @param plainText the plain/clear text to be encrypted.
    *  @return the encrypted text in hex form.
    *  @throws Exception if happens any error.
    */
    public static String encryptAES128(String password, String plainText) throws Exception {
        byte[] keyBytes = getRawKey(password.getBytes(), 128);
        byte[] encryptedBytes = encryptAES128(keyBytes, plainText.getBytes());
        
        return StringUtils.toHexString(encryptedBytes);
    }
   

	/** Encrypts a text data by AES encryption using the given key byte array.
    *  @param keyByteArray the byte[] form of the key.
    *  @param plainText the plain/clear text to be encrypted.
    *  @return  the encrypted text in hex form.
    *  @throws Exception if happens any error.
    */
    public static String encryptAES128(byte[] keyByteArray, String plainText) throws Exception {
        byte[] encryptedBytes = encryptAES128(keyByteArray, plainText.getBytes());
        
        return StringUtils.toHexString(encryptedBytes);
	}
    
    
    /** Encrypts a text data by AES encryption using the given key byte array.
    *  @param keyByteArray the byte[] form of the key.
    *  @param plainTextInByteArray the plain/clear text in byte array to be encrypted
    *  @return  the encrypted data.
    *  @throws Exception if happens any error.
    */
    public static byte[] encryptAES128(byte[] keyByteArray, byte[] plainTextInByteArray) throws Exception {
        javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(keyByteArray, "AES");
        // A new Cipher is obtained on every call, so no cipher state carries over between calls.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        
        byte[] encryptedBytes = cipher.doFinal(plainTextInByteArray);
        
        return encryptedBytes;
	}
    
    
    /** Returns an AES key derived from the given password: the first length bits of its SHA-256
    *  digest, so the same password always gives the same key.
    *  @param password the password to generate the key for AES.
    *  @param length the key size in bits.
    *  @return the byte array form of the AES key.
    */
    private static byte[] getRawKey(byte[] password, int length) throws Exception {
    	// SHA-256 gives 32 bytes, and Arrays.copyOf keeps the first length / 8 of them; for
    	// example, 128 keeps 16 bytes. A length above 256 pads with zero bytes, and a length not
    	// divisible by 8 rounds down.
    	byte[] raw = java.util.Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(password), length / 8);
    	
        return raw;
    }
   
    
	/** Converts a byte[] of String data to MD5 form. This function uses
    *   the Cryptographic Service Provider (CSP) provided in Java (J2SE).
    *   @param text the text to convert to MD5
    *   @return the MD5 result in HEX form or null if the an error happens
    *           but this function doesn't return any Exception (to exclude
    *           complexity and exception handling).
    */
    public static String hashMD5(String text) {
        String result = null;
        if (text != null) {
            byte[] textInBytes = text.getBytes();
            
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.reset();
                md.update(textInBytes);
                byte[] bytesMD5 = md.digest();
                StringBuilder hexa = new StringBuilder();
                for (int i=0; i<bytesMD5.length; i++) {
                    // Masking with 0xf0 tests whether the byte is below 0x10. For 0x0a the mask
                    // gives 0, printed as "0", so a leading "0" is added and the byte shows as
                    // "0a". For 0x3c the mask gives 0x30, no padding is added, and it shows as
                    // "3c". Every byte therefore gives two hex digits, 32 characters for the
                    // 16-byte MD5 digest.
                    String s = Integer.toHexString((bytesMD5[i] & 0xf0));
                    if (s.equals("0")) {
                        hexa.append("0");
                    }
                    // The & 0xff removes sign extension, so a byte of -1 prints as "ff" rather
                    // than "ffffffff".
                    hexa.append(Integer.toHexString((int)(bytesMD5[i] & 0xff)));
                }
                result = hexa.toString();
            } catch (Exception e) {
                // Errors are logged and swallowed, leaving result null, the same as for null
                // input.
                DLog.e(e);
            }
        }
        
        return result;
    }
    
    
	/** Converts a byte[] of String data to SHA1 form. This function uses
    *   the Cryptographic Service Provider (CSP) provided in Java (J2SE).
    *   @param text the text to convert to SHA1
    *   @return the SHA1 result in HEX form or null if the an error happens
    *           but this function doesn't return any Exception (to exclude
    *           complexity and exception handling).
    */
    public static String hashSHA1(String text) {
        String result = null;
        if (text != null) {
            byte[] textInBytes = text.getBytes();
            
            try {
                // SHA-1 gives 20 bytes, so the same two-digit padding as in hashMD5 produces 40
                // hex characters.
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                md.reset();
                md.update(textInBytes);
                byte[] bytesSHA1 = md.digest();
                StringBuilder hexaSHA1 = new StringBuilder();
                for (int i=0; i<bytesSHA1.length; i++) {
                    String hex = Integer.toHexString((bytesSHA1[i] & 0xf0));
                    if (hex.equals("0")) {
                        hexaSHA1.append("0");
                    }
                    hexaSHA1.append(Integer.toHexString((int)(bytesSHA1[i] & 0xff)));
                }
                result = hexaSHA1.toString();
            } catch (Exception e) {
            	DLog.e(e);
            }
        }
        
        return result;
    }
    
    
    /** Reads a raw binary file by its resource id. Returns an empty array
    *   if reading fails.
    */
    private static byte[] readRawBinaryFile(Context context, int resourceId) {
        // openRawResource runs before the try, so an unknown id throws Resources.NotFoundException
        // to the caller rather than returning an empty array.
        InputStream fis = context.getResources().openRawResource(resourceId);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // Copies in 1024-byte chunks until read returns -1, so the output holds the whole
            // resource whatever its size.
            byte[] buf = new byte[1024];
            int n;
            while (-1 != (n = fis.read(buf,0,buf.length))) {
                byteArrayOutputStream.write(buf,0,n);
            }
        } catch (IOException e) {
        	DLog.e(e);
            // A read failure returns an empty array, and the finally block still closes the
            // stream.
            return new byte[0];
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
            	DLog.e(e);
            }
        }
        return byteArrayOutputStream.toByteArray();
    }
    
}
