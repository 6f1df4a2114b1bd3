/*
 * Carries raw image bytes together with the image's width and height across a Parcel, and wraps a
 * model image into that form.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.RawImage;

public class PngImageParcelable implements Parcelable {
    public final byte[] data;
    public final int width, height;

    public PngImageParcelable(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public static PngImageParcelable fromImage(RawImage image) {
        // A missing image maps to null, so owners can hold a null image field.
        if (image == null) {
            return null;
        }
        return new PngImageParcelable(image.rawData, image.width, image.height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null array is written as a marker that createByteArray turns back into null.
        dest.writeByteArray(this.data);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public static final Creator<PngImageParcelable> CREATOR = new Creator<PngImageParcelable>() {
        public PngImageParcelable createFromParcel(Parcel in) {
            return new PngImageParcelable(in);
        }

        public PngImageParcelable[] newArray(int size) {
            return new PngImageParcelable[size];
        }
    };

    public PngImageParcelable(Parcel in) {
        // Reads in the order of writing: bytes, width, height.
        data = in.createByteArray();
        width = in.readInt();
        height = in.readInt();
    }
}
