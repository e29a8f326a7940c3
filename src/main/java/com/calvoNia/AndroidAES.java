/*
 * Encrypts and decrypts byte arrays with AES/CBC/PKCS5Padding. EncryptAES uses the class's fixed
 * key and IV strings as UTF-8 bytes, while DecryptAES takes raw key and IV bytes. To reverse
 * EncryptAES, pass the UTF-8 bytes of GetIv and GetKey to DecryptAES.
 */
package com.calvoNia;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AndroidAES {  

	private static final String KeyAES = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER"; 
	private static final String IvAES  = "1234560617abcdef";
	
	public AndroidAES()
	{}

	public static String GetIv()
	{
		return IvAES;
	}
   
	public static String GetKey()
   	{
   		return KeyAES;
    }
   
    public static byte[] EncryptAES(byte[] InData)  
    {  
    	try {
    		
    		IvParameterSpec iv = new IvParameterSpec(IvAES.getBytes("UTF-8"));  
    		SecretKeySpec skeySpec = new SecretKeySpec(KeyAES.getBytes("UTF-8"), "AES");  
    		
    		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");  
    		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);  
    		return cipher.doFinal(InData);
    		
    	}
    	catch (Exception e) 
        {
    		// Any failure, such as a wrong key length or bad padding, ends here, so callers must
    		// check for null.
    		return null;  
    	}
    	
    } 
       
    public static byte[] DecryptAES(byte[] sIvAES, byte[] sKeyAES, byte[] InData)  
    {  
    	try {
    		
    		IvParameterSpec iv = new IvParameterSpec(sIvAES);  
    		SecretKeySpec skeySpec = new SecretKeySpec(sKeyAES, "AES");  
    		
    		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");  
    		cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);  
    		return cipher.doFinal(InData);
    		
    	}
    	catch (Exception e)
        {
    		return null;
    	}  
    }  
}
