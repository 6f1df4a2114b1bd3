/*
 * Immutable list of Payment entries serialized under "payments"; EMPTY is one shared zero-length
 * instance for when no payments exist.
 */
package app.model2;

import app.util.ImmutableArrayCollection;
import app.json.JsonObject;

public class PaymentList
extends ImmutableArrayCollection<Payment>
{
	public static final PaymentList	EMPTY = new PaymentList(new Payment[0]);

public PaymentList(Payment array[]) {	super(array);	}

public @Override JsonObject	toJsonObject()
{
	JsonObject	object = new JsonObject();
	object.putObjects("payments", items);
	return object;
}

}
