/*
 * Holds one analytics record: device, session, user and build identifiers, a timestamp and an
 * event type, all fixed at construction. It also carries a mutable map of extra parameters that
 * callers fill after creation through getParams. Equality and hashing cover every field, including
 * that map, and toString prints them all.
 */
package com.welrira.analytics;

import com.welrira.analytics.model.AnalyticsEventType;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvent {

    public final String androidId;
    public final String sessionId;
    public final Date timestamp;
    public final AnalyticsEventType eventType;
    public final String version;
    public final String brand;
    public final String userId;
    /**
     * The only mutable state is this map, created empty for each event. getParams hands out this
     * same map, so entries put through it change the event's equals, hashCode and toString.
     */
    public final Map<String, Object> params = new HashMap<>();

    /**
     * Yields an event whose identifying fields are all null and whose params map is empty. The
     * equals, hashCode and toString methods all accept these nulls.
     */
    public AnalyticsEvent() {
        this.androidId = null;
        this.sessionId = null;
        this.timestamp = null;
        this.eventType = null;
        this.version = null;
        this.brand = null;
        this.userId = null;
    }

    public AnalyticsEvent(String androidId, String sessionId, Date timestamp, AnalyticsEventType eventType, String version, String brand, String userId) {
        this.androidId = androidId;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.eventType = eventType;
        this.version = version;
        this.brand = brand;
        this.userId = userId;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Returns the stored Date instance itself, so changing it through this reference also changes
     * the event.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    public AnalyticsEventType getEventType() {
        return eventType;
    }

    public String getVersion() {
        return version;
    }

    public String getBrand() {
        return brand;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so an instance of any subclass
        // never equals an AnalyticsEvent.
        if (o == null || AnalyticsEvent.class != o.getClass()) return false;

        AnalyticsEvent that = (AnalyticsEvent) o;

        if (androidId != null ? !androidId.equals(that.androidId) : that.androidId != null) return false;
        if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null) return false;
        if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null) return false;
        // Event types are compared by reference, unlike the string and date fields, which use
        // equals.
        if (eventType != that.eventType) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;
        if (brand != null ? !brand.equals(that.brand) : that.brand != null) return false;
        if (userId != null ? !userId.equals(that.userId) : that.userId != null) return false;
        return params.equals(that.params);
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares with the multiply-by-31 scheme, counting null
        // as 0. Because params is part of the hash, adding params to an event already used as a
        // HashMap key or HashSet member changes its hash, and the event may then not be found
        // there.
        int result = androidId != null ? androidId.hashCode() : 0;
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (eventType != null ? eventType.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        result = 31 * result + params.hashCode();
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AnalyticsEvent{" +
                "androidId='" + androidId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", timestamp=" + timestamp +
                ", eventType=" + eventType +
                ", version='" + version + '\'' +
                ", brand='" + brand + '\'' +
                ", params=" + params +
                ", userId='" + userId + '\'' +
                '}';
    }
}
