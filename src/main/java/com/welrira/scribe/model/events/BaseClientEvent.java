package com.welrira.scribe.model.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.welrira.scribe.model.LogCategory;

import java.util.Date;

/**
 * A client event of the scribe log model. Events are stored as JSON and read back as this type,
 * so the JSON names the concrete event in its "eventType" property.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "eventType",
        defaultImpl = LegacyLogEvent.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = LegacyLogEvent.class, name = "LegacyLogEvent"),
        @JsonSubTypes.Type(value = LifecycleEvent.class, name = "LifecycleEvent"),
        @JsonSubTypes.Type(value = CrashEvent.class, name = "CrashEvent"),
        @JsonSubTypes.Type(value = FilesInStorageEvent.class, name = "FilesInStorageEvent")
})
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BaseClientEvent {

    @JsonProperty("timestamp")
    public Date timestamp;
    @JsonProperty("category")
    public LogCategory category;
    @JsonProperty("message")
    public String message;
    @JsonProperty("userId")
    public String userId;
    @JsonProperty("brand")
    public String brand;

    public BaseClientEvent() {
        this.timestamp = new Date();
    }

    public BaseClientEvent(Date timestamp, LogCategory category, String userId, String brand) {
        this.timestamp = timestamp;
        this.category = category;
        this.userId = userId;
        this.brand = brand;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public LogCategory getCategory() {
        return category;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getBrand() {
        return brand;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseClientEvent that = (BaseClientEvent) o;
        return eq(timestamp, that.timestamp) && category == that.category && eq(message, that.message)
                && eq(userId, that.userId) && eq(brand, that.brand);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int result = timestamp != null ? timestamp.hashCode() : 0;
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        return result;
    }
}
