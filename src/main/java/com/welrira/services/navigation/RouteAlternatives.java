/*
 * Collects the route variants offered as alternatives to one base route, wrapping each in a
 * RouteSummary tied to that route, plus an index given by the caller. Index, base route and
 * summaries travel through a Parcel in one fixed order.
 */
package com.welrira.services.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.net.protocol.objects.RouteDeclaration;
import com.welrira.net.protocol.objects.RouteVariant;
import com.welrira.ui.planner.RouteSummary;
import com.welrira.utils.DataChunkParcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteAlternatives implements Parcelable {
	public static final Parcelable.Creator CREATOR = new RouteAlternativesCreator();

	private final ArrayList routeSummaries = new ArrayList();
	private final int index;
	private final RouteDeclaration baseRoute;

	/**
	 * Reads in the order writeToParcel writes: index, base-route chunk, summaries.
	 */
	protected RouteAlternatives(Parcel in) {
		this.index = in.readInt();
		this.baseRoute = RouteDeclaration.fromParcelable(DataChunkParcelable.fromParcel(in));
		// readTypedList fills the list the field initializer already created, so the field can
		// stay final.
		in.readTypedList(this.routeSummaries, RouteSummary.CREATOR);
	}

	public RouteAlternatives(RouteDeclaration route, int index) {
		this.index = index;
		this.baseRoute = route;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.index);
		dest.writeParcelable(DataChunkParcelable.wrap(this.baseRoute), flags);
		dest.writeTypedList(this.routeSummaries);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final void addSummary(RouteVariant summary) {
		this.routeSummaries.add(new RouteSummary(summary, this.baseRoute));
	}

	public final boolean isSingle() {
		return this.routeSummaries.size() == 1;
	}

	public final List getRouteSummaries() {
		// Callers get a read-only view, and summaries added later still show through it.
		return Collections.unmodifiableList(this.routeSummaries);
	}

	public final int getIndex() {
		return this.index;
	}

	/**
	 * This parameter hides the field: it is a position in the summary list, not the stored index.
	 */
	public final String getSummaryName(int index) {
		return ((RouteSummary) this.routeSummaries.get(index)).getName();
	}

}
