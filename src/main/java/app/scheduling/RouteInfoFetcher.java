/*
 * Fetches the travel time and a trip description for one origin–destination pair from the
 * trip_desc endpoint, as a Callable so it can run on an executor. call posts the coordinates and
 * user id as a form body and decodes the reply with the charset named in Content-Type, or UTF-8
 * otherwise. It then reads the metadata object of the first array element. Non-200 statuses and
 * any exception are logged and end in null, so callers must handle a null result.
 */
package app.scheduling;

import app.Endpoints;
import app.geo2.Coordinate;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RouteInfoFetcher implements Callable<WidgetRouteInfo> {

	public static final Logger log = LoggerFactory.getLogger(RouteInfoFetcher.class);

	public final Coordinate origin;
	public final Coordinate destination;
	public final String userId;

	/**
	 * Null coordinates are rejected here. A null userId is accepted, but it makes the URL encoding
	 * in call throw, which ends in a null result.
	 */
	public RouteInfoFetcher(Coordinate origin, Coordinate destination, String userId) {
		if (origin == null || destination == null) {
			throw new NullPointerException();
		} else {
			this.origin = origin;
			this.destination = destination;
			this.userId = userId;
		}
	}

	@Override public WidgetRouteInfo call() {
		String charsetName = "UTF-8";
		HttpURLConnection connection = null;
		try {
			// The null locale applies no localization, so the decimal point stays a dot. %f gives
			// six decimals and %%2C yields the encoded comma, so longitude 24.5, latitude 60.1
			// becomes coordinates=24.500000%2C60.100000, longitude first.
			String args = String.format((java.util.Locale) null, "coordinates=%f%%2C%f&coordinates=%f%%2C%f&uid=%s",
				origin.getLongitude(),
				origin.getLatitude(),
				destination.getLongitude(),
				destination.getLatitude(),
				URLEncoder.encode(userId, "UTF-8"));
			byte[] rawData = args.getBytes("UTF-8");

			connection = (HttpURLConnection) new URL(Endpoints.baseUrl + "trip_desc").openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setConnectTimeout(30 * 1000);
			connection.setReadTimeout(60 * 1000);
			connection.setDoOutput(true);

			try (OutputStream outputStream = connection.getOutputStream()) {
				outputStream.write(rawData, 0, rawData.length);
				outputStream.flush();
			}

			int statusCode = connection.getResponseCode();
			if (statusCode == HttpURLConnection.HTTP_OK) {
				String contentType = connection.getContentType();
				if (contentType != null) {
					// For "application/json; charset=ISO-8859-1" the second piece trims to
					// charset=ISO-8859-1 and sets the name. The key match is case-sensitive, so
					// "Charset=" leaves UTF-8.
					for (String attribute : contentType.split(";")) {
						String[] parts = attribute.trim().split("=");
						if (parts.length == 2 && "charset".equals(parts[0])) {
							charsetName = parts[1];
							break;
						}
					}
				}
				ByteArrayOutputStream tmpStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[128];
				int bytesRead;
				try (InputStream inputStream = connection.getInputStream()) {
					while ((bytesRead = inputStream.read(buffer)) != -1) {
						tmpStream.write(buffer, 0, bytesRead);
					}
				}

				String contentsStr = new String(tmpStream.toByteArray(), charsetName);

				JSONArray jsonResult = new JSONArray(contentsStr);
				JSONObject metadata = jsonResult.getJSONObject(0).getJSONObject("metadata");

				// Built with the two-argument constructor, so its timestamp stays 0.
				return new WidgetRouteInfo(metadata.getString("DURATION"), metadata.getString("TRIP_DESC"));
			} else {
				log.info("Error retrieving response: HTTP {}", statusCode);
			}
		} catch (Exception e) {
			log.error("Error retrieving response", e);
		} finally {
			// Runs on every path once a connection was opened, including the early null returns.
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}
}
