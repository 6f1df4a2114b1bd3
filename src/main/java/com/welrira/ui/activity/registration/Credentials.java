/*
 * Holds a username and password as an immutable pair that can travel in a Parcel, with value
 * equality in which either field may be null. writeToParcel writes username then password, and the
 * private Parcel constructor reads them back in that order, so the two must change together.
 */
package com.welrira.ui.activity.registration;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.GeoMath;

public class Credentials implements Parcelable {
    public final String username;
    public final String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (!(o instanceof Credentials)) {
            return false;
        }

        final Credentials that = (Credentials) o;

        if (!GeoMath.equalsNullable(this.username, that.username)) {
            return false;
        }

        if (!GeoMath.equalsNullable(this.password, that.password)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // A null field counts as 0: username "a" with a null password gives 31*0+97 = 97, then
        // 31*97+0 = 3007.
        result = 31 * result + ((this.username != null) ? this.username.hashCode() : 0);
        result = 31 * result + ((this.password != null) ? this.password.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.username);
        out.writeString(this.password);
    }

    private Credentials(Parcel in) {
        this.username = in.readString();
        this.password = in.readString();
    }

    public static final Parcelable.Creator<Credentials> CREATOR =
            new Parcelable.Creator<Credentials>() {
        public Credentials createFromParcel(Parcel in) {
            return new Credentials(in);
        }

        public Credentials[] newArray(int size) {
            return new Credentials[size];
        }
    };
}
