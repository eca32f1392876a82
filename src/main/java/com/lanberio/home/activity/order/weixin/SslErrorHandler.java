package com.lanberio.home.activity.order.weixin;

/**
 * Holds the callback type that CertValidityTrustManager keeps for reporting a certificate it
 * refuses.
 */
final class SslErrorHandler {

	interface SslErrorCallback {
	}

	private SslErrorHandler() {
	}
}
