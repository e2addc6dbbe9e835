package org.jaltavia.sdk.utils;

import platform.SslHelper;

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

import http.VloudCommandTask;

public class HttpsUtils {
    private static HostnameVerifier getHostnameVerifier() {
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
     * The builder's cache is cleared whenever the new socket factory, trust manager or hostname
     * verifier differs from the one it held, so a cache is never paired with other TLS settings.
     */
    public static VloudCommandTask getX509TrustHttpsClientBuilder() {
        X509TrustManager x509TrustManager = getX509TrustManager();
        VloudCommandTask okHttpClientBuilder = new VloudCommandTask();
        SSLSocketFactory sslSocketFactory = getSocketFactory(x509TrustManager);
        // getClass() throws NullPointerException when getSocketFactory returned null, so the build
        // fails here instead of storing a null factory.
        sslSocketFactory.getClass();
        x509TrustManager.getClass();
        if (!sslSocketFactory.equals(okHttpClientBuilder.sslSocketFactory) || !x509TrustManager.equals(okHttpClientBuilder.trustManager)) {
            okHttpClientBuilder.cache = null;
        }
        okHttpClientBuilder.sslSocketFactory = sslSocketFactory;
        SslHelper platform = SslHelper.DEFAULT;
        okHttpClientBuilder.trustInfo = SslHelper.DEFAULT.buildTrustInfo(x509TrustManager);
        okHttpClientBuilder.trustManager = x509TrustManager;
        HostnameVerifier hostnameVerifier = getHostnameVerifier();
        hostnameVerifier.getClass();
        if (!hostnameVerifier.equals(okHttpClientBuilder.hostnameVerifier)) {
            okHttpClientBuilder.cache = null;
        }
        okHttpClientBuilder.hostnameVerifier = hostnameVerifier;
        return okHttpClientBuilder;
    }

    // The system's default trust manager, backed by the platform's trusted CAs
    private static X509TrustManager getX509TrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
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
        // This is also reached after either caught exception, so callers always get a manager or
        // this exception.
        throw new IllegalStateException("No default X509TrustManager available");
    }
}
