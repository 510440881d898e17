// Replacement for the Unicom commplatform SDK's AES helper (com.sdk.commplatform.framework.aes.AES), written
// from its caller SdkUtils: AES-128 (ECB, PKCS5 padding) with a text key, and hex conversion.
package com.sdk.commplatform.framework.aes;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AES {

	private static byte[] crypt(int mode, byte[] content, String key) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		try {
			cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		} catch (UnsupportedEncodingException e) {
			throw new InvalidKeyException(e);
		}
		return cipher.doFinal(content);
	}

	public static byte[] aes128encrypt(String content, String key) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException,
			UnsupportedEncodingException {
		return crypt(Cipher.ENCRYPT_MODE, content.getBytes("UTF-8"), key);
	}

	public static byte[] aes128decrypt(byte[] content, String key) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
		return crypt(Cipher.DECRYPT_MODE, content, key);
	}

	public static String aes128decryptString(byte[] content, String key) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException,
			UnsupportedEncodingException {
		return new String(aes128decrypt(content, key), "UTF-8");
	}

	/** content: the cipher text in hex */
	public static String aes128decryptString(String content, String key) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException,
			UnsupportedEncodingException {
		return aes128decryptString(hexToByte(content.trim()), key);
	}

	public static byte[] hexToByte(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}

	public static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
