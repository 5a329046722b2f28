package com.weltaria.apptool;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * The protocol between the service and the debug tool: a value crosses encrypted with the peer's
 * RSA public key (RSA/ECB/PKCS1Padding, one block) and signed over that cipher text with the
 * sender's private key (SHA256withRSA), both Base64, as the string entries of a Bundle.
 */
public class EncodeUtil {

    private static final String KEY_DATA = "data";
    private static final String KEY_SIGN = "sign";
    /**
     * One RSA block per message. With a 2048-bit key and PKCS#1 v1.5 padding, the text is at most
     * 256 - 11 = 245 UTF-8 bytes. Longer text fails in doFinal, and sendData logs the failure.
     */
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";
    private static final String SIGNATURE = "SHA256withRSA";

    /**
     * Returns the data and sign entries for text, or an empty map when it cannot be encrypted.
     */
    public static Map<String, String> sendData(String text, String ownPrivateKey, String peerPublicKey) {
        Map<String, String> map = new HashMap<>();
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey(peerPublicKey));
            // PKCS#1 v1.5 encryption padding is random, so the same text gives a different data
            // entry on each call.
            String data = encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));

            Signature signature = Signature.getInstance(SIGNATURE);
            signature.initSign(privateKey(ownPrivateKey));
            // The signature covers the Base64 text of the cipher text, not its raw bytes.
            // receiverMsg verifies that same string.
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            map.put(KEY_DATA, data);
            map.put(KEY_SIGN, encode(signature.sign()));
        } catch (Exception e) {
            Log.e(AppToolConstant.TAG, "sendData failed", e);
        }
        return map;
    }

    /**
     * Returns the decrypted text when the signature verifies with the peer's public key, else "".
     */
    public static String receiverMsg(Map<String, String> map, String ownPrivateKey, String peerPublicKey) {
        try {
            // A missing data or sign entry throws inside the try and ends in "".
            String data = map.get(KEY_DATA);
            Signature signature = Signature.getInstance(SIGNATURE);
            signature.initVerify(publicKey(peerPublicKey));
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            // Verification comes before decryption, so a message that fails the check is never
            // decrypted.
            if (!signature.verify(Base64.decode(map.get(KEY_SIGN), Base64.NO_WRAP))) {
                Log.w(AppToolConstant.TAG, "receiverMsg: signature does not verify");
                return "";
            }
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, privateKey(ownPrivateKey));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.w(AppToolConstant.TAG, "receiverMsg failed", e);
            return "";
        }
    }

    /**
     * Each map entry becomes a string entry of the Bundle. bundleToMap reverses this.
     */
    public static Bundle mapToBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * A null bundle gives an empty map. Entries that are not strings come back as null, as
     * Bundle.getString returns.
     */
    public static Map<String, String> bundleToMap(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.getString(key));
            }
        }
        return map;
    }

    /**
     * Keys are Base64 DER: X.509 SubjectPublicKeyInfo here, PKCS#8 below. A key in any other form
     * throws, and the caller's catch handles it.
     */
    private static PublicKey publicKey(String base64) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64, Base64.NO_WRAP)));
    }

    private static PrivateKey privateKey(String base64) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(base64, Base64.NO_WRAP)));
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
