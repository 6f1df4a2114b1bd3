package com.welrira.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Restores PointListItemHolder rows from parcels.
 */
public final class PointListItemHolderCreator implements Parcelable.Creator<PointListItemHolder> {

  @Override
  public PointListItemHolder createFromParcel(Parcel source) {
    return new PointListItemHolder(source);
  }

  @Override
  public PointListItemHolder[] newArray(int size) {
    return new PointListItemHolder[size];
  }
}
