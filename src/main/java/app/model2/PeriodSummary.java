/*
 * Groups three InfoText parts (a summary, the active period and an array of earlier periods) with
 * a hint and a disclaimer. The constructor parses each sub-object through InfoText.parse.
 * toJsonObject writes hint, previous.periods and disclaimer unconditionally, but the two single
 * InfoText fields only when they are non-null. equals and hashCode cover all five fields with the
 * same null handling, which keeps them consistent with each other.
 */
package app.model2;

import app.json.JsonObject;

import java.util.Arrays;

public class PeriodSummary implements JsonObject.Convertible {

	public final InfoText summary;
	public final InfoText activePeriod;
	public final InfoText[] previousPeriods;
	public final String hint;
	public final String disclaimer;

	public PeriodSummary(JsonObject json) {
		this.summary = InfoText.parse((JsonObject) json.values.get("summary"));
		this.activePeriod = InfoText.parse((JsonObject) json.values.get("active.period"));

		// "previous.periods" must be present as a JsonObject[]; entries are parsed in order, so
		// indexes match the input.
		JsonObject[] jArr = (JsonObject[]) json.values.get("previous.periods");
		this.previousPeriods = new InfoText[jArr.length];

		for (int i = 0; i < this.previousPeriods.length; i++)
			this.previousPeriods[i] = InfoText.parse(jArr[i]);

		this.hint = (String) json.values.get("hint");
		this.disclaimer = (String) json.values.get("disclaimer");
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject result = new JsonObject();

		result.put("hint", this.hint);
		result.putObjects("previous.periods", previousPeriods);
		result.put("disclaimer", this.disclaimer);

		if (activePeriod != null)
			result.putObject("active.period", activePeriod);

		if (summary != null)
			result.putObject("summary", summary);

		return result;
	}

	@Override
	public boolean equals(Object other) {

		if (this == other)
			return true;

		if (other == null)
			return false;

		// Exact class comparison rather than instanceof, so an instance of a subclass is never
		// equal to a plain PeriodSummary.
		if (PeriodSummary.class != other.getClass())
			return false;

		PeriodSummary that = (PeriodSummary) other;

		// Equal when both are null; otherwise this side's equals decides.
		if (this.summary != null ? !this.summary.equals(that.summary)
				: that.summary != null) {
			return false;
		}

		if (this.activePeriod != null ? !this.activePeriod
				.equals(that.activePeriod) : that.activePeriod != null) {
			return false;
		}

		if (!Arrays.equals(previousPeriods, that.previousPeriods)) {
			return false;
		}

		if (this.hint != null ? !this.hint.equals(that.hint)
				: that.hint != null) {
			return false;
		}

		if (this.disclaimer != null ? !this.disclaimer.equals(that.disclaimer)
				: that.disclaimer != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Each null field contributes 0; e.g. all fields null with an empty previousPeriods array
		// gives 0, 0, 1, 31, then 961.
		int result = summary != null ? summary.hashCode() : 0;
		result = 31 * result + (activePeriod != null ? activePeriod.hashCode() : 0);
		result = 31 * result + Arrays.hashCode(previousPeriods);
		result = 31 * result + (hint != null ? hint.hashCode() : 0);
		result = 31 * result + (disclaimer != null ? disclaimer.hashCode() : 0);
		return result;
	}
}
