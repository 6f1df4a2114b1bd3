/*
 * Carries the client's version, locale, brand, device details and optional identifiers, and writes
 * them into a JsonObject under short keys. The object only turns fields into JSON. The constructor
 * fixes which fields must be present, and toJsonObject and toString read those final fields
 * without further checks. The device info is nested as its own JSON object.
 */
package app.model2;

import app.json.JsonObject;
import java.util.Arrays;

public class ClientConfig implements JsonObject.Convertible {

	public final String version;
	public final String build;
	public final String locale;
	public final String audio;
	public final String audioQuality;
	public final String brand;
	public final int deviceCode;
	public final Boolean betaMode;
	public final DeviceInfo deviceInfo;
	public final String[] emailHashes;
	public final String variant;
	public final String[] imsi;

	/**
	 * The parameter order differs from the field order: emailHashes comes before deviceInfo, so
	 * callers must match the constructor and not the field list.
	 */
	public ClientConfig(String version, String build, String locale,
			            String audio, String audioQuality, String brand, int deviceCode, Boolean betaMode,
			            String[] emailHashes, DeviceInfo deviceInfo, String variant, String[] imsi) {
		// Only version, locale, brand and deviceInfo are required; every other reference may be
		// null.
		if (version == null || locale == null || brand == null || deviceInfo == null)
			throw new NullPointerException();
		this.version = version;
		this.build = build;
		this.locale = locale;
		this.audio = audio;
		this.audioQuality = audioQuality;
		this.brand = brand;
		this.deviceCode = deviceCode;
		this.betaMode = betaMode;
		this.deviceInfo = deviceInfo;
		this.emailHashes = emailHashes;
		this.variant = variant;
		this.imsi = imsi;
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		// Nullable values go through put2. The primitive deviceCode is put straight into entries
		// because it can never be null.
		result.put2("ver", version);
		result.put2("build", build);
		result.put2("loc", locale);
		result.put2("audio", audio);
		result.put2("audio.quality", audioQuality);
		result.put2("brand", brand);
		result.entries.put("dev", deviceCode);
		result.put2("beta", betaMode);
		result.putObject("devinfo", deviceInfo);
		// The wp7.attrs key is written with a null Convertible every time, whatever this object
		// holds.
		result.putObject("wp7.attrs", (JsonObject.Convertible) null);
		result.put2("eml.hsh", emailHashes);
		result.put2("variant", variant);
		result.put2("imsi", imsi);
		return result;
	}

	@Override
	public String toString() {
		// Email hashes are shown through Arrays.asList so that their contents print rather than
		// the array identity. The wp7Attributes slot always prints null.
		return (new StringBuilder("ClientConfig [version="))
				.append(version)
				.append(", build=").append(build)
				.append(", locale=").append(locale)
				.append(", audio=").append(audio)
				.append(", audioQuality=").append(audioQuality)
				.append(", brand=").append(brand)
				.append(", betaMode=").append(betaMode)
				.append(", deviceCode=").append(deviceCode)
				.append(", deviceInfo=").append(deviceInfo)
				.append(", wp7Attributes=").append((Object) null)
				.append(", email#=").append(this.emailHashes == null ? null : Arrays.asList(this.emailHashes))
				.append(", variant=").append(variant)
				.append("]")
				.toString();
	}

}
