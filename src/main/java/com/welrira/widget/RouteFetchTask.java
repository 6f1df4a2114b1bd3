package com.welrira.widget;

import android.content.Context;
import android.os.AsyncTask;

import com.welrira.net.protocol.objects.RouteDescription;
import com.welrira.ui.workflow.util.MultiRouteSettings;

import app.Endpoints;
import app.geo2.Coordinate;
import app.permission.check.ContextPermissionChecker;
import app.widget.cache.WidgetRouteCache;
import app.widget.cache.WidgetRouteInfoCache;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fetches, with the given HTTP client, the travel time and trip description from the widget's
 * last known position to one location: the trip description service the newer widget asks
 * (app.scheduling.RouteInfoFetcher), which takes the two points and the device id and no route
 * settings. Gives null without a known position and on any error or non-200 answer.
 */
public class RouteFetchTask extends AsyncTask<HttpClient, Void, RouteSummary2> {

	private static final Logger log = LoggerFactory.getLogger(RouteFetchTask.class);

	private final Context context;
	private final RouteDescription destination;

	public RouteFetchTask(Context context, RouteDescription destination, MultiRouteSettings settings) {
		this.context = context;
		this.destination = destination;
	}

	@Override
	protected RouteSummary2 doInBackground(HttpClient... clients) {
		Coordinate origin = WidgetRouteInfoCache.Companion.loadLastLocation(this.context);
		Coordinate target = this.destination.getLocation();
		if (origin == null || target == null) {
			return null;
		}
		try {
			List<NameValuePair> form = new ArrayList<NameValuePair>();
			// longitude first in each pair; a null locale keeps '.' as the decimal point
			form.add(new BasicNameValuePair("coordinates", String.format((java.util.Locale) null, "%f,%f", origin.getLongitude(), origin.getLatitude())));
			form.add(new BasicNameValuePair("coordinates", String.format((java.util.Locale) null, "%f,%f", target.getLongitude(), target.getLatitude())));
			form.add(new BasicNameValuePair("uid", WidgetRouteCache.INSTANCE.readDeviceId(this.context, new ContextPermissionChecker(this.context))));
			HttpPost post = new HttpPost(Endpoints.baseUrl + "trip_desc");
			post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));

			HttpResponse response = clients[0].execute(post);
			int statusCode = response.getStatusLine().getStatusCode();
			String contents = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (statusCode != 200) {
				log.info("Error retrieving response: HTTP {}", statusCode);
				return null;
			}
			JSONObject metadata = new JSONArray(contents).getJSONObject(0).getJSONObject("metadata");
			RouteSummary2 summary = new RouteSummary2();
			summary.duration = metadata.getString("DURATION");
			summary.trip = metadata.getString("TRIP_DESC");
			return summary;
		} catch (Exception e) {
			log.error("Error retrieving response", e);
			return null;
		}
	}
}
