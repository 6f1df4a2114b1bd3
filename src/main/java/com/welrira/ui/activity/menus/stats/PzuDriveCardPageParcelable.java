/*
 * Holds the data of one card page (an id, an enabled flag, an optional image, several texts and
 * two long values) and moves it across a Parcel. fromLoyaltyCard builds a page from a loyalty card
 * model, converting the card's image through PngImageParcelable. The getters expose the image, the
 * two long values and the description.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.LoyaltyCard;
import app.model2.RawImage;

public class PzuDriveCardPageParcelable implements Parcelable {
    public final String id;
    public final boolean enabled;
    public final PngImageParcelable image;
    public final String title;
    public final String description;
    public final String footer;
    public final long startTime;
    public final long endTime;
    public final String code;
    public final String name;
    public final String note;

    public PzuDriveCardPageParcelable(String id, boolean enabled, RawImage image, String title, String description,
                                      String footer, long startTime, long endTime, String code, String name,
                                      String note) {
        this.id = id;
        this.enabled = enabled;
        // The image is converted at construction, so a null image stays null and the parcel holds
        // it in parcelable form.
        this.image = PngImageParcelable.fromImage(image);
        this.title = title;
        this.description = description;
        this.footer = footer;
        this.startTime = startTime;
        this.endTime = endTime;
        this.code = code;
        this.name = name;
        this.note = note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The boolean travels as one byte, and any non-zero byte is read back as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        // writeParcelable also records the class, so the image, or null, can be rebuilt on
        // reading.
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.footer);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.note);
    }

    public static final Creator<PzuDriveCardPageParcelable> CREATOR = new Creator<PzuDriveCardPageParcelable>() {
        public PzuDriveCardPageParcelable createFromParcel(Parcel in) {
            return new PzuDriveCardPageParcelable(in);
        }

        public PzuDriveCardPageParcelable[] newArray(int size) {
            return new PzuDriveCardPageParcelable[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so a change on one side
     * needs the same change on the other.
     */
    private PzuDriveCardPageParcelable(Parcel in) {
        id = in.readString();
        enabled = in.readByte() != 0;
        image = in.readParcelable(RawImage.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        footer = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        code = in.readString();
        name = in.readString();
        note = in.readString();
    }

    public static PzuDriveCardPageParcelable fromLoyaltyCard(LoyaltyCard card) {
        // A null card gives a null page.
        if (card == null) {
            return null;
        }
        // Card fields map by position onto the constructor: cardNo to id, activated to enabled,
        // barCode to image, activationFormUri to title, promotionDetailsUri to description,
        // promotionDetailsButtonLabel to footer, currentDistance and goalDistance to startTime and
        // endTime, hint to code, and the two activate button labels to name and note.
        return new PzuDriveCardPageParcelable(card.cardNo, card.activated, card.barCode,
            card.activationFormUri, card.promotionDetailsUri,
            card.promotionDetailsButtonLabel, card.currentDistance,
            card.goalDistance, card.hint, card.activateButtonFirstLabel, card.activateButtonSecondLabel);
    }

    public PngImageParcelable getImage() {
        return image;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getDescription() {
        return description;
    }
}
