/*
 * Encrypts and decrypts text with a javax.crypto Cipher whose algorithm, key and IV are fixed when
 * an instance is built. encrypt pads the text with spaces to a multiple of 16 characters and
 * returns raw cipher bytes. decrypt takes a hex string, converts it with hexToBytes and returns
 * the plain bytes, with the padding spaces still in. bytesToHex turns cipher output into the hex
 * that decrypt accepts. Null or empty input throws, and any other failure is rethrown as a plain
 * Exception carrying the original message.
 */
package in.org.caltevio.socialwork_tamil;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class nct {

    // pads with spaces up to the next multiple of the 16 byte block size
    private static String padToBlock(String src) {
        // Always adds 1 to 16 spaces, so 5 characters get 11 and reach 16, while 16 characters get
        // 16 more and reach 32.
        int pad = 16 - src.length() % 16;
        for (int i = 0; i < pad; i++) {
            src = src + ' ';
        }
        return src;
    }

    private String keyText = "";
    private String ivText = "";
    private Cipher cipher;
    private IvParameterSpec ivSpec;
    private SecretKeySpec keySpec;

    public nct() {
        // Key and IV bytes come from getBytes in the default charset, once per instance.
        ivSpec = new IvParameterSpec(ivText.getBytes());
        keySpec = new SecretKeySpec(keyText.getBytes(), _Log.decode(""));
        try {
            cipher = Cipher.getInstance(_Log.decode(""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public static byte[] hexToBytes(String str) {
        byte[] bytes = null;
        if (str != null && str.length() >= 2) {
            // An odd length drops the last character, so three characters yield one byte from the
            // first two, and null or fewer than 2 characters returns null.
            int len = str.length() / 2;
            bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each pair is parsed in base 16 and then narrowed, so ff becomes -1 as a signed
                // byte, and a non-hex pair throws NumberFormatException.
                bytes[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
            }
        }
        return bytes;
    }

    public byte[] decrypt(String src) throws Exception {
        if (src == null || src.length() == 0) {
            throw new Exception(_Log.decode(""));
        }
        try {
            // Init runs on every call and resets the cipher, so one instance can switch between
            // encrypting and decrypting.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] dec = hexToBytes(src);
            return cipher.doFinal(dec);
        } catch (Exception e) {
            throw new Exception(_Log.decode("") + e.getMessage());
        }
    }

    public byte[] encrypt(String src) throws Exception {
        if (src == null || src.length() == 0) {
            throw new Exception(_Log.decode(""));
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(padToBlock(src).getBytes());
        } catch (Exception e) {
            throw new Exception(_Log.decode("") + e.getMessage());
        }
    }

    public static String bytesToHex(byte[] data) {
        String rv = null;
        if (data != null) {
            rv = "";
            for (int i = 0, numBytes = data.length; i < numBytes; i++) {
                // Bytes under 0x10 get a prefix from _Log.decode first, because toHexString gives
                // them only one digit. Masking with 0xff maps negative bytes to 0x80 through 0xff.
                if ((data[i] & 0xff) < 0x10) {
                    rv += _Log.decode("");
                }
                rv += Integer.toHexString(data[i] & 0xff);
            }
        }
        return rv;
    }
}
