/*
 * Wraps AES in CBC mode with PKCS5 padding: EncryptAES and DecryptAES each build a fresh Cipher
 * from the given IV and key bytes and run a single doFinal over the whole input. Any exception,
 * such as a key of invalid length, an IV that is not one 16-byte block, or bad padding, is
 * swallowed and null is returned, so callers must check for null. GetKey and GetIv hand out fixed
 * strings that must be turned into bytes before being passed in.
 */
package com.gartelin.tools;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AndroidAES {
	
	private static final String KeyAES="YOUR_32_BYTE_AES_KEY_PLACEHOLDER";
	private static final String IvAES="1234560617abcdef";
	
	public static final String GetIv(){
		return IvAES;
	}
	
	public static final String GetKey(){
		return KeyAES;
	}
	
	public static byte[] EncryptAES(byte[] iv,byte[] key,byte[] text){
		byte[] Encrypted = null;
		        try {
		        	AlgorithmParameterSpec mAlgorithmParameterSpec = new IvParameterSpec(iv);

		            SecretKeySpec mSecretKeySpec = new SecretKeySpec(key, "AES");
		            // A new Cipher is obtained on every call, so no cipher state is shared between
		            // calls or threads.
		            Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		            mCipher.init(Cipher.ENCRYPT_MODE,mSecretKeySpec,mAlgorithmParameterSpec);
		            Encrypted = mCipher.doFinal(text);
		            
		        } catch (Exception e) {
		        }
		        return Encrypted;
		    }
	
	/**
	 * Needs the same IV and key that encrypted the input; a wrong key normally surfaces as a
	 * padding failure, which also yields null.
	 */
	public static byte[] DecryptAES(byte[] iv,byte[] key,byte[] text){
		byte[] Decrypted = null;
		        try {
		        	AlgorithmParameterSpec mAlgorithmParameterSpec = new IvParameterSpec(iv);

		            SecretKeySpec mSecretKeySpec = new SecretKeySpec(key, "AES");
		            Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		            mCipher.init(Cipher.DECRYPT_MODE,mSecretKeySpec,mAlgorithmParameterSpec);
		            Decrypted = mCipher.doFinal(text);
		            
		        } catch (Exception e) {
		        }
		        return Decrypted;
		    }
}
