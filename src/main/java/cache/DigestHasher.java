/*
 * Pairs a caller-supplied MessageDigest with one Verifier created per instance, and exposes that
 * same Verifier through VerifierProvider.
 */
package cache;

import verify.Verifier;
import verify.VerifierProvider;

import java.security.MessageDigest;

public final class DigestHasher implements VerifierProvider {

    public final Verifier verifier = new Verifier();
    public final MessageDigest digest;

    public DigestHasher(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public Verifier getVerifier() {
        return verifier;
    }

}
