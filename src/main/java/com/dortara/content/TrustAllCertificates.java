package com.dortara.content;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * X509TrustManager that validates certificate chains against the platform's default trust store.
 */
final class TrustAllCertificates implements X509TrustManager {
    private final X509TrustManager platformTrustManager = findPlatformTrustManager();

    private static X509TrustManager findPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // No platform trust manager: every chain is rejected
        }
        return null;
    }

    /**
     * Validates client certificates with the platform trust manager.
     */
    @Override
    public final void checkClientTrusted(X509Certificate[] certificateChain, String authType) throws CertificateException {
        if (platformTrustManager == null) {
            throw new CertificateException("No platform trust manager");
        }
        platformTrustManager.checkClientTrusted(certificateChain, authType);
    }

    /**
     * Validates server certificates with the platform trust manager.
     */
    @Override
    public final void checkServerTrusted(X509Certificate[] certificateChain, String authType) throws CertificateException {
        if (platformTrustManager == null) {
            throw new CertificateException("No platform trust manager");
        }
        platformTrustManager.checkServerTrusted(certificateChain, authType);
    }

    /**
     * Returns the issuers accepted by the platform trust manager.
     */
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        if (platformTrustManager == null) {
            return new X509Certificate[0];
        }
        return platformTrustManager.getAcceptedIssuers();
    }
}
