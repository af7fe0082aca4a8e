/*
 * Builds a TLS socket factory whose trust store holds four X.509 certificates read from raw app
 * resources, and installs it as the process-wide default for HttpsURLConnection. getSocketFactory
 * loads the certificates, places them in an empty key store under four aliases, derives trust
 * managers from that store, and initialises a TLS context with them. nuke calls it and installs
 * the result. Any exception is printed and swallowed, and on failure getSocketFactory returns
 * null.
 */
package com.example.aiims_rx_creation.util;

import android.content.Context;

import com.example.aiims_rx_creation.R;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class NukeSSLCerts {

    public static void nuke(Context context) {
        try {
            // This only affects HttpsURLConnection instances created after this call. A null
            // factory makes the setter throw IllegalArgumentException, which is caught below, and
            // the previous default stays in place.
            HttpsURLConnection.setDefaultSSLSocketFactory(getSocketFactory(context));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SSLSocketFactory getSocketFactory(Context context) {
        try {
            // Load CAs from the raw resources
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = new BufferedInputStream(context.getResources().openRawResource(R.raw.prodssl));
            InputStream fcmCert = new BufferedInputStream(context.getResources().openRawResource(R.raw.fcm_cert));
            InputStream uatCert = new BufferedInputStream(context.getResources().openRawResource(R.raw.uatssl));
            InputStream rxCertificate = new BufferedInputStream(context.getResources().openRawResource(R.raw.rx_prd));
            Certificate ca, ca2, ca3, rxCert;

            try {
                ca = cf.generateCertificate(caInput);
                ca2 = cf.generateCertificate(fcmCert);
                ca3 = cf.generateCertificate(uatCert);
                rxCert = cf.generateCertificate(rxCertificate);
            } finally {
                // The streams are closed even when parsing fails; the parse exception still
                // reaches the outer catch.
                caInput.close();
                fcmCert.close();
                uatCert.close();
                rxCertificate.close();
            }

            // Create a KeyStore containing our trusted CAs
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and null password creates an empty store, which must
            // happen before entries can be set.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            keyStore.setCertificateEntry("ca2", ca2);
            keyStore.setCertificateEntry("ca3", ca3);
            keyStore.setCertificateEntry("ca4", rxCert);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers and the default randomness are passed, so server chains are checked
            // against these four entries rather than the system trust store.
            sslContext.init(null, tmf.getTrustManagers(), null);

            return sslContext.getSocketFactory();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
