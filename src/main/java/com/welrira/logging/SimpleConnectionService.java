/*
 * Posts every extra except "url" as a form-style body to the URL held in the "url" extra, then
 * logs the response text at debug level. Intents are handled one at a time on the IntentService
 * worker thread.
 */
package com.welrira.logging;

import app.io.StreamUtils;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import android.support.v4.util.Pair;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleConnectionService extends IntentService {
	
	public static final Logger logger = LoggerFactory.getLogger(SimpleConnectionService.class);

	public SimpleConnectionService() {
		super("SimpleConnectionService");
	}

	@Override
	public void onHandleIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		String url = bundle.getString("url");
		// With no url extra, nothing is sent.
		if (url == null) {
			return;
		}
		
		try {
			List<Pair> params = new ArrayList<Pair>();
			for (String key : bundle.keySet()) {
				if ("url".equals(key)) {
					continue;
				}
				params.add(new Pair(key, (String)bundle.get(key)));
			}
			// build a key=value& request body from the remaining extras
			StringBuilder json = new StringBuilder();
			for (Pair param : params) {
				// For extras a=1 and b=2 the body is "a=1&b=2&", trailing ampersand included; pair
				// order follows the bundle's key iteration.
				json.append(param.first).append("=").append(param.second).append("&");
			}
			// Encoded with the platform default charset, which is UTF-8 on Android.
			byte[] bytes = json.toString().getBytes();

			// post the body to the given URL
			HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
			try {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				// Streams the body without buffering and sets Content-Length to this byte count.
				connection.setFixedLengthStreamingMode(bytes.length);

				OutputStream os = connection.getOutputStream();
				os.write(bytes);
				os.flush();
				os.close();

				// For status codes of 400 and above getInputStream throws, so the request ends in
				// the catch and the error is logged.
				byte[] array = StreamUtils.readFully(connection.getInputStream());
				String answer = new String(array);
				logger.debug("Answer {}", answer);

			}
			finally {
				// Runs on success and on failure alike.
				connection.disconnect();
			}
		}
		catch (IOException e) {
			logger.error("", e);
		}
	}
}
