package com.cyvitec.service;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Hands every check to the platform's default X509 trust manager.
 */
class TrustAllManager implements X509TrustManager {

  final TrustAllSocketFactory socketFactory;
  private final X509TrustManager defaultManager;

  TrustAllManager(TrustAllSocketFactory socketFactory)
      throws NoSuchAlgorithmException, KeyStoreException {
    this.socketFactory = socketFactory;
    this.defaultManager = findDefaultManager();
  }

  // The platform's trust manager, backed by the system's trusted authorities.
  private static X509TrustManager findDefaultManager()
      throws NoSuchAlgorithmException, KeyStoreException {
    TrustManagerFactory factory = TrustManagerFactory
        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
    // A null keystore makes the factory load the system's trusted authorities.
    factory.init((KeyStore) null);
    for (TrustManager manager : factory.getTrustManagers()) {
      if (manager instanceof X509TrustManager) {
        return (X509TrustManager) manager;
      }
    }
    // Failing here aborts TrustAllSocketFactory construction, and createHttpClient then falls back
    // to a stock client.
    throw new KeyStoreException("No default X509TrustManager");
  }

  public X509Certificate[] emptyIssuers() {
    return null;
  }

  public void checkClientTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    defaultManager.checkClientTrusted(chain, authType);
  }

  public void checkServerTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    // Throws CertificateException when the chain does not lead to a trusted authority, failing the
    // handshake.
    defaultManager.checkServerTrusted(chain, authType);
  }

  public X509Certificate[] getAcceptedIssuers() {
    // Reports the same issuers the platform trusts.
    return defaultManager.getAcceptedIssuers();
  }
}
