/*
 * A search query that can be parcelled: free text plus an optional resolved location, point and
 * trip options, exposed through the SearchSource interface. The Parcel constructor reads the text
 * and then the three object fields, in the same order writeToParcel writes them. Each object field
 * travels as a DataChunkParcelable and is rebuilt by its type's fromDataChunk method.
 */
package com.welrira.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.model.search.SearchSource;
import com.welrira.net.protocol.objects.GeoPoint;
import com.welrira.net.protocol.objects.Trip;
import com.welrira.search.data.LocationData;
import com.welrira.utils.DataChunkParcelable;

public class QueryPoint implements Parcelable, SearchSource {

  public static final Parcelable.Creator CREATOR = new QueryPointCreator();

  private final String text;
  private final LocationData location;
  private final GeoPoint point;
  private final Trip options;

  /**
   * Copies text, location and point from any existing source and attaches the given trip options.
   */
  public QueryPoint(SearchSource source, Trip trip) {
    this(source.getText(), source.getLocation(), source.getPoint(), trip);
  }

  /**
   * Text-only query; location, point and options stay null.
   */
  public QueryPoint(String text) {
    this(text, null, null, null);
  }

    /**
     * Text with a known point but no location or trip options.
     */
    public QueryPoint(String text, GeoPoint point) {
    this(text, null, point, null);
  }

  private QueryPoint(String text, LocationData location, GeoPoint point, Trip trip) {
    this.text = text;
    this.location = location;
    this.point = point;
    this.options = trip;
  }

  /**
   * Field order here must match writeToParcel: text, location, point, options.
   */
  public QueryPoint(Parcel src) {
    this.text = src.readString();
    this.location = LocationData.fromDataChunk(DataChunkParcelable.fromParcel(src));
    this.point = GeoPoint.fromDataChunk(DataChunkParcelable.fromParcel(src));
    this.options = Trip.fromDataChunk(DataChunkParcelable.fromParcel(src));
  }

  @Override
  public final String getText() {
    return text;
  }

  @Override
  public final LocationData getLocation() {
    return location;
  }

  @Override
  public final GeoPoint getPoint() {
    return point;
  }

  public final Trip getOptions() {
    return options;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dst, int parcelableFlags) {
    dst.writeString(this.text);
    dst.writeParcelable(DataChunkParcelable.wrap(this.location), parcelableFlags);
    dst.writeParcelable(DataChunkParcelable.wrap(this.point), parcelableFlags);
    dst.writeParcelable(DataChunkParcelable.wrap(this.options), parcelableFlags);
  }

  @Override
  public String toString() {
    return super.toString();
  }

}
