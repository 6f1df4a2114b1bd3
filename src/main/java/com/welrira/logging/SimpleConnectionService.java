package com.welrira.logging;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import l.c.h.i.i_2;
import l.c.i.a.z;

import w.a.b;
import w.a.c;

public class SimpleConnectionService extends IntentService {
	
	public static final b logger = c.a(SimpleConnectionService.class);

	public SimpleConnectionService() {
		super("SimpleConnectionService");
	}

	/**
	 * Requires a "url" extra; without it nothing is sent. Runs on the IntentService worker thread,
	 * one intent at a time.
	 */
	@Override
	public void onHandleIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		String url = bundle.getString("url");
		if (url == null) {
			return;
		}
		
		try {
			List<i_2> params = new ArrayList<i_2>();
			for (String key : bundle.keySet()) {
				if ("url".equals(key)) {
					continue;
				}
				params.add(new i_2(key, (String)bundle.get(key)));
			}
			// build a key=value& request body from the remaining extras
			StringBuilder json = new StringBuilder();
			// Every pair ends with '&', so extras a=1 and b=2 give "a=1&b=2&", in bundle key
			// order.
			for (i_2 param : params) {
				json.append(param.a_4).append("=").append(param.b).append("&");
			}
			byte[] bytes = json.toString().getBytes();

			// post the body to the given URL
			HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
			try {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				// This length must equal the number of bytes written below.
				connection.setFixedLengthStreamingMode(bytes.length);

				OutputStream os = connection.getOutputStream();
				os.write(bytes);
				os.flush();
				os.close();

				byte[] array = z.d(connection.getInputStream());
				String answer = new String(array);
				logger.b("Answer {}", answer);

			}
			finally {
				connection.disconnect();
			}
		}
		catch (IOException e) {
			logger.d("", e);
		}
	}
}
