/*
 * Holds a route in one of two shapes: a bare route request, or a stored declaration with extra
 * details. Each public constructor rejects null, fills one of the two fields and leaves the other
 * null. The getters read from the details when they are present and otherwise return fixed
 * defaults, except getDeclaration, which falls back to the bare request. Equality and hashing are
 * built on these derived getter values rather than on which field is set. Parceling writes both
 * fields through DataChunkParcelable in a fixed order, and the private Parcel constructor reads
 * them back in that order.
 */
package com.welrira.services.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.utils.DataChunkParcelable;

import app.util.GeoMath;
import app.model2.StoredDeclaration;
import app.model2.RouteRequest;

import java.util.Date;
import java.util.UUID;

/**
 * Kontener na szczegóły wyznaczonej trasy.
 */
public final class RouteRepresentation implements Parcelable {
    /** Deklaracja trasy (nullable). */
    public final RouteRequest declaration;
    /** Szczegóły (nullable). */
    public final StoredDeclaration details;

    public RouteRepresentation(RouteRequest declaration) {
        if (declaration == null)
            throw new NullPointerException();
        this.declaration = declaration;
        this.details = null;
    }

    public RouteRepresentation(StoredDeclaration details) {
        if (details == null)
            throw new NullPointerException();
        this.declaration = null;
        this.details = details;
    }

    /**
     * Compares the webTrip flag, name, uuid, last-touched date and declaration, all taken through
     * the getters; the declaration uses plain equals, while the other values use the null-tolerant
     * helper.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        if (!(obj instanceof RouteRepresentation))
            return false;

        RouteRepresentation other = (RouteRepresentation) obj;
        return this.isWebTrip() == other.isWebTrip() && GeoMath.equalsNullable(this.getName(), other.getName())
                && GeoMath.equalsNullable(this.getUuid(), other.getUuid()) && GeoMath.equalsNullable(this.getLastTouched(), other.getLastTouched())
                && this.getDeclaration().equals(other.getDeclaration());
    }

    /**
     * Mixes the same five getter values that equals compares, using the usual multiply-by-31
     * scheme, with null counted as 0.
     */
    @Override
    public int hashCode() {
        int result = this.isWebTrip() ? 1 : 0;
        result = 31 * result + hashNullable(this.getName());
        result = 31 * result + hashNullable(this.getUuid());
        result = 31 * result + hashNullable(this.getLastTouched());
        result = 31 * result + hashNullable(this.getDeclaration());
        return result;
    }

    private static int hashNullable(Object o) {
        return o != null ? o.hashCode() : 0;
    }

    /**
     * Builds a new Date from the stored lastUsed value on every call; returns null when no details
     * are held.
     */
    public Date getLastTouched() {
        return this.details != null ? new Date(this.details.lastUsed) : null;
    }

    /**
     * A bare request yields an empty string rather than null, so equals and toString still get a
     * value.
     */
    public String getName() {
        return this.details != null ? this.details.name : "";
    }

    /**
     * When details are present, the request comes from the stored declaration and the directly
     * held request field is not consulted.
     */
    public RouteRequest getDeclaration() {
        return this.details != null ? this.details.declaration : this.declaration;
    }

    public UUID getUuid() {
        return this.details != null ? this.details.uuid : null;
    }

    public boolean hasDetails() {
        return this.details != null;
    }

    /**
     * Only stored details can mark a route as a web trip, so a bare request reports false.
     */
    public boolean isWebTrip() {
        return this.details != null && this.details.webTrip;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(RouteRepresentation.class.getSimpleName());
        sb.append("(uuid=");
        sb.append(this.getUuid());
        sb.append(", name=");
        sb.append(this.getName());
        sb.append(", decl=");
        sb.append(this.getDeclaration());
        sb.append(", webTrip=");
        sb.append(this.isWebTrip());
        sb.append(", lastTouched=");
        sb.append(this.getLastTouched());
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes declaration first and details second, wrapping each even when it is null; the private
     * Parcel constructor depends on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(DataChunkParcelable.wrap(this.declaration), flags);
        dest.writeParcelable(DataChunkParcelable.wrap(this.details), flags);
    }

    /**
     * Reads the two chunks in the order writeToParcel wrote them and rebuilds each through its
     * factory; unlike the public constructors, it performs no null checks.
     */
    private RouteRepresentation(Parcel from) {
        this.declaration = RouteRequest.fromPayload(DataChunkParcelable.fromParcel(from));
        this.details = StoredDeclaration.fromData(DataChunkParcelable.fromParcel(from));
    }

    public interface Marker {
    }

    /**
     * Parcelable creator; createFromParcel delegates to the private Parcel constructor.
     */
    public static final Parcelable.Creator<RouteRepresentation> CREATOR = new Creator<RouteRepresentation>() {
        @Override
        public RouteRepresentation createFromParcel(Parcel source) {
            return new RouteRepresentation(source);
        }

        @Override
        public RouteRepresentation[] newArray(int size) {
            return new RouteRepresentation[size];
        }
    };
}
