/*
 * Parcelable state of a points list: its mode, query point, selected index, items, loaded flag,
 * title, maximum distance and sorted flag. writeToParcel writes the selected index, the query
 * point, the mode name, the items array, the loaded flag, the title, the maximum distance and the
 * sorted flag, in that order. The private Parcel constructor reads them in the same order. Items
 * are kept in a raw List but parcelled as a PointListItemHolder array, so every element must be a
 * PointListItemHolder.
 */
package com.welrira.ui.activity.search.fragments;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.ui.activity.search.PointsListMode;
import com.welrira.ui.utils.PointListItemHolder;
import com.welrira.util.QueryPoint;

import java.util.ArrayList;
import java.util.List;

public final class PointsListFragmentParams implements Parcelable
{
	public final static Creator<PointsListFragmentParams> CREATOR = new PointsListParamsCreator();

	/* -------------------------------------------------------------------------- */
	/* Fields					                								  */
	/* -------------------------------------------------------------------------- */

	private PointsListMode mode = PointsListMode.DEFAULT;

	private QueryPoint queryPoint;
	/**
	 * Starts at -1 until setSelectedIndex is called.
	 */
	private int selectedIndex = -1;
	/**
	 * A raw List; writeToParcel copies it into a PointListItemHolder array, which throws
	 * ArrayStoreException for any other element type.
	 */
	private List items;
	private boolean loaded;
	private String title;
	private float maxDistance;
	private boolean sorted;

	/* -------------------------------------------------------------------------- */
	/* Constructors																  */
	/* -------------------------------------------------------------------------- */

	// used by the creator
	PointsListFragmentParams(final Parcel parcel, final byte unused)
	{
		this(parcel);
	}

	public PointsListFragmentParams()
	{
	}

	private PointsListFragmentParams(final Parcel parcel)
	{
		this.selectedIndex = parcel.readInt();
		this.queryPoint = parcel.readParcelable(QueryPoint.class.getClassLoader());
		// Mode is stored by its enum name, and valueOf throws for a name that matches no constant.
		this.mode = PointsListMode.valueOf(parcel.readString());

		final Parcelable[] points = parcel.readParcelableArray(PointListItemHolder.class.getClassLoader());

		// A null array, which is what a null list writes, leaves items null, while an empty array
		// gives an empty ArrayList.
		if (points != null)
		{
			this.items = new ArrayList();

			for (Parcelable point : points)
				this.items.add((PointListItemHolder) point);
		}
		this.loaded = parcel.readByte() != 0;
		this.title = parcel.readString();
		this.maxDistance = parcel.readFloat();
		this.sorted = parcel.readByte() != 0;
	}

	/* -------------------------------------------------------------------------- */
	/* Parcelable implementation												  */
	/* -------------------------------------------------------------------------- */

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.selectedIndex);
		dest.writeParcelable(this.queryPoint, flags);
		// mode starts as DEFAULT, and name() needs it to be non-null here.
		dest.writeString(this.mode.name());

		final PointListItemHolder[] points = this.items != null ?
			   	(PointListItemHolder[]) this.items.toArray(new PointListItemHolder[this.items.size()]) : null;
		
		// A null items list is written as a null array, which the Parcel constructor reads back as
		// null.
		dest.writeParcelableArray(points, flags);

		dest.writeByte((byte) (this.loaded ? 1 : 0));
		dest.writeString(this.title);
		dest.writeFloat(this.maxDistance);

		dest.writeByte((byte) (this.sorted ? 1 : 0));
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	/* -------------------------------------------------------------------------- */
	/* setters/getters															  */
	/* -------------------------------------------------------------------------- */

	public final boolean hasQueryPoint()
	{
		// Tests the query point's options rather than the query point itself, so setQueryPoint
		// must have been called first.
		return this.queryPoint.getOptions() != null;
	}

	public final int getSelectedIndex()
	{
		return this.selectedIndex;
	}

	public final QueryPoint getQueryPoint()
	{
		return this.queryPoint;
	}

	public final PointsListMode getMode()
	{
		return mode;
	}

	public final CharSequence getTitle()
	{
		return this.title;
	}

	public final void setItems(final List items)
	{
		this.items = items;
	}

	public final List getItems()
	{
		return items;
	}

	public final void setMode(final PointsListMode mode)
	{
		this.mode = mode;
	}

	public final void setQueryPoint(final QueryPoint queryPoint)
	{
		this.queryPoint = queryPoint;
	}

	public final void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}

	public final boolean isLoaded()
	{
		return this.loaded;
	}

	public final void markLoaded()
	{
		// loaded changes only through markLoaded and clearLoaded, and it survives parcelling as a
		// single byte.
		this.loaded = true;
	}

	public final void clearLoaded()
	{
		this.loaded = false;
	}

	public final void setTitle(final String title)
	{
		this.title = title;
	}

	public final void setMaxDistance(final float maxDistance)
	{
		this.maxDistance = maxDistance;
	}

	public final float getMaxDistance()
	{
		return this.maxDistance;
	}

	public final void setSorted(final boolean sorted)
	{
		this.sorted = sorted;
	}

	public final boolean isSorted()
	{
		return this.sorted;
	}
}
