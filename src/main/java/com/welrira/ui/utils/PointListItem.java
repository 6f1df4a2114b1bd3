/*
 * Immutable row model for a list of points, reporting the POINT action. The two shorter
 * constructors chain to the full one and supply defaults: false for flagged and enabled, and null
 * for note, label and tag. Equality compares every field. The parcel layout is a fixed sequence,
 * written by writeToParcel and read back by the parcel constructor, and subclasses reuse it
 * unchanged.
 */
package com.welrira.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.ui.graphics.DrawableKey;
import com.welrira.utils.DataChunkParcelable;

import app.model2.FavoriteLocation;
import app.search.list.PointAction;
import app.util.GeoMath;

public class PointListItem implements PointAction, Parcelable {

	public enum PointCategory {
		PUBLIC_TRANSPORT, DEFAULT
	}

	public final DrawableKey icon;
	public final DrawableKey secondaryIcon;
	public final String title;
	public final String subtitle;
	public final String description;
	public final FavoriteLocation point;
	public final int index;
	public final boolean highlighted;
	public final boolean visible;
	public final Integer count;
	public final PointCategory type;
	public final String note;
	public final boolean flagged;
	public final String label;
	public final String tag;
	public final boolean enabled;

	/**
	 * Full constructor; the parameter fg is stored as flagged.
	 */
	public PointListItem(
			String title,
			String subtitle,
			FavoriteLocation point,
			DrawableKey icon,
			String description,
			DrawableKey secondaryIcon,
			int index,
			boolean highlighted,
			boolean visible,
			Integer count,
			PointCategory type,
			String note,
			boolean fg,
			String label,
			String tag,
			boolean enabled) {
		this.title = title;
		this.subtitle = subtitle;
		this.point = point;
		this.description = description;
		this.icon = icon;
		this.secondaryIcon = secondaryIcon;
		this.index = index;
		this.highlighted = highlighted;
		this.visible = visible;
		this.count = count;
		this.type = type;
		this.note = note;
		this.flagged = fg;
		this.label = label;
		this.tag = tag;
		this.enabled = enabled;
	}

	public PointListItem(
			String title,
			String subtitle,
			FavoriteLocation point,
			DrawableKey icon,
			String description,
			DrawableKey secondaryIcon,
			int index,
			boolean highlighted,
			boolean visible,
			Integer count,
			PointCategory type,
			String note,
			String label,
			String tag) {
		// Fixes both flagged and enabled to false.
		this(title, subtitle, point, icon, description, secondaryIcon, index, highlighted, visible, count, type, note, false, label, tag, false);
	}

	public PointListItem(
			String title,
			String subtitle,
			FavoriteLocation point,
			DrawableKey icon,
			String description,
			DrawableKey secondaryIcon,
			int index,
			boolean highlighted,
			boolean visible,
			Integer count,
			PointCategory type) {
		// Adds null note, label and tag, and the next constructor then adds the false defaults.
		this(title, subtitle, point, icon, description, secondaryIcon, index, highlighted, visible, count, type, null, null, null);
	}

	@Override
	public PointActionType getAction() {
		// Subclasses override this to report a different action while keeping the same data.
		return PointActionType.POINT;
	}

	public boolean isVisible() {
		return visible;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		// instanceof, not an exact class check, so a subclass with equal fields compares equal to
		// a base item.
		if (!(o instanceof PointListItem))
			return false;

		final PointListItem otherItem = (PointListItem) o;
		// Icons compare through DrawableKey.equals, that is by kind, id, layer and scales.
		if (!GeoMath.equalsNullable(this.icon, otherItem.icon)) return false;
		if (!GeoMath.equalsNullable(this.secondaryIcon, otherItem.secondaryIcon)) return false;
		if (!GeoMath.equalsNullable(this.title, otherItem.title)) return false;
		if (!GeoMath.equalsNullable(this.subtitle, otherItem.subtitle)) return false;
		if (!GeoMath.equalsNullable(this.description, otherItem.description)) return false;
		if (!GeoMath.equalsNullable(this.point, otherItem.point)) return false;
		if (this.index != otherItem.index) return false;
		if (this.highlighted != otherItem.highlighted) return false;
		if (this.visible != otherItem.visible) return false;
		if (!GeoMath.equalsNullable(this.count, otherItem.count)) return false;
		// Enum values are singletons, so reference comparison is enough, and two null types match.
		if (this.type != otherItem.type) return false;
		if (this.flagged != otherItem.flagged) return false;
		if (!GeoMath.equalsNullable(this.note, otherItem.note)) return false;
		if (!GeoMath.equalsNullable(this.label, otherItem.label)) return false;
		if (!GeoMath.equalsNullable(this.tag, otherItem.tag)) return false;
		return this.enabled == otherItem.enabled;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records the class name and allows null, so readParcelable with
		// DrawableKey's loader can find its CREATOR.
		dest.writeParcelable(icon, flags);
		dest.writeParcelable(secondaryIcon, flags);
		dest.writeString(title);
		dest.writeString(subtitle);
		dest.writeString(description);
		// The location is not parcelled itself; it travels as a DataChunkParcelable wrapper.
		dest.writeParcelable(DataChunkParcelable.wrap(point), flags);
		dest.writeInt(index);
		// Booleans are written as bytes, 1 for true and 0 for false.
		dest.writeByte((byte) (highlighted ? 1 : 0));
		dest.writeByte((byte) (visible ? 1 : 0));
		// writeValue tags the type, so a null count reads back as null and 5 reads back as 5.
		dest.writeValue(count);
		// The enum goes through Java serialization, which stores it by constant name, and null
		// stays null.
		dest.writeSerializable(type);
		dest.writeString(note);
		dest.writeByte((byte) (flagged ? 1 : 0));
		dest.writeString(label);
		dest.writeString(tag);
		dest.writeByte((byte) (enabled ? 1 : 0));
	}

	public PointListItem(Parcel parcel) {
		// Reads must match the write order exactly; moving one field on only one side shifts every
		// later read.
		icon = parcel.readParcelable(DrawableKey.class.getClassLoader());
		secondaryIcon = parcel.readParcelable(DrawableKey.class.getClassLoader());
		title = parcel.readString();
		subtitle = parcel.readString();
		description = parcel.readString();
		point = FavoriteLocation.parse(DataChunkParcelable.fromParcel(parcel));
		index = parcel.readInt();
		// Reads with == 1 while later flags use != 0; both agree for the 0 or 1 bytes written
		// above.
		highlighted = parcel.readByte() == 1;
		visible = parcel.readByte() == 1;
		count = (Integer) parcel.readValue(Integer.class.getClassLoader());
		type = (PointCategory) parcel.readSerializable();
		note = parcel.readString();
		flagged = parcel.readByte() != 0;
		label = parcel.readString();
		tag = parcel.readString();
		enabled = parcel.readByte() != 0;
	}

	/**
	 * Always builds the base class; a subclass must declare its own CREATOR to be read back as
	 * itself.
	 */
	public static final Creator<PointListItem> CREATOR = new Creator<PointListItem>() {
		@Override
		public PointListItem createFromParcel(Parcel in) {
			return new PointListItem(in);
		}

		@Override
		public PointListItem[] newArray(int size) {
			return new PointListItem[size];
		}
	};
}
