/*
 * Builds a TLS socket factory whose trust store holds exactly three certificates read from raw
 * resources, and nuke installs it as the process-wide default for HttpsURLConnection. The KeyStore
 * starts empty and only these entries are added, so connections through this factory accept server
 * chains that lead to one of these three certificates instead of to the platform's CA set.
 * getSocketFactory returns null on any failure.
 */
package com.lanrano.statewidegenericandroid.util;

import android.content.Context;

import com.lanrano.statewidegenericandroid.R;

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
    public static void nuke(final Context context) {
        try {
            // If getSocketFactory returned null, setDefaultSSLSocketFactory throws
            // IllegalArgumentException, which is caught here and leaves the previous default in
            // place. Only connections opened after this call use the new factory.
            HttpsURLConnection.setDefaultSSLSocketFactory(getSocketFactory(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SSLSocketFactory getSocketFactory(final Context context) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            InputStream productioncaInput = new BufferedInputStream(context.getResources().openRawResource(R.raw.prodssl));
            InputStream uatcaInput = new BufferedInputStream(context.getResources().openRawResource(R.raw.uatssl));
            InputStream setuMobileNiramaycaInput = new BufferedInputStream(context.getResources().openRawResource(R.raw.rx_prd));

            Certificate productionca;
            Certificate uatcainternalca;
            Certificate setuMobileNiramayca;
            try {

                productionca = certificateFactory.generateCertificate(productioncaInput);
                uatcainternalca = certificateFactory.generateCertificate(uatcaInput);
                setuMobileNiramayca = certificateFactory.generateCertificate(setuMobileNiramaycaInput);

            } finally {
                // All three streams are closed even when parsing one of the certificates throws.
                productioncaInput.close();
                uatcaInput.close();
                setuMobileNiramaycaInput.close();
            }

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null parameters gives an empty in-memory store, which
            // setCertificateEntry needs before it can be called.
            keyStore.load(null, null);
            // Each alias must be distinct, because setCertificateEntry with an alias already in
            // use replaces that earlier certificate.
            keyStore.setCertificateEntry("ca", productionca);//production
            keyStore.setCertificateEntry("ca2", uatcainternalca);//uat
            keyStore.setCertificateEntry("ca3", setuMobileNiramayca);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext context2 = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // selects the default randomness source.
            context2.init(null, tmf.getTrustManagers(), null);

            return context2.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
