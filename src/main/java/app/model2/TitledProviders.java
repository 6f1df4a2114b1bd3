/*
 * A titled list of ProviderEntry groups with an optional trial package. The constructor parses a
 * "providers" array, a "title" string and an optional "trial.package" object; toJsonObject writes
 * the same three keys, and toString puts the title, the providers and any trial package on
 * separate lines.
 */
package app.model2;

import app.util.ImmutableArrayCollection;
import app.json.JsonNode;
import app.json.JsonObject;

public class TitledProviders
extends ImmutableArrayCollection<ProviderEntry>
{
	public final String title;
	public final TrialPackage trialPackage;

	public TitledProviders(JsonObject obj)
	{
		super(toProviders((JsonObject[]) obj.map.get("providers")));
		String byTitle = (String) obj.map.get("title");

		// A missing "trial.package" leaves trialPackage null instead of failing.
		JsonObject json = (JsonObject) obj.map.get("trial.package");
		TrialPackage trialPackage_;

		if (json != null) {
			json.asObject();
			trialPackage_ = new TrialPackage(json);
		}
		else
			trialPackage_ = null;

		this.title = byTitle;
		this.trialPackage = trialPackage_;
	}

private static ProviderEntry[] toProviders(JsonObject[] arr)
{
	final ProviderEntry[]	providers;

	// The "providers" array must be present, since its length sizes the result.
	providers = new ProviderEntry[arr.length];

	for (int i = 0; i < arr.length; i++) {
		JsonObject ent = arr[i];
		providers[i] = new ProviderEntry(ent);
	}
	return providers;
}

public static final TitledProviders fromOptional(final JsonNode node)
{
	// A null node yields null, not an empty instance.
	return node != null
			? new TitledProviders(node.asObject()) : null;
}

public @Override String toString() {
	StringBuilder result = new StringBuilder(
		new StringBuilder().append("title:")
			.append(this.title).append("\n").toString());

	result.append(super.toString());

	if (this.trialPackage != null) {
		result.append("\n").append("trialPackage: ").
			append(this.trialPackage).append("\n");
	}

	return result.toString();
}

public @Override JsonObject
toJsonObject()
{
	JsonObject obj = new JsonObject();

	obj.put      ("title", this.title);
	obj.putObject("trial.package", trialPackage);
	obj.putObjects ("providers",items);

	return obj;
}

}
