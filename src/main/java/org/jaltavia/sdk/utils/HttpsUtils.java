/*
 * Builds an OkHttpClient.Builder whose TLS uses the platform's default X509 trust manager and the
 * current default HttpsURLConnection hostname verifier. getX509TrustHttpsClientBuilder gets the
 * trust manager first, wraps it in a new SSLContext socket factory and passes both, plus the
 * verifier, to the builder, which the caller then finishes.
 */
package org.jaltavia.sdk.utils;

import okhttp3.OkHttpClient;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;


public class HttpsUtils {
    private static HostnameVerifier getHostnameVerifier() {
        // The verifier is read on each call, so one set earlier through setDefaultHostnameVerifier
        // is the one used.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    private static SSLSocketFactory getSocketFactory(TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The builder takes the socket factory with its trust manager, and the hostname verifier; OkHttp
     * drops what it derived from earlier TLS settings when these change.
     */
    public static OkHttpClient.Builder getX509TrustHttpsClientBuilder() {
        X509TrustManager x509TrustManager = getX509TrustManager();
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        SSLSocketFactory sslSocketFactory = getSocketFactory(x509TrustManager);
        // getClass() throws NullPointerException on null, so if getSocketFactory returned null
        // after printing its exception, the method fails here before the builder is touched.
        sslSocketFactory.getClass();
        x509TrustManager.getClass();
        okHttpClientBuilder.sslSocketFactory(sslSocketFactory, x509TrustManager);
        HostnameVerifier hostnameVerifier = getHostnameVerifier();
        hostnameVerifier.getClass();
        okHttpClientBuilder.hostnameVerifier(hostnameVerifier);
        return okHttpClientBuilder;
    }

    // The system's default trust manager, backed by the platform's trusted CAs
    private static X509TrustManager getX509TrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore gives the system default store, and the first X509TrustManager found
            // is returned.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        // This line is reached when no X509 manager exists or after either exception is printed,
        // so null is never returned.
        throw new IllegalStateException("No default X509TrustManager available");
    }
}
