/*
 * Parcelable bundle of what the point detail screen shows: a GeoPoint, an optional PointDescriptor
 * item, a list index, a label, a shown flag, a zoom and an auto-open flag. The derived getters
 * prefer the item: title, address, description, segments and object id are null without it.
 * getIcon and getPlaceName fall back to the point's route description. writeToParcel and the
 * private Parcel constructor keep one field order, encode a null index as -1 and store booleans as
 * single bytes.
 */
package com.welrira.ui.activity.search.fragments;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.WelriRa.R;
import com.welrira.geo.AddressPoint;
import app.data.Node;
import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.net.protocol.objects.Image;
import com.welrira.net.protocol.objects.ObjectReference;
import com.welrira.net.protocol.objects.PointDescriptor;
import com.welrira.net.protocol.objects.PointSegment;
import com.welrira.net.protocol.objects.RouteDescription;
import com.welrira.services.context.ContextService;
import com.welrira.ui.graphics.DrawableKey;
import app.graphics.DrawableFactory;
import app.map.draw.cache.IconType;
import com.welrira.utils.DataChunkParcelable;

public final class PointsDetailFragmentParams  implements Parcelable
{
	public final static Creator<PointsDetailFragmentParams> CREATOR = new PointsDetailParamsCreator();

	/* -------------------------------------------------------------------------- */
	/* Fields																	  */
	/* -------------------------------------------------------------------------- */

	private GeoPoint point;
	/**
	 * Null when no index was given; it is parcelled as -1, so a real index of -1 also comes back
	 * as null.
	 */
	private Integer index;
	private PointDescriptor item;
	private boolean shown;
	private String label;
    /**
     * Starts as NaN; the starters without a zoom argument pass NaN as well.
     */
    private float zoom = Float.NaN;
    private boolean autoOpen;

	/* -------------------------------------------------------------------------- */
	/* Constructors																  */
	/* -------------------------------------------------------------------------- */

	// used by the creator
	PointsDetailFragmentParams(final Parcel source, final byte unused)
	{
		// Delegates to the private Parcel constructor; the byte argument is ignored and only gives
		// this package-visible entry its own signature.
		this(source);
	}

	public PointsDetailFragmentParams()
	{
	}

	private PointsDetailFragmentParams(final Parcel source)
	{
		this.point = GeoPoint.fromDataChunk(DataChunkParcelable.fromParcel(source));

		final int index = source.readInt();
		// Undoes the -1 encoding that writeToParcel uses for a null index.
		this.index = index == -1 ? null : Integer.valueOf(index);
		this.item = PointDescriptor.fromDataChunk(DataChunkParcelable.fromParcel(source));
		this.label = source.readString();
		// shown and autoOpen are stored as bytes, and any nonzero byte reads back as true.
		this.shown = source.readByte() != 0;
		this.zoom = source.readFloat();
		this.autoOpen = (source.readByte() != 0);
	}

	public final PointSegment[] getSegments()
	{
		return this.item != null ? this.item.getSegments() : null;
	}

	public final String getTitle()
	{
		return this.item != null ? this.item.getTitle() : null;
	}

	public final String getAddress()
	{
		return this.item != null ? this.item.getAddress() : null;
	}

	public final Long getObjectId()
	{
		// The id comes from the item's object reference, so a non-null item must have a reference.
		return this.item != null ? this.item.getObjectReference().getId() : null;
	}

	public final String getDescription()
	{
		return this.item != null ? this.item.getDescription() : null;
	}

	public final Drawable getIcon(final ContextService cs)
	{
		Drawable result = null;
		final DrawableFactory ip = cs.getDisplayContext();
		final Resources r = cs.getResources();

		if (this.item != null)
		{
			final Image icon = this.item.getIcon();
			// An icon image attached to the item is decoded from its stream; otherwise a layered
			// place-category drawable is built from the reference type.
			result = icon != null ? new BitmapDrawable(r, BitmapFactory.decodeStream(icon.openStream())) : ip.createDrawable(DrawableKey.ofLayered(this.item.getObjectReference().getType(), IconType.PLACE_CATEGORY));
		}
		else if (this.point != null)
		{
			final RouteDescription routeDescription = this.point.getRouteDescription();
			// For a bare point the checks run in order: a received message gives the received
			// icon, then an object reference gives its category icon, then an AddressPoint
			// location gives the address icon, and anything else gives the coordinates icon. With
			// neither item nor point the result stays null.
			if (this.point.getReceivedMessage() != null)
				result = r.getDrawable(R.drawable.received);
			else
				if (routeDescription.hasObjectReference())
					result = ip.createDrawable(DrawableKey.ofLayered(routeDescription.getObjectReference().getType(), IconType.PLACE_CATEGORY));
				else if (routeDescription.getLocation() instanceof AddressPoint)
					result = r.getDrawable(R.drawable.address);
				else
					result = r.getDrawable(R.drawable.coordinates);
		}

		return result;
	}

	public final String getPlaceName(final ContextService cs)
	{
		final ObjectReference objectReference;

		if (this.item != null)
			objectReference = this.item.getObjectReference();
		else
		{
			// The name is null when there is neither item nor point, or when the point's route
			// description has no object reference.
			if (this.point == null) return null;
			final RouteDescription routeDescription = this.point.getRouteDescription();
			if (!routeDescription.hasObjectReference()) return null;

			objectReference = routeDescription.getObjectReference();
		}

		// Looks up the reference type as a node id in the category filter tree and returns that
		// node's name, or null if no node matches.
		final Node poi = cs.getNavigationController().getCategoryFilter().getTree().findById(objectReference.getType());

		return poi != null ? poi.name : null;
	}

	/* -------------------------------------------------------------------------- */
	/* Parcelable implementation												  */
	/* -------------------------------------------------------------------------- */

	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
		dest.writeParcelable(DataChunkParcelable.wrap(point), flags);
		// Writes -1 for a null index, matching the Parcel constructor's decoding.
		dest.writeInt(this.index == null ? -1 : this.index);
		dest.writeParcelable(DataChunkParcelable.wrap(this.item), flags);
		dest.writeString(this.label);
		dest.writeByte((byte) (this.shown? 1 : 0));
		dest.writeFloat(this.zoom);
		// The last value written, and also the last read back in the Parcel constructor.
		dest.writeByte((byte) (this.autoOpen ? 1 : 0));
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	/* -------------------------------------------------------------------------- */
	/* Setters/getters															  */
	/* -------------------------------------------------------------------------- */

	public final GeoPoint getPoint()
	{
		return this.point;
	}

	public final void setPoint(final GeoPoint point)
	{
		this.point = point;
	}

	public final Integer getIndex()
	{
		return this.index;
	}

	public final void setIndex(final Integer index)
	{
		this.index = index;
	}

	public final PointDescriptor getItem()
	{
		return this.item;
	}

	public final void setItem(final PointDescriptor item)
	{
		this.item = item;
	}

	public final boolean isShown()
	{
		return this.shown;
	}

	public final void show()
	{
		this.shown = true;
	}

	public final void hide()
	{
		this.shown = false;
	}

	public final void setLabel(final String label)
	{
		this.label = label;
	}

	public final String getLabel()
	{
		return this.label;
	}

	public final void setZoom(final float zoom) 
	{
		this.zoom = zoom;
	}

	public final float getZoom() 
	{
		return this.zoom;
	}
	
	public final void setAutoOpen(final boolean autoOpen) 
	{
		this.autoOpen = autoOpen;
	}

	public final boolean isAutoOpen() 
	{
		return this.autoOpen;
	}
}
