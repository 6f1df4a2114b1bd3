/*
 * Immutable list of OperatorInfo entries serialized under "operators"; EMPTY is one shared
 * zero-length instance for use when there are no operators.
 */
package app.model2;

import app.util.ImmutableArrayCollection;
import app.json.JsonObject;

public class OperatorList
extends ImmutableArrayCollection<OperatorInfo>
{
	public static final OperatorList	EMPTY = new OperatorList(new OperatorInfo[0]);

public OperatorList(OperatorInfo array[]) {	super(array);	}

public @Override JsonObject	toJsonObject()
{
	JsonObject	object = new JsonObject();
	object.putObjects("operators", items);
	return object;
}

}
