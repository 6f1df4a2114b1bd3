/*
 * Snapshots the device's screen size, memory and identity strings, and writes them to a JsonObject
 * map under short keys. No JSON constructor exists, so the data only flows outward.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class DeviceInfo implements Convertible {

	public final int screenWidth;
	public final int screenHeight;
	public final String imei;
	public final String udid;
	public final String vendorName;
	public final String modelName;
	public final String platform;
	public final String firmware;
	public final Boolean mockLocations;
	public final Long memFree;
	public final Long memTotal;
	public final String neAndroidId;

	/**
	 * memFree and memTotal come third and fourth here, before the strings, unlike the order in
	 * which the fields are declared.
	 */
	public DeviceInfo(int screenWidth, int screenHeight, Long memFree, Long memTotal, String imei, String udid, String vendorName, String modelName, String platform, String firmware, Boolean mockLocations, String neAndroidId) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.imei = imei;
		this.udid = udid;
		this.vendorName = vendorName;
		this.modelName = modelName;
		this.platform = platform;
		this.firmware = firmware;
		this.mockLocations = mockLocations;
		this.memFree = memFree;
		this.memTotal = memTotal;
		this.neAndroidId = neAndroidId;
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject n = new JsonObject();
		// The screen size is always written, because its fields are primitive ints.
		n.entries.put("scrw", this.screenWidth);
		n.entries.put("scrh", this.screenHeight);
		n.put("imei", this.imei);
		n.put("udid", this.udid);
		n.put("vendor", this.vendorName);
		n.put("model", this.modelName);
		n.put("platform", this.platform);
		n.put("firmware", this.firmware);
		// The boxed optional values are written only when they are non-null, and they are unboxed
		// first.
		if (this.mockLocations != null) {
			n.entries.put("mock.locations", (boolean) this.mockLocations);
		}
		if (this.memFree != null) {
			n.entries.put("mem.free", (long) this.memFree);
		}
		if (this.memTotal != null) {
			n.entries.put("mem.total", (long) this.memTotal);
		}
		if (this.neAndroidId != null) {
			n.put("ne.android.id", this.neAndroidId);
		}
		return n;
	}

	@Override
	public String toString() {
		// The string leaves out imei, memFree and memTotal.
		return new StringBuilder()
			.append("DeviceInfo [screenWidth=").append(this.screenWidth)
			.append(", screenHeight=").append(this.screenHeight)
			.append(", UDID=").append(this.udid)
			.append(", vendorName=").append(this.vendorName)
			.append(", modelName=").append(this.modelName)
			.append(", platform=").append(this.platform)
			.append(", firmware=").append(this.firmware)
			.append(", mockLocations=").append(this.mockLocations)
			.append(", neAndroidId=").append(this.neAndroidId)
			.append("]").toString();
	}

}
