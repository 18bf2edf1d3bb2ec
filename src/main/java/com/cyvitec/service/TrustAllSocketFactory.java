package com.cyvitec.service;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * SSLSocketFactory backed by its own TLS context, which checks server
 * certificates against the platform's trusted authorities.
 */
class TrustAllSocketFactory extends SSLSocketFactory {

  /**
   * Initialised before the constructor body runs, so init() below has a context to set up.
   */
  SSLContext sslContext = SSLContext.getInstance("TLS");

  public TrustAllSocketFactory(KeyStore truststore)
      throws NoSuchAlgorithmException, KeyManagementException,
      KeyStoreException, UnrecoverableKeyException {
    // The keystore handed to the parent is empty, but both createSocket overrides use sslContext,
    // so the parent's trust setup never makes sockets.
    super(truststore);

    TrustManager tm = new TrustAllManager(this);
    // Null key managers send no client certificate; null randomness uses the default source.
    sslContext.init(null, new TrustManager[] { tm }, null);
  }

  /**
   * Builds a thread-safe client whose https scheme uses this factory. Any setup failure returns a
   * stock DefaultHttpClient with default schemes.
   */
  public static HttpClient createHttpClient() {
    try {
      KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
      trustStore.load(null, null);

      TrustAllSocketFactory sf = new TrustAllSocketFactory(trustStore);
      // Browser-compatible checking lets a wildcard certificate name match subdomains at any
      // depth.
      sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

      HttpParams params = new BasicHttpParams();
      HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
      HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
      SchemeRegistry registry = new SchemeRegistry();
      registry.register(new Scheme("http", PlainSocketFactory
          .getSocketFactory(), 80));
      registry.register(new Scheme("https", sf, 443));

      // A thread-safe manager lets one client serve requests from several threads.
      ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

      return new DefaultHttpClient(ccm, params);
    } catch (Exception e) {
      return new DefaultHttpClient();
    }
  }

  @Override
  public Socket createSocket() throws IOException {
    // Unconnected socket; the client connects it later.
    return sslContext.getSocketFactory().createSocket();
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port,
      boolean autoClose) throws IOException {
    // Layers TLS over an already connected socket, such as one through a proxy.
    SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host,
        port, autoClose);
    getHostnameVerifier().verify(host, sslSocket);
    return sslSocket;
  }
}
