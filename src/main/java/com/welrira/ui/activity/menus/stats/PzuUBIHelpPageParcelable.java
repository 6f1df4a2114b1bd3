/*
 * Parcelable holder for five strings taken from a DrivingRegulations model, passed to the stats
 * fragments as the optional help page. fromHelpPage turns a null model into null, which
 * PzuStatsData uses to leave the page out. The fields are written with writeValue and read back
 * with readValue in the same order, so null strings survive the round trip.
 */
package com.welrira.ui.activity.menus.stats;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.DrivingRegulations;

public class PzuUBIHelpPageParcelable implements Parcelable {
	public static final Parcelable.Creator<PzuUBIHelpPageParcelable> CREATOR = new Parcelable.Creator<PzuUBIHelpPageParcelable>() {
		public PzuUBIHelpPageParcelable createFromParcel(Parcel source) {
			return new PzuUBIHelpPageParcelable(source);
		}

		public PzuUBIHelpPageParcelable[] newArray(int size) {
			return new PzuUBIHelpPageParcelable[size];
		}
	};

	public final String title;
	public final String description;
	public final String heading;
	public final String link;
	public final String note;

	public PzuUBIHelpPageParcelable(final String title, final String description, String heading, String link, String note) {
		this.title = title;
		this.description = description;
		this.heading = heading;
		this.link = link;
		this.note = note;
	}

	public static PzuUBIHelpPageParcelable fromHelpPage(final DrivingRegulations data) {
		// Fields are filled in the constructor's parameter order: title, description, heading,
		// link, note.
		return data != null ? new PzuUBIHelpPageParcelable(data.lawfullyDrivingDescription, data.smoothDrivingDescription, data.regulationsUri, data.driveProgramUri, data.disclaimerHtml) : null;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue tags each value with its type, so a null field reads back as null; this order
		// must match the Parcel constructor.
		dest.writeValue(title);
		dest.writeValue(description);
		dest.writeValue(heading);
		dest.writeValue(link);
		dest.writeValue(note);
	}

	private PzuUBIHelpPageParcelable(Parcel in) {
		// The String casts require each value written to have been a String or null.
		this.title = (String)in.readValue(String.class.getClassLoader());
		this.description = (String)in.readValue(String.class.getClassLoader());
		this.heading = (String)in.readValue(String.class.getClassLoader());
		this.link = (String)in.readValue(String.class.getClassLoader());
		this.note = (String)in.readValue(String.class.getClassLoader());
	}
}
