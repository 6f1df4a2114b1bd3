package com.welrira.widget.service;

import android.content.Context;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * Makes the HTTP client that one widget update's route fetches share, with the timeouts of the
 * widget's other route requests (30 s to connect, 60 s to read).
 */
final class HttpClientFactory {

	private HttpClientFactory() {
	}

	static HttpClient create(Context context) {
		RequestConfig config = RequestConfig.custom()
				.setConnectTimeout(30 * 1000)
				.setSocketTimeout(60 * 1000)
				.build();
		return HttpClientBuilder.create().setDefaultRequestConfig(config).build();
	}
}
