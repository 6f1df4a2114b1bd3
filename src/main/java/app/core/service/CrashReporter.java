/*
 * Keeps a single crash record in the private preferences file "crashlog.storage" and uploads it as
 * a form POST. recordCrash overwrites the stored fields with the latest crash and, when an event
 * logger was given, adds the recent client log entries as JSON. sendCrashLog reads the stored
 * fields back through buildPostParams and posts them, and clearLog empties the file. Sending does
 * not clear the record, so it stays until clearLog runs.
 */
package app.core.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import app.core.brand.DebugFlags;
import app.eventlog.sender.ClientEventLogger;
import app.logs.wrapper.LogEventSender;
import app.logs.wrapper.LogEventSenderApi;
import app.util.FormatUtils;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CrashReporter {
	public static final Logger LOG = LoggerFactory.getLogger(CrashReporter.class);
	public final Context context;
	/**
	 * May be null, in which case recordCrash stores the crash without a last_log entry.
	 */
	public final LogEventSenderApi clientEventLogger;

	public CrashReporter(Context context, LogEventSenderApi clientEventLogger) {
		this.context = context;
		this.clientEventLogger = clientEventLogger;
	}

	@SuppressLint({"SimpleDateFormat"})
	public void recordCrash(Thread thread, Throwable exception, Date originatedAt, String platformDetails, String jobName, String productId, String revision, boolean shouldAsk, int count) {
		if (DebugFlags.debug) {
			LOG.debug("Exception catched: {}", exception.getMessage());
		}
		ObjectMapper objectMapper = new ObjectMapper();
		// All fields go into one edit and apply, so each crash replaces the previous record. count
		// is stored as a string (3 becomes "3") because buildPostParams reads every uploaded key
		// with getString; should.ask is a boolean and is not among the uploaded keys. A null
		// exception message counts as a null value, which removes that key.
		getPrefs().edit().putString("thread", thread.getName()).putString("message", exception.getMessage()).putString("stacktrace", Log.getStackTraceString(exception)).putString("time", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(originatedAt)).putString("revision", revision).putString("brand", productId).putString("dev_brand", Build.BRAND).putString("dev_model", Build.MODEL).putString("platform_details", platformDetails).putString("job_name", jobName).putBoolean("should.ask", shouldAsk).putString("count", count + "").apply();
		if (this.clientEventLogger == null) {
			return;
		}
		try {
			SharedPreferences.Editor editor = getPrefs().edit();
			// The cast chain expects the logger to be a LogEventSender whose connector is a
			// ClientEventLogger. Any failure here, including serialization, is caught and logged,
			// so the crash fields written above are kept.
			List lastLogs = ((ClientEventLogger) (Object) ((LogEventSender) this.clientEventLogger).dbConnector).getLastLogs();
			// Written in a second edit after the main record, so last_log can be absent even when
			// the other fields are present.
			editor.putString("last_log", objectMapper.writeValueAsString(lastLogs)).apply();
		} catch (Throwable ignored) {
			LOG.error("", ignored);
		}
	}

	public final SharedPreferences getPrefs() {
		return this.context.getSharedPreferences("crashlog.storage", Context.MODE_PRIVATE);
	}

	/**
	 * Returns true only when the server answers HTTP 200. Any throwable, such as a malformed URL
	 * or a timeout, is logged and yields false.
	 */
	public Boolean sendCrashLog(String url, String id) {
		Boolean success = false;
		SharedPreferences prefs = getPrefs();
		HttpURLConnection connection = null;
		OutputStream stream = null;
		InputStream input = null;
		try {
			// Form-encoded in UTF-8; the entity's own content-type header is copied onto the
			// connection so that the body is sent as a form.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(buildPostParams(prefs, id), "UTF-8");
			connection = (HttpURLConnection) new URL(url).openConnection();
			Header header = entity.getContentType();
			connection.setRequestMethod("POST");
			connection.setRequestProperty(header.getName(), header.getValue());
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(60000);
			connection.setDoOutput(true);
			stream = connection.getOutputStream();
			// The encoded body is copied in 128-byte chunks until read returns -1, and only then
			// is the response code read.
			byte[] buffer = new byte[128];
			input = entity.getContent();
			while (true) {
				int len = input.read(buffer);
				if (len != -1) {
					stream.write(buffer, 0, len);
				} else {
					input.close();
					stream.flush();
					stream.close();
					success = Boolean.valueOf(connection.getResponseCode() == 200);
					break;
				}
			}
		} catch (Throwable t) {
			LOG.error("Error sending crash log", t);
		} finally {
			// Runs after the normal path has already closed both streams as well; closing again is
			// harmless, and the swallowed IOExceptions keep cleanup errors from escaping.
			closeQuietly(input);
			closeQuietly(stream);
			if (connection != null) {
				connection.disconnect();
			}
		}

		return success;
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException ignored) {
		}
	}

	/**
	 * Builds form fields from the stored record in the fixed key order shown. Keys that are absent
	 * or blank are skipped, and id is appended last only when it is not blank, so an empty store
	 * with a blank id yields an empty list.
	 */
	public static List<NameValuePair> buildPostParams(SharedPreferences prefs, String id) {
		List<NameValuePair> params = new ArrayList<>();
		for (String key : Arrays.asList(new String[]{"thread", "message", "stacktrace", "time", "revision", "brand", "dev_brand", "dev_model", "job_name", "platform_details", "last_log", "count"})) {
			String value = prefs.getString(key, null);
			if (FormatUtils.isNotBlank(value)) {
				params.add(new BasicNameValuePair(key, value));
			}
		}
		if (FormatUtils.isNotBlank(id)) {
			params.add(new BasicNameValuePair("id", id));
		}
		return params;
	}

	public void clearLog() {
		getPrefs().edit().clear().apply();
	}
}
