/*
 * Both constructors pass straight through to the parent, and no state of its own is added. The
 * parent's equals tests instanceof, so an instance can equal a plain PointListItem with identical
 * fields even though getAction differs.
 */
package com.welrira.ui.utils;

import android.os.Parcel;

import com.welrira.ui.graphics.DrawableKey;

import app.model2.FavoriteLocation;

/**
 * A point list item that differs only in reporting MY_SAVED_LOCATION. All fields, equality and
 * the parcel format come from PointListItem; its own creator reads it back as this class.
 */
public class MySavedLocationListItem extends PointListItem {
	public MySavedLocationListItem(String title,
								   String subtitle,
								   FavoriteLocation point,
								   DrawableKey icon,
								   String description,
								   DrawableKey nextIcon,
								   int position,
								   boolean divider,
								   boolean distanceToCurrentPositionAvailable,
								   Integer distance,
								   PointCategory category,
								   String phoneNumber,
								   boolean announceLocation,
								   String widgetText,
								   String widgetLineText,
								   boolean
											   everToActiveLocation) {
		// Arguments go to the parent by position, so position becomes index, divider becomes
		// highlighted, distance becomes count, phoneNumber becomes note, announceLocation becomes
		// flagged, and everToActiveLocation becomes enabled.
		super(title, subtitle, point, icon, description, nextIcon, position, divider, distanceToCurrentPositionAvailable, distance, category, phoneNumber, announceLocation, widgetText, widgetLineText, everToActiveLocation);
	}

	public MySavedLocationListItem(Parcel parcel) {
		// Reads the parent's parcel layout field by field; there is nothing extra to read.
		super(parcel);
	}

	@Override
	public PointActionType getAction() {
		return PointActionType.MY_SAVED_LOCATION;
	}

	/**
	 * This creator hides the parent's CREATOR, so a parcel written for this class is rebuilt as
	 * this class rather than as a plain item.
	 */
	public static final Creator<MySavedLocationListItem> CREATOR = new Creator<MySavedLocationListItem>() {
		@Override
		public MySavedLocationListItem createFromParcel(Parcel in) {
			return new MySavedLocationListItem(in);
		}

		@Override
		public MySavedLocationListItem[] newArray(int size) {
			return new MySavedLocationListItem[size];
		}
	};
}
