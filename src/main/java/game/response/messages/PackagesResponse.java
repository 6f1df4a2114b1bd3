/*
 * Response packet that wraps "available.pkgs" in TitledProviders and "granted.pkgs" in
 * PackageGroupList.
 */
package game.response.messages;

import app.json.JsonObject;
import app.net.transport.Packet;
import app.model2.PackageGroupList;
import app.model2.TitledProviders;

public class PackagesResponse extends Packet {

	public PackagesResponse() {
		super(131083);
	}

	/**
	 * Neither getter checks for null; each call builds a new wrapper from the entry as it is
	 * stored.
	 */
	public TitledProviders getAvailable() {
		return new TitledProviders((JsonObject) getDefaultAttribute().entries.get("available.pkgs"));
	}

	public PackageGroupList getGranted() {
		return new PackageGroupList((JsonObject) getDefaultAttribute().entries.get("granted.pkgs"));
	}

}
