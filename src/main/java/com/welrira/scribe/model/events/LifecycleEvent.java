/*
 * Carries one lifecycle change of a named object, together with its lifecycle state and screen
 * orientation, as a client event whose three fields are serialized by Jackson under the names in
 * their annotations. The constructors that take a user and brand file the event under the SYSTEM
 * category, and the shorter of them stamps it with the current time. Equality, hashing and the
 * text form cover these three fields along with the state held by the base event.
 */
package com.welrira.scribe.model.events;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welrira.scribe.model.LifecycleState;
import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.ScreenOrientation;

import java.util.Date;

public class LifecycleEvent extends BaseClientEvent {

    @JsonProperty("objectName")
    public String objectName;
    @JsonProperty("state")
    public LifecycleState state;
    @JsonProperty("screenOrientation")
    public ScreenOrientation screenOrientation;

    /**
     * Jackson can create the event through this no-arg constructor and then fill in the annotated
     * public fields.
     */
    public LifecycleEvent() {
        super();
    }

    /**
     * Only the three event fields are set here; timestamp, category, user and brand keep whatever
     * the no-arg base constructor gives them.
     */
    public LifecycleEvent(final String objectName, final LifecycleState state, ScreenOrientation screenOrientation) {
        super();
        this.objectName = objectName;
        this.state = state;
        this.screenOrientation = screenOrientation;
    }

    public LifecycleEvent(final String objectName, final LifecycleState state, ScreenOrientation screenOrientation, final String userId, final String brand) {
        // The timestamp is taken at construction time, so two events built from the same arguments
        // a moment apart differ in their timestamp.
        this(objectName, state, screenOrientation, new Date(), userId, brand);
    }

    public LifecycleEvent(final String objectName, final LifecycleState state, ScreenOrientation screenOrientation, final Date timestamp, final String userId, final String brand) {
        super(timestamp, LogCategory.SYSTEM, userId, brand);
        this.objectName = objectName;
        this.state = state;
        this.screenOrientation = screenOrientation;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public ScreenOrientation getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(ScreenOrientation screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public LifecycleState getState() {
        return state;
    }

    public void setState(LifecycleState state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of instanceof, a subclass instance can compare equal to this class if every
        // compared field matches.
        if (!(o instanceof LifecycleEvent)) return false;
        // The timestamp, category and the other base fields must also match before the fields
        // below are checked.
        if (!super.equals(o)) return false;

        LifecycleEvent that = (LifecycleEvent) o;

        if (objectName != null ? !objectName.equals(that.objectName) : that.objectName != null) return false;
        if (state != that.state) return false;
        return screenOrientation == that.screenOrientation;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Hashes the same fields that equals compares, each step folding in with 31, and uses 0
        // for null, so equal events hash alike.
        result = 31 * result + (objectName != null ? objectName.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (screenOrientation != null ? screenOrientation.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Timestamp, category and message are read directly as base fields, while user and brand
        // go through their getters.
        return "LifecycleEvent{" +
                "objectName='" + objectName + '\'' +
                ", state=" + state +
                ", screenOrientation=" + screenOrientation +
                ", timestamp=" + timestamp +
                ", category=" + category +
                ", message='" + message + '\'' +
                ", userId='" + getUserId() + '\'' +
                ", brand='" + getBrand() + '\'' +
                '}';
    }
}
