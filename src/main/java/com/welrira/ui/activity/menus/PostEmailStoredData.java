/*
 * Holds an immutable pair of an email and an enabled flag that can travel through Android parcels
 * and bundles. equals and hashCode both use the two fields, so equal objects hash alike.
 * writeToParcel and the private constructor must read and write the fields in the same order:
 * string first, then one byte.
 */
package com.welrira.ui.activity.menus;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.GeoMath;

public class PostEmailStoredData implements Parcelable {
    public final String email;
    public final boolean enabled;

    public PostEmailStoredData(String email, boolean enabled) {
        this.email = email;
        this.enabled = enabled;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (!(o instanceof PostEmailStoredData)) {
            return false;
        } else {
            final PostEmailStoredData that = (PostEmailStoredData) o;
            // The email is compared through GeoMath.equalsNullable, and the flag must match
            // exactly.
            return GeoMath.equalsNullable(this.email, that.email) && this.enabled == that.enabled;
        }
    }

    public int hashCode() {
        // A null email hashes as 0, so for example (null, true) gives 31 * 0 + 1 = 1.
        final int result = this.email != null ? this.email.hashCode() : 0;
        return 31 * result + (this.enabled ? 1 : 0);
    }

    private PostEmailStoredData(Parcel in) {
        this.email = in.readString();
        // The read order mirrors writeToParcel; any nonzero byte reads as true.
        this.enabled = in.readByte() != 0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
    }

    public static final Creator<PostEmailStoredData> CREATOR = new Creator<PostEmailStoredData>() {
        public PostEmailStoredData createFromParcel(Parcel in) {
            return new PostEmailStoredData(in);
        }

        public PostEmailStoredData[] newArray(int size) {
            return new PostEmailStoredData[size];
        }
    };
}
