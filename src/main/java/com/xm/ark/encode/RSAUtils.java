/*
 * Encrypts and decrypts strings with RSA keys given as Base64 text, X.509 for public keys and
 * PKCS#8 for private keys, using the transformation in ALGORITHM_RSA. encryptByPublic cuts the
 * plaintext bytes into chunks small enough for one RSA block, encrypts each chunk and joins the
 * results as lowercase hex. decryptByPrivate and decryptByPublic reverse this: hexStringToBytes,
 * then splitBytes at the full key size, then one doFinal per block. They join the decrypted bytes
 * before building the string. The three cipher methods print caught crypto exceptions and return
 * an empty string instead of throwing.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.util.Base64;

import androidx.annotation.Keep;

import com.obraren.step_obraren.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@Keep
public class RSAUtils {

    private static final String DEFAULT_ENCODING = StringDecoder.decode("");
    /**
     * encryptByPublic, decryptByPrivate and decryptByPublic all pass this transformation to
     * Cipher.getInstance, so all three share one padding scheme.
     */
    private static final String ALGORITHM_RSA = StringDecoder.decode("");

    //加密
    public static String encryptByPublic(String content, String RSA_publickey) {
        // This stays empty when a listed exception is caught, so a failure and an empty input both
        // return an empty string.
        String signatrue = "";

        RSAPublicKey rsaPublicKey = null;

        try {
            rsaPublicKey = getRSAPublidKeyBybase64(RSA_publickey);
            Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            // Each chunk is at most 11 bytes shorter than the modulus. For a 2048-bit key, keySize
            // is 256 and maxLength is 245. A 500-byte plaintext then becomes chunks of 245, 245
            // and 10 bytes, which give three 256-byte ciphertexts and 1536 hex characters.
            final int keySize = rsaPublicKey.getModulus().bitLength() / 8;
            final int maxLength = keySize - 11;
            // getBytes() uses the platform default charset, and the decrypt methods turn the bytes
            // back into text with that same default.
            final byte[] bytes = content.getBytes();
            final byte[][] bytesGroup = splitBytes(bytes,maxLength);
            StringBuffer sb = new StringBuffer();
            for (byte[] itemBytes: bytesGroup){
                byte[] doFinalItemBytes = cipher.doFinal(itemBytes);
                sb.append(bytesToHexString(doFinalItemBytes));
            }
            signatrue = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return signatrue;
    }


    /**
     * 将textByte拆成byte[][]
     */
    public static byte[][] splitBytes(byte[] textByte, int maxLength) {
        // n is the ceiling of length / maxLength: 500 bytes with a maxLength of 245 give a mod of
        // 10 and an n of 3. An empty array gives n = 0 and no chunks, while a maxLength of 0
        // throws ArithmeticException.
        final int mod = textByte.length % maxLength;
        final int n = mod > 0 ? (textByte.length / maxLength + 1) : textByte.length / maxLength;
        byte[][] bytesClips = new byte[n][];
        for (int i = 0; i < n; i++) {
            byte[] clip;
            // Only the last clip can be shorter than maxLength, and only when the length is not an
            // exact multiple of it.
            if (i == n - 1 && mod != 0) {
                clip = new byte[mod];
                System.arraycopy(textByte, i * maxLength, clip, 0, mod);
            } else {
                clip = new byte[maxLength];
                System.arraycopy(textByte, i * maxLength, clip, 0, maxLength);
            }
            bytesClips[i] = clip;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bytesClips;
    }

    public static String bytesToHexString(final byte[] array) {
        StringBuffer sb = new StringBuffer(array.length);
        for (int i = 0; i < array.length; i++) {
            // Masking with 0xFF turns a signed byte into a value from 0 to 255 before formatting,
            // so byte -1 becomes "ff". One-digit results, such as "a" for 10, get a leading zero,
            // which keeps two lowercase characters per byte.
            String sTemp = Integer.toHexString(0xFF & array[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp);
        }
        String str = sb.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }

    //解密
    public static String decryptByPrivate(String content, String RSA_privatekey) {

        String signatrue = "";

        RSAPrivateKey rsaPrivateKey = null;

        try {
            rsaPrivateKey = getRSAPrivateKeyBybase64(RSA_privatekey);

            final Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.DECRYPT_MODE, rsaPrivateKey);

            // The ciphertext is split at the full modulus size because encryptByPublic emits one
            // keySize-byte block per chunk; with a 2048-bit key this reads the hex in
            // 512-character steps.
            final int keySize = rsaPrivateKey.getModulus().bitLength() / 8;
            final byte[] bytes = hexStringToBytes(content);
            final byte[][] bytesGroup = splitBytes(bytes,keySize);

            // the chunks are joined as bytes first: a character may span two chunks
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            for (byte[] itemBytes: bytesGroup){
                byte[] doFinalItemBytes = cipher.doFinal(itemBytes);
                sb.write(doFinalItemBytes, 0, doFinalItemBytes.length);
            }
            // ByteArrayOutputStream.toString() decodes all the decrypted bytes at once, using the
            // platform default charset.
            signatrue = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return signatrue;
    }

    //解密
    public static String decryptByPublic(String content, String RSA_publickey) {

        String signatrue = "";

        RSAPublicKey rsaPublicKey = null;

        // Key loading sits in its own try block; an IOException there is printed and the cipher
        // step below still runs.
        try {
            rsaPublicKey = getRSAPublidKeyBybase64(RSA_publickey);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Performs the same block-by-block decryption as decryptByPrivate but with the public key,
        // for data produced with the matching private key.
        try {
            final Cipher cipher = Cipher.getInstance(ALGORITHM_RSA);
            cipher.init(Cipher.DECRYPT_MODE, rsaPublicKey);

            final int keySize = rsaPublicKey.getModulus().bitLength() / 8;
            final byte[] bytes = hexStringToBytes(content);
            final byte[][] bytesGroup = splitBytes(bytes,keySize);

            // the chunks are joined as bytes first: a character may span two chunks
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            for (byte[] itemBytes: bytesGroup){
                byte[] doFinalItemBytes = cipher.doFinal(itemBytes);
                sb.write(doFinalItemBytes, 0, doFinalItemBytes.length);
            }
            signatrue = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return signatrue;
    }

    private static byte toByte(char c) {
        // Returns the position of c in a lookup string from StringDecoder, narrowed to a byte; a
        // character that is not found gives -1.
        byte b = (byte) StringDecoder.decode("").indexOf(c);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return b;
    }

    public static byte[] hexStringToBytes(String hexString) {
        // Upper-casing first means lowercase input, such as the output of bytesToHexString, is
        // looked up the same way as uppercase input.
        hexString = hexString.toUpperCase();
        // Integer division drops an odd trailing character, so a 3-character string yields one
        // byte.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The first character of each pair gives the high four bits and the second gives the
            // low four; if they map to 0 and 10, the byte is 0x0A. A -1 for the high character
            // forces the top four bits on, and a -1 for the low character forces all eight bits
            // on.
            d[i] = (byte) (toByte(hexChars[pos]) << 4 | toByte(hexChars[pos + 1]));
        }
        for (int i = 0; i < 10; i++) {

        }
        return d;
    }


    public static RSAPublicKey getRSAPublidKeyBybase64(String publicKey) throws IOException {

        // Base64.decode throws IllegalArgumentException on malformed input, and that exception
        // propagates to the caller. A decoded spec that the KeyFactory rejects is swallowed, and
        // the method returns null.
        java.security.spec.X509EncodedKeySpec pubX509 = new java.security.spec.X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance(StringDecoder.decode(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        RSAPublicKey key = null;
        try {
            key = (RSAPublicKey) keyFactory.generatePublic(pubX509);
        } catch (InvalidKeySpecException e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return key;
    }


    public static RSAPrivateKey getRSAPrivateKeyBybase64(String privateKey) throws IOException {

        // Follows the same steps as getRSAPublidKeyBybase64 but with a PKCS#8 spec; an invalid
        // spec likewise returns null.
        PKCS8EncodedKeySpec pubX509 = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance(StringDecoder.decode(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        RSAPrivateKey key = null;
        try {
            key = (RSAPrivateKey) keyFactory.generatePrivate(pubX509);
        } catch (InvalidKeySpecException e) {

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return key;
    }


    /**
     * Writes the key text in the platform default charset, replacing any existing file content. It
     * returns true only if both the write and the first close succeed. The finally block closes
     * the stream again, which has no effect on a stream that is already closed.
     */
    private boolean saveBase64KeyToFile(File file, String base64Key) {

        FileOutputStream outputStream = null;
        boolean result = false;
        try {
            outputStream = new FileOutputStream(file);
            outputStream.write(base64Key.getBytes());
            outputStream.close();
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (Math.floorDiv(12,10)<0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

}
