/*
 * X509 trust manager that adds a date check in front of the platform's default trust decision.
 * Both check methods first require the leaf certificate to be within its validity period, then
 * delegate to the default X509TrustManager found at construction. Any failure is reported as one
 * CertificateException with a fixed message.
 */
package com.lanberio.home.activity.order.weixin;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class CertValidityTrustManager implements X509TrustManager {
	final SslErrorHandler.SslErrorCallback callback;
	private final X509TrustManager defaultTrustManager;
	CertValidityTrustManager (final SslErrorHandler.SslErrorCallback callback) {
		this.callback = callback;
		this.defaultTrustManager = findDefaultTrustManager();
	}

	// 系统默认的证书校验
	private static X509TrustManager findDefaultTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (final GeneralSecurityException e) {
			return null;
		}
		return null;
	}

	public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
		try {
			// chain[0] is the peer's own certificate, and checkValidity throws if the current time
			// is outside its validity range.
			chain[0].checkValidity();
			defaultTrustManager.checkClientTrusted(chain, authType);
		} catch (final Exception e) {
			throw new CertificateException("Certificate not valid or trusted.");
		}
	}

	public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
		try {
			chain[0].checkValidity();
			defaultTrustManager.checkServerTrusted(chain, authType);
		} catch (final Exception e) {
			throw new CertificateException("Certificate not valid or trusted.");
		}
	}

	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
