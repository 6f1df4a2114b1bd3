package com.welrira.scribe.model.events;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welrira.scribe.model.LogCategory;

import java.util.Date;

/**
 * A position the GPS thread handed to its subscribers: the coordinates as text and as numbers,
 * speed, course and accuracy, the fix time and the provider that gave it.
 */
public class GpsLocationUpdatedEvent extends BaseClientEvent {

    @JsonProperty("latitudeText")
    public String latitudeText;
    @JsonProperty("latitude")
    public Double latitude;
    @JsonProperty("longitudeText")
    public String longitudeText;
    @JsonProperty("longitude")
    public Double longitude;
    @JsonProperty("speed")
    public Double speed;
    @JsonProperty("course")
    public Double course;
    @JsonProperty("accuracy")
    public Double accuracy;
    @JsonProperty("gpsTime")
    public String gpsTime;
    @JsonProperty("provider")
    public String provider;

    public GpsLocationUpdatedEvent() {
        super();
    }

    public GpsLocationUpdatedEvent(Date timestamp, String latitudeText, Double latitude, String longitudeText,
                                   Double longitude, Double speed, Double course, Double accuracy, String gpsTime,
                                   String provider, String message) {
        super(timestamp, LogCategory.GPS, null, null);
        this.latitudeText = latitudeText;
        this.latitude = latitude;
        this.longitudeText = longitudeText;
        this.longitude = longitude;
        this.speed = speed;
        this.course = course;
        this.accuracy = accuracy;
        this.gpsTime = gpsTime;
        this.provider = provider;
        this.message = message;
    }
}
