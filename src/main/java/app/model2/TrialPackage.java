/*
 * Names a trial package by a provider index and a package index, plus a prePrompt string. Both
 * indexes are primitive ints, so "provider.idx" and "package.idx" must be present as Integers or
 * unboxing throws. toJsonObject writes them back with values.put.
 */
package app.model2;

import app.json.JsonObject;

public class TrialPackage implements JsonObject.Convertible {
	public final int providerIndex;
	public final int packageIndex;
	public final String prePrompt;

	public TrialPackage(JsonObject json) {
		this.providerIndex = (Integer) json.values.get("provider.idx");
		this.packageIndex = (Integer) json.values.get("package.idx");
		this.prePrompt = (String) json.values.get("pre.prompt");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();
		result.values.put("provider.idx", providerIndex);
		result.values.put("package.idx", packageIndex);
		result.put("pre.prompt", prePrompt);

		return result;
	}

	@Override
	public String toString() {
		return "TrialPackage [providerIndex=" + providerIndex + ", packageIndex=" + packageIndex
				+ ", prePrompt=" + prePrompt + "]";
	}
}
