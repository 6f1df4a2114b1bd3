/*
 * Specializes HashedWrapper by supplying the object it wraps. createObject turns a "limits" array
 * of JsonObjects into LabelStyle entries and returns them in a StyleList, while the constructor
 * only passes repr up to HashedWrapper.
 */
package app.model2;

import g.a.tf.model.binary.LabelStyle;
import g.a.tf.model.binary.StyleList;
import app.json.JsonObject;

public class LimitsParser extends HashedWrapper {

	public LimitsParser(JsonObject repr) {
		super(repr);
	}

	@Override
	public JsonObject.Convertible createObject(JsonObject repr) {
		// A missing "limits" entry makes the length read below throw NullPointerException.
		JsonObject[] json = (JsonObject[]) repr.entries.get("limits");
		LabelStyle[] limits = new LabelStyle[json.length];
		for (int i = 0; i < limits.length; i++) {
			JsonObject o = json[i];
			// Elements are passed on unchanged and in input order, so index positions are
			// preserved.
			limits[i] = new LabelStyle(o);
		}
		return new StyleList(limits);
	}

}
