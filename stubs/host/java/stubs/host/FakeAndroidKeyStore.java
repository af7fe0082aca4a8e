// Stand-in for the device's "AndroidKeyStore" provider, which Robolectric lacks: an in-memory
// KeyStore plus an RSA KeyPairGenerator that takes a KeyGenParameterSpec. Host.setUp installs it.
package stubs.host;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FakeAndroidKeyStore extends java.security.Provider {
    static final Map<String, KeyStore.PrivateKeyEntry> ENTRIES = new ConcurrentHashMap<>();

    public FakeAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", Gen.class.getName());
    }

    /** The provider list is JVM-wide while this class belongs to one Robolectric sandbox: install it each time. */
    public static void install() {
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new FakeAndroidKeyStore());
        ENTRIES.clear();
    }

    public static final class Gen extends KeyPairGeneratorSpi {
        private String alias;
        private int size = 2048;

        @Override public void initialize(int keysize, SecureRandom random) { size = keysize; }

        @Override public void initialize(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(spec instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
            KeyGenParameterSpec s = (KeyGenParameterSpec) spec;
            alias = s.getKeystoreAlias();
            if (s.getKeySize() > 0) size = s.getKeySize();
        }

        @Override public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                g.initialize(size);
                KeyPair kp = g.generateKeyPair();
                // Keys come from the JDK's SunRsaSign in software, so the private key's encoding
                // can be read, unlike an AndroidKeyStore key. They live only in this JVM's map and
                // are cleared at the next install, whereas the device keeps them.
                ENTRIES.put(alias, new KeyStore.PrivateKeyEntry(kp.getPrivate(), new Certificate[] {new PubCert(kp.getPublic())}));
                return kp;
            } catch (Exception e) { throw new IllegalStateException(e); }
        }
    }

    /** Just enough of a certificate for getCertificate(alias).getPublicKey() and PrivateKeyEntry. */
    static final class PubCert extends Certificate {
        private final PublicKey key;
        PubCert(PublicKey key) { super("X.509"); this.key = key; }
        @Override public byte[] getEncoded() { return key.getEncoded(); }
        /**
         * Accepts any key without checking a signature, unlike a real X.509 certificate.
         * getEncoded above gives the public key's encoding rather than a certificate's.
         */
        @Override public void verify(PublicKey k) {}
        @Override public void verify(PublicKey k, String sigProvider) {}
        @Override public String toString() { return "in-memory certificate for an " + key.getAlgorithm() + " key"; }
        @Override public PublicKey getPublicKey() { return key; }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public void engineLoad(InputStream in, char[] password) {}
        @Override public void engineStore(OutputStream out, char[] password) {}
        @Override public Key engineGetKey(String a, char[] pw) { KeyStore.PrivateKeyEntry e = ENTRIES.get(a); return e == null ? null : e.getPrivateKey(); }
        @Override public Certificate[] engineGetCertificateChain(String a) { KeyStore.PrivateKeyEntry e = ENTRIES.get(a); return e == null ? null : e.getCertificateChain(); }
        @Override public Certificate engineGetCertificate(String a) { KeyStore.PrivateKeyEntry e = ENTRIES.get(a); return e == null ? null : e.getCertificate(); }
        @Override public KeyStore.Entry engineGetEntry(String a, KeyStore.ProtectionParameter p) { return ENTRIES.get(a); }
        /**
         * Gives the time of the call rather than the time the key was made, which is what
         * Android's store returns.
         */
        @Override public Date engineGetCreationDate(String a) { return ENTRIES.containsKey(a) ? new Date() : null; }
        @Override public void engineSetKeyEntry(String a, Key k, char[] pw, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String a, byte[] k, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String a, Certificate c) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String a) { ENTRIES.remove(a); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(ENTRIES.keySet()); }
        @Override public boolean engineContainsAlias(String a) { return ENTRIES.containsKey(a); }
        @Override public int engineSize() { return ENTRIES.size(); }
        @Override public boolean engineIsKeyEntry(String a) { return ENTRIES.containsKey(a); }
        @Override public boolean engineIsCertificateEntry(String a) { return false; }
        @Override public String engineGetCertificateAlias(Certificate c) {
            for (Map.Entry<String, KeyStore.PrivateKeyEntry> e : ENTRIES.entrySet()) if (e.getValue().getCertificate().equals(c)) return e.getKey();
            return null;
        }
    }
}
