/*
 * Immutable row data for a list entry: name, normal and selected icons, description, address,
 * location, priority, selected/visible/enabled flags and an optional badge count. It can be passed
 * through an Android Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. The point travels inside a DataChunkParcelable wrapper, and the
 * nullable badge count goes through writeValue/readValue.
 */
package com.welrira.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.ui.graphics.DrawableKey;
import com.welrira.utils.DataChunkParcelable;

public class PointListItemHolder implements Parcelable {

  /**
   * Android reads this static field by name to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new PointListItemHolderCreator();

  private final DrawableKey icon;
  private final DrawableKey selectedIcon;
  private final String name;
  private final String description;
  private final String address;
  private final GeoPoint point;
  private final int priority;

  private final boolean selected;
  private final boolean visible;
  private final Integer badgeCount;
  private final boolean enabled;

  /**
   * Icon-and-name entry: no description, point, address or selected icon, priority 1, not
   * selected, not visible, no badge, enabled.
   */
  public PointListItemHolder(String name, DrawableKey icon) {
    this(name, null, null, icon, null, null, 1, false, false, null, true);
  }

  public PointListItemHolder(String name, String description, GeoPoint point, DrawableKey icon, String address, DrawableKey selectedIcon, int priority, boolean selected, boolean  visible, Integer badgeCount, boolean enabled) {
    this.name = name;
    this.description = description;
    this.point = point;
    this.address = address;
    this.icon = icon;
    this.selectedIcon = selectedIcon;
    this.priority = priority;
    this.selected = selected;
    this.visible = visible;
    this.badgeCount = badgeCount;
    this.enabled = enabled;
  }

  /**
   * Reads must stay in the same order and use the same types as writeToParcel. A field added to
   * one side must be added at the same position in the other, or every later field is read from
   * the wrong bytes.
   */
  protected PointListItemHolder(Parcel src) {
    this.icon = (DrawableKey) src.readParcelable(DrawableKey.class.getClassLoader());
    this.selectedIcon = (DrawableKey) src.readParcelable(DrawableKey.class.getClassLoader());
    this.name = src.readString();
    this.description = src.readString();
    this.address = src.readString();
    // The point arrives as a DataChunkParcelable and is rebuilt by GeoPoint.fromDataChunk, the
    // reverse of the wrap done when writing.
    this.point = GeoPoint.fromDataChunk(DataChunkParcelable.fromParcel(src));
    this.priority = src.readInt();
    // Each boolean is stored as one byte, 1 for true; any other byte reads back as false.
    this.selected = src.readByte() == 1;
    this.visible = src.readByte() == 1;
    // readValue restores either an Integer or null, so a missing badge survives the round trip.
    this.badgeCount = (Integer) src.readValue(Integer.class.getClassLoader());
    this.enabled = src.readByte() == 1;
  }

  @Override
  public void writeToParcel(Parcel dst, int parcelableFlags) {
    dst.writeParcelable(this.icon, parcelableFlags);
    dst.writeParcelable(this.selectedIcon, parcelableFlags);
    dst.writeString(this.name);
    dst.writeString(this.description);
    dst.writeString(this.address);
    dst.writeParcelable(DataChunkParcelable.wrap(this.point), parcelableFlags);
    dst.writeInt(this.priority);
    dst.writeByte((byte) (selected ? 1 : 0));
    dst.writeByte((byte) (visible ? 1 : 0));
    dst.writeValue(badgeCount);
    dst.writeByte((byte) (enabled ? 1 : 0));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public final String getName() {
    return name;
  }

  public final String getDescription() {
    return description;
  }

  public final GeoPoint getPoint() {
    return point;
  }

  public final DrawableKey getIcon() {
    return icon;
  }

  public final String getAddress() { return address; }

  public final DrawableKey getSelectedIcon() { return selectedIcon; }

  public final int getPriority() {
    return priority;
  }

  public final boolean isVisible() {
    return visible;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final Integer getBadgeCount() {
    return badgeCount;
  }
}
