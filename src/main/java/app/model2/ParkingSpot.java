/*
 * Describes one parking spot: a Place descriptor, hours, an optional icon held as a SoundFile,
 * HTML info, an array of active elements, optional ParkingAttributes and an image Checksum. The
 * constructor builds the nested objects from sub-objects of the JsonObject, and toJsonObject
 * writes them back under the same keys. equals compares every field, using GeoMath.equalsNullable
 * for single values and Arrays.equals for the element array. hashCode mixes only hours, htmlInfo
 * and the elements.
 */
package app.model2;

import app.json.JsonObject;
import app.util.GeoMath;

import java.util.Arrays;

public class ParkingSpot implements JsonObject.Convertible {

	public final Place descriptor;
	public final String hours;
	public final SoundFile icon;
	public final String htmlInfo;
	public final ActiveElement[] activeElements;
	public final ParkingAttributes parkingAttributes;
	public final Checksum imageRef;

	public ParkingSpot(JsonObject json) {
		// "descriptor" is wrapped without a null check, so the Place constructor receives whatever
		// the map holds.
		this.descriptor = new Place((JsonObject) json.values.get("descriptor"));
		this.hours = (String) json.values.get("hours");
		JsonObject ico = (JsonObject) json.values.get("icon");
		// icon and parking.attributes are optional; a missing sub-object leaves the field null
		// instead of calling a constructor.
		this.icon = ico == null ? null : new SoundFile(ico);
		this.htmlInfo = (String) json.values.get("html.info");

		{
			// "active.elements" must be present, because a null array throws at jArr.length; an
			// empty list has to arrive as an empty array.
			JsonObject[] jArr = (JsonObject[]) json.values.get("active.elements");
			ActiveElement[] aArr = new ActiveElement[jArr.length];

			for (int i = 0; i < aArr.length; i++)
				aArr[i] = new ActiveElement(jArr[i]);

			this.activeElements = aArr;
		}
		{
			JsonObject obj = (JsonObject) json.values.get("parking.attributes");

			this.parkingAttributes = obj != null ? new ParkingAttributes(obj) : null;
		}
		// Checksum.fromPacket receives null here when the "image.ref" key is absent.
		this.imageRef = Checksum.fromPacket((JsonObject) json.values.get("image.ref"));
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		result.putObject("descriptor", descriptor);
		result.put("hours", hours);
		result.putObject("icon", icon);
		result.put("html.info", htmlInfo);
		result.putObjects("active.elements", activeElements);
		result.putObject("parking.attributes", parkingAttributes);
		result.putObject("image.ref", imageRef);

		return result;
	}

	public Checksum getImageRef() {
		return imageRef;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (other == null)
			return false;
		if (!(other instanceof ParkingSpot))
			return false;
		ParkingSpot that = (ParkingSpot) other;
		if (!GeoMath.equalsNullable(descriptor, that.descriptor)) {
			return false;
		}
		if (!GeoMath.equalsNullable(hours, that.hours)) {
			return false;
		}
		if (!GeoMath.equalsNullable(icon, that.icon)) {
			return false;
		}
		if (!GeoMath.equalsNullable(htmlInfo, that.htmlInfo)) {
			return false;
		}
		if (!GeoMath.equalsNullable(parkingAttributes, that.parkingAttributes)) {
			return false;
		}
		if (!GeoMath.equalsNullable(imageRef, that.imageRef)) {
			return false;
		}
		// Elements are compared pairwise in order, so the same elements in a different order make
		// the spots unequal; two null arrays count as equal.
		if (!Arrays.equals(activeElements, that.activeElements)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Uses a subset of the fields that equals compares, so equal spots share a hash.
		int result = 31 + (hours == null ? 0 : hours.hashCode());
		// Example: hours "h", no htmlInfo and an empty element array give r = 31 + "h".hashCode(),
		// then 31*r + 0, then 31 times that plus 1, since Arrays.hashCode of an empty array is 1.
		result = 31 * result + (htmlInfo == null ? 0 : htmlInfo.hashCode());
		result = 31 * result + Arrays.hashCode(activeElements);
		return result;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(descriptor);

		if (hours != null)
			sb.append(", hrs=").append(hours);

		// Elements are appended inside braces with no separator between them, e.g. ",
		// Active={AB}".
		if (activeElements != null && activeElements.length > 0) {
			sb.append(", Active={");
			for (int i = 0; i < activeElements.length; i++)
				sb.append(activeElements[i]);
			sb.append('}');
		}

		if (htmlInfo != null) {
			sb.append(", HTML=").append(htmlInfo);
		}

		if (parkingAttributes != null) {
			// Appended straight after the previous text with no comma in front.
			sb.append(parkingAttributes.toString());
		}

		return sb.toString();
	}

}
