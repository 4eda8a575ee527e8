/*
 * Static entry points that forward to the shared AesCipher and return its result unchanged, with
 * @Keep holding them through code shrinking. Exceptions from encryption and key setup pass
 * straight through to the caller.
 */
package com.xm.ark.encode;

import androidx.annotation.Keep;

@Keep
public class AesProxy {

    @Keep
    protected static String decrypt(String encryptedData, String dataKey, String dataOffSet, String dataPlatform, String dataStream) throws Exception {
        // dataOffSet is used as the IV, dataPlatform as the Cipher transformation and dataStream
        // as the key algorithm name.
        String decryptData = AesCipher.getInstance().decryptAes(encryptedData, dataKey, dataOffSet, dataPlatform, dataStream);
        if (Math.floorDiv(12,10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return decryptData;
    }

    @Keep
    protected static String encrypt(String originSource, String dataKey, String dataOffSet, String dataPlatform, String dataStream) throws Exception {
        String encryptData = AesCipher.getInstance().encryptAes(originSource, dataKey, dataOffSet, dataPlatform, dataStream);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return encryptData;
    }
}
