/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters, two per digest
 * byte.
 */
package com.tortevex.sherpa.display;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String src) {
        MessageDigest messageDigest = null;
        StringBuffer sb = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = new byte[0];
            try {
                bytes = src.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            byte[] byteArray = messageDigest.digest(bytes);
            sb = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                // Masking turns the signed byte into 0..255, so -1 prints as ff rather than a
                // sign-extended value.
                int b = (byteArray[i] & 0xFF);
                // Values below 16 give one hex digit, so a leading zero keeps each byte at two
                // characters: 10 becomes 0a.
                if(b < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(b));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}
