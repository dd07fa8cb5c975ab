/*
 * A no-argument function that creates a JCA Cipher or MessageDigest for a stored algorithm name
 * each time it is invoked. Lookup failures leave unwrapped.
 */
package app.crypto;

import java.security.MessageDigest;

import javax.crypto.Cipher;

import kotlin.jvm.functions.Function0;

public final class CryptoFactory implements Function0 {
    public final String algorithm;
    public final int kind;

    public CryptoFactory(String algorithmName, int kind) {
        this.kind = kind;
        this.algorithm = algorithmName;
    }

    public final Object invoke() {
        try {
            // kind 0 builds a Cipher; every other kind, negatives included, builds a
            // MessageDigest.
            switch (kind) {
                case 0:
                    return Cipher.getInstance(algorithm);
                default:
                    return MessageDigest.getInstance(algorithm);
            }
        } catch (Throwable thrown) {
            // NoSuchAlgorithmException and similar escape unchanged, even though invoke declares
            // no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
