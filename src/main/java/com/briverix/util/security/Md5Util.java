/*
 * Computes MD5 digests and renders byte arrays as lowercase hex text.
 */
package com.briverix.util.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
	
	private static final String MD5="MD5";
	private static final char ZERO = '0';
	
	/**
	 * Returns the 16-byte digest of src, or null if the MD5 algorithm is unavailable.
	 */
	public static byte[] toMd5(byte[] src) {
		byte[] temp = null;
		
		try{
			MessageDigest algorithm = MessageDigest.getInstance(MD5);
			algorithm.reset();
			algorithm.update(src);
			temp = algorithm.digest();
		}
		catch(NoSuchAlgorithmException e){
		}
		
		return temp;
	}

	
	/**
	 * Each byte is masked to 0..255 and padded to two digits, with seper appended after every
	 * byte, including the last; for example, {0x0a, 0xff} with ":" gives "0a:ff:".
	 */
	public static String toHexString(byte[] b , String seper) {
		
		StringBuilder sb = new StringBuilder();
		
		for (byte bit : b) {
			
			int tempBit = (bit & 0xff);
	
			if (tempBit > 0xf) {
				sb.append( Integer.toHexString(tempBit) ).append(seper);
			} else {
				sb.append(ZERO).append( Integer.toHexString(tempBit) ).append(seper);
			}
		}
		
		return sb.toString();
	}
	
}
