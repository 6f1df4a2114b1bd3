/*
 * Immutable key that names a drawable by kind, resource id, optional icon layer and two scale
 * factors. The three factories fill the fields a kind does not use with null or zero. Equality and
 * hashing cover all five fields, and floatHash keeps the hash consistent with float comparison.
 * The parcel form writes the kind, id and both scales, and adds the layer only for layered keys.
 * The private parcel constructor reads the fields back in the same order.
 */
package com.welrira.ui.graphics;

import android.os.Parcel;
import android.os.Parcelable;

import app.map.draw.cache.IconType;
import app.util.GeoMath;

public class DrawableKey implements Parcelable {
	public enum DrawableKind {
		RESOURCE_DRAWABLE, RESOURCE_VECTOR, LAYERED_IMAGE
	}

	/**
	 * Plain resource: no layer and zero scales, so two keys for the same id are equal.
	 */
	public static DrawableKey ofResource(int resourceValue) {
		return new DrawableKey(DrawableKind.RESOURCE_DRAWABLE, resourceValue, null, 0, 0);
	}

	/**
	 * Only the vector kind carries scales; for example, ofVector(id, 2f, 2f) is not equal to
	 * ofVector(id, 1f, 1f).
	 */
	public static DrawableKey ofVector(int resourceValue, float scaleX, float scaleY) {
		return new DrawableKey(DrawableKind.RESOURCE_VECTOR, resourceValue, null, scaleX, scaleY);
	}

	public static DrawableKey ofLayered(int resourceValue, IconType layer) {
		return new DrawableKey(DrawableKind.LAYERED_IMAGE, resourceValue, layer, 0, 0);
	}

	public final DrawableKind kind;
	public final int resourceId;
	public final IconType layer;
	public final float scaleX;
	public final float scaleY;

	public DrawableKey(DrawableKind kind, int resourceId, IconType layer, float scaleX, float scaleY) {
		this.kind = kind;
		this.resourceId = resourceId;
		this.layer = layer;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof DrawableKey))
			return false;

		final DrawableKey otherKey = (DrawableKey) o;
		if (!GeoMath.equalsNullable(this.kind, otherKey.kind)) return false;
		if (this.resourceId != otherKey.resourceId) return false;
		if (this.scaleX != otherKey.scaleX) return false;
		if (this.scaleY != otherKey.scaleY) return false;
		if (!GeoMath.equalsNullable(this.layer, otherKey.layer)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Standard 31-multiplier combination over the same five fields that equals compares.
		int result = kind != null ? kind.hashCode() : 0;
		result = 31 * result + resourceId;
		result = 31 * result + floatHash(scaleX);
		result = 31 * result + floatHash(scaleY);
		result = 31 * result + (layer != null ? layer.hashCode() : 0);
		return result;
	}

	private static int floatHash(float value) {
		// 0.0f and -0.0f compare equal, so both hash alike
		return value == 0f ? 0 : Float.floatToIntBits(value);
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public final boolean isLayered() {
		return kind == DrawableKind.LAYERED_IMAGE;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The kind travels as its ordinal in one byte, so the order of the enum constants is part
		// of the parcel format.
		dest.writeByte((byte) kind.ordinal());
		dest.writeInt(resourceId);
		dest.writeFloat(scaleX);
		dest.writeFloat(scaleY);

		// the layer is only stored for layered images
		if (isLayered()) {
			// A layered key needs a non-null layer here, because its ordinal is written.
			dest.writeInt(layer.ordinal());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	private DrawableKey(Parcel in) {
		kind = DrawableKind.values()[in.readByte()];
		resourceId = in.readInt();
		scaleX = in.readFloat();
		scaleY = in.readFloat();
		// This relies on kind being assigned first, so isLayered decides whether a layer int
		// follows.
		layer = isLayered() ? IconType.values()[in.readInt()] : null;
	}

	public static final Creator<DrawableKey> CREATOR = new Creator<DrawableKey>() {
		@Override
		public DrawableKey createFromParcel(Parcel in) {
			return new DrawableKey(in);
		}

		@Override
		public DrawableKey[] newArray(int size) {
			return new DrawableKey[size];
		}
	};

}
