/*
 * Parcelable copy of a consent prompt built from a PromptInfo, which counts as one message through
 * MessageCounter. The constructor maps fields crosswise: text comes from the prompt's title, title
 * from content, token from promptContent and version from description. Both flags start from
 * value.
 */
package com.welrira.constents;

import android.os.Parcel;
import android.os.Parcelable;

import app.messaging.MessageCounter;
import app.model2.PromptInfo;

public class UserConsentParcelable implements Parcelable, MessageCounter {
    public static final Parcelable.Creator<UserConsentParcelable> CREATOR =
            new Parcelable.Creator<UserConsentParcelable>() {
                public UserConsentParcelable createFromParcel(Parcel in) {
                    return new UserConsentParcelable(in);
                }

                public UserConsentParcelable[] newArray(int size) {
                    return new UserConsentParcelable[size];
                }
            };

    public final String key;

    public String text;

    public String title;

    public boolean accepted;

    public final boolean required;

    public String version;

    public String token;

    public UserConsentParcelable(PromptInfo consent) {
        this.key = consent.identifier;
        this.text = consent.title;
        this.title = consent.content;
        // Chained assignment: both start equal, but only accepted can change later, while required
        // stays fixed.
        this.accepted = this.required = consent.value;
        this.token = consent.promptContent;
        this.version = consent.description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.key);
        out.writeString(this.text);
        out.writeString(this.title);
        out.writeByte((byte) (this.accepted ? 1 : 0));
        out.writeByte((byte) (this.required ? 1 : 0));

        // The token is the only field written behind a presence byte: 1 followed by the string, or
        // 0 alone. The reader checks this byte before reading the string.
        if (this.token != null) {
            out.writeByte((byte) 1);
            out.writeString(this.token);
        } else {
            out.writeByte((byte) 0);
        }
        out.writeString(this.version);
    }

    public UserConsentParcelable(Parcel parcel) {
        this.key = parcel.readString();
        this.text = parcel.readString();
        this.title = parcel.readString();
        this.accepted = parcel.readByte() != 0;
        this.required = parcel.readByte() != 0;
        // When the presence byte is 0, token stays null.
        if (parcel.readByte() != 0) {
            this.token = parcel.readString();
        }
        this.version = parcel.readString();
    }

    @Override
    public int count() {
        // Each consent counts as exactly one item.
        return 1;
    }
}
