/*
 * Holds settings for a nickname editor in a form that can be written to a Parcel and rebuilt from
 * it. writeToParcel and the Parcel constructor must handle the fields in the same order, which
 * differs from declaration order. That order is the two nested parcelables, the string array, both
 * ints, firstFlag, text, and then the last two flags.
 */
package com.welrira.socialized;

import android.os.Parcel;
import android.os.Parcelable;

public class NicknameEditorParams implements Parcelable {
	public boolean firstFlag;
	public int firstInt;
	public int secondInt;
	public String text;
	public boolean secondFlag;
	public boolean thirdFlag;
	public Parcelable primaryParcelable;
	public Parcelable secondaryParcelable;
	public String[] stringArray;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(primaryParcelable, flags);
		dest.writeParcelable(secondaryParcelable, flags);
		dest.writeStringArray(stringArray);
		dest.writeInt(firstInt);
		dest.writeInt(secondInt);
		// Each boolean goes out as a single byte, 1 or 0. The reader treats any nonzero byte as
		// true.
		dest.writeByte((byte) (firstFlag ? 1 : 0));
		dest.writeString(text);
		dest.writeByte((byte) (secondFlag ? 1 : 0));
		dest.writeByte((byte) (thirdFlag ? 1 : 0));
	}

	/**
	 * The platform uses this to rebuild instances through the Parcel constructor and to create
	 * typed arrays of them.
	 */
	public static final Parcelable.Creator<NicknameEditorParams> CREATOR = new Parcelable.Creator<NicknameEditorParams>() {
		@Override
		public NicknameEditorParams createFromParcel(Parcel source) {
			return new NicknameEditorParams(source);
		}

		@Override
		public NicknameEditorParams[] newArray(int size) {
			return new NicknameEditorParams[size];
		}
	};
	
	public NicknameEditorParams() {
	}
	
	public NicknameEditorParams(Parcel in) {
		// The class loader of this class lets readParcelable find the app's classes when
		// recreating the nested objects.
		this.primaryParcelable = in.readParcelable(NicknameEditorParams.class.getClassLoader());
		this.secondaryParcelable = in.readParcelable(NicknameEditorParams.class.getClassLoader());
		this.stringArray = in.createStringArray();
		this.firstInt = in.readInt();
		this.secondInt = in.readInt();
		this.firstFlag = in.readByte() != 0;
		this.text = in.readString();
		this.secondFlag = in.readByte() != 0;
		this.thirdFlag = in.readByte() != 0;
	}
}
