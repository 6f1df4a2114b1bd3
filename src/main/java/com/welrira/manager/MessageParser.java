package com.welrira.manager;

import com.welrira.net.protocol.objects.GeoPoint;

import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.model2.FavoriteLocation;
import app.model2.Message2;
import app.model2.Waypoint;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds a location in the text of a received message, in the forms the app itself reads or
 * writes: a geo: URI ("geo:52.2297,21.0122?q=...", as another app hands one in), a link with lat
 * and lon parameters ("...?lat=52.2297&lon=21.0122", as the app's links give them), degrees,
 * minutes and seconds with hemispheres (52°13'46"N 21°00'43"E as the coordinates form writes
 * them, N52°13'46.92" E21°00'43.92" as GeoMath.appendDegrees does) or decimal degrees
 * ("52.22970, 21.01220", as a point's name and the coordinates form's decimal fields write
 * them). The point found carries the message: its sender, its text and when it came.
 */
public final class MessageParser {

    private static final String NUMBER = "(-?\\d{1,3}(?:\\.\\d+)?)";

    private static final Pattern GEO_URI = Pattern.compile("geo:" + NUMBER + "," + NUMBER);

    private static final Pattern LINK_LAT = Pattern.compile("[?&]lat=" + NUMBER);

    private static final Pattern LINK_LON = Pattern.compile("[?&]lon=" + NUMBER);

    private static final String DMS = "(\\d{1,3})\u00B0\\s*(\\d{1,2})'\\s*(\\d{1,2}(?:\\.\\d+)?)\"";

    /** Two values in degrees, minutes and seconds, each with its hemisphere before it. */
    private static final Pattern DMS_LEADING = Pattern.compile(
            "([NSEW])\\s*" + DMS + "[,\\s]+([NSEW])\\s*" + DMS);

    /** Two values in degrees, minutes and seconds, each with its hemisphere after it. */
    private static final Pattern DMS_TRAILING = Pattern.compile(
            DMS + "\\s*([NSEW])[,\\s]+" + DMS + "\\s*([NSEW])");

    /** Decimal degrees need their fraction, so that plain numbers in a text are no location. */
    private static final Pattern DECIMAL = Pattern.compile(
            "(?<![\\d.])(-?\\d{1,2}\\.\\d+)\\s*[,;]?\\s+(-?\\d{1,3}\\.\\d+)(?![\\d.])");

    private MessageParser() {
    }

    /** Null when the text names no location. */
    public static GeoPoint parse(String sender, String data) {
        if (data == null) {
            return null;
        }
        double[] coordinates = findCoordinates(data);
        if (coordinates == null || Math.abs(coordinates[0]) > 90 || Math.abs(coordinates[1]) > 180) {
            return null;
        }
        Date received = new Date();
        JsonObject message = new JsonObject();
        message.put2("sender", sender);
        message.put2("text", data);
        message.entries.put("received", received.getTime());
        Waypoint location = new Waypoint(new LocationPoint(new app.geo2.GeoPoint(coordinates[0], coordinates[1]), null), null);
        return new GeoPoint(new FavoriteLocation(null, received, location, new Message2(message), null, null).toJsonObject());
    }

    /** Latitude and longitude, from the first form found in the order the class comment names. */
    public static double[] findCoordinates(String text) {
        Matcher geo = GEO_URI.matcher(text);
        if (geo.find()) {
            return new double[] {Double.parseDouble(geo.group(1)), Double.parseDouble(geo.group(2))};
        }
        Matcher lat = LINK_LAT.matcher(text);
        Matcher lon = LINK_LON.matcher(text);
        if (lat.find() && lon.find()) {
            return new double[] {Double.parseDouble(lat.group(1)), Double.parseDouble(lon.group(1))};
        }
        Matcher leading = DMS_LEADING.matcher(text);
        if (leading.find()) {
            return orderByHemisphere(leading.group(1), dmsValue(leading, 2), leading.group(5), dmsValue(leading, 6));
        }
        Matcher trailing = DMS_TRAILING.matcher(text);
        if (trailing.find()) {
            return orderByHemisphere(trailing.group(4), dmsValue(trailing, 1), trailing.group(8), dmsValue(trailing, 5));
        }
        Matcher decimal = DECIMAL.matcher(text);
        if (decimal.find()) {
            return new double[] {Double.parseDouble(decimal.group(1)), Double.parseDouble(decimal.group(2))};
        }
        return null;
    }

    /** South and west are negative; a value given east or west first is the longitude. */
    private static double[] orderByHemisphere(String firstHemisphere, double first, String secondHemisphere, double second) {
        first = "S".equals(firstHemisphere) || "W".equals(firstHemisphere) ? -first : first;
        second = "S".equals(secondHemisphere) || "W".equals(secondHemisphere) ? -second : second;
        if ("E".equals(firstHemisphere) || "W".equals(firstHemisphere)) {
            return new double[] {second, first};
        }
        return new double[] {first, second};
    }

    /** Degrees, minutes and seconds from the three groups starting at the given one. */
    private static double dmsValue(Matcher dms, int group) {
        return Integer.parseInt(dms.group(group)) + Integer.parseInt(dms.group(group + 1)) / 60.0
                + Double.parseDouble(dms.group(group + 2)) / 3600.0;
    }
}
