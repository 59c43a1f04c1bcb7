/*
 * Static helpers for checking purchase signatures locally: generatePublicKey turns a Base64 X.509
 * RSA public key into a PublicKey, and verify uses that key to check a Base64 SHA1withRSA
 * signature over the UTF-8 bytes of the signed data.
 */
package com.alrolio.mo.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public final class BillingSecurity {
    private BillingSecurity() {}

    public static PublicKey generatePublicKey(String base64PublicKey) throws Exception {
        // Surrounding whitespace is trimmed before decoding; a malformed key throws to the caller,
        // unlike verify, which turns every error into false.
        byte[] decoded = Base64.decode(base64PublicKey.trim(), Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);
        return keyFactory.generatePublic(keySpec);
    }

    /** 本地校验购买数据的 RSA 签名，任何异常均视为校验失败 */
    public static boolean verify(PublicKey publicKey, String signedData, String base64Signature) {
        if (publicKey == null || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64Signature)) return false;
        try {
            byte[] sig = Base64.decode(base64Signature, Base64.DEFAULT);
            Signature signer = Signature.getInstance("SHA1withRSA");
            signer.initVerify(publicKey);
            signer.update(signedData.getBytes("UTF-8"));
            return signer.verify(sig);
        } catch (Exception e) {
            return false;
        }
    }
}
