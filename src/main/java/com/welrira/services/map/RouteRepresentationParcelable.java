/*
 * Carries a RouteRepresentation through a Parcel as an int storage-type code followed by one data
 * chunk. For STORED routes the chunk holds the route result, and for MEMORY routes it holds the
 * route declaration. On reading, the code decides how RouteRepresentationFactory rebuilds the
 * representation from the chunk.
 */
package com.welrira.services.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.net.protocol.objects.RouteDeclaration;
import com.welrira.net.protocol.objects.RouteResult;
import com.welrira.utils.DataChunkParcelable;

public final class RouteRepresentationParcelable implements Parcelable {
	public static final Parcelable.Creator CREATOR = new RouteRepresentationCreator();

	private final RouteRepresentation route;

	// Lets the creator reach the private parcel constructor.
	RouteRepresentationParcelable(Parcel in, byte unused) {
		this(in);
	}

	public RouteRepresentationParcelable(RouteRepresentation route) {
		this.route = route;
	}

	private RouteRepresentationParcelable(Parcel in) {

		RouteStorageType type = RouteStorageType.fromCode(in.readInt());
		RouteRepresentationFactory provider = new RouteRepresentationFactory();
		DataChunkParcelable data = DataChunkParcelable.fromParcel(in);

		// A code that maps to neither STORED nor MEMORY leaves the route null, and getRoute then
		// returns null.
		switch (type) {
		case STORED:
			route = provider.forResult(RouteResult.fromChunk(data.getChunk()));
			break;
		case MEMORY:
			route = provider.forDeclaration(new RouteDeclaration(data.getChunk()));
			break;
		default:
			route = null;
		}

	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {

		// The code is written before the chunk because the parcel constructor reads it first to
		// decide how to decode the chunk.
		dest.writeInt(route.getStorageType().getCode());

		switch (route.getStorageType()) {
		case STORED:
			dest.writeParcelable(DataChunkParcelable.wrap(route.getRouteResult()), flags);
			break;
		case MEMORY:
			dest.writeParcelable(DataChunkParcelable.wrap(route.getRouteDeclaration()), flags);
			break;
		}

	}

	public final RouteRepresentation getRoute() {
		return route;
	}
}
