/*
 * Combines a payment list and an operator list read from nested objects: "payments" and
 * "operators" each hold an object whose key of the same name holds the array. toJsonObject writes
 * each list's own JSON object back under its key, so the nesting is kept.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class PaymentsAndOperators
implements Convertible
{
	public final PaymentList	payments;
	public final OperatorList	operators;

public PaymentsAndOperators(JsonObject obj)
{
	PaymentList		paymentList	= PaymentList	.EMPTY;
	OperatorList	operatorList= OperatorList	.EMPTY;

	final JsonObject	json_payl		= (JsonObject  )obj.map.get("payments");
	// Both nested objects and their arrays must be present; the EMPTY defaults set above are
	// replaced on every path that completes.
	final JsonObject[]	paylist			= (JsonObject[])json_payl.map.get("payments");
	final Payment[]		payments_array	= new Payment[paylist.length];

	for (int ip=0;ip<paylist.length;ip++) {
		final JsonObject		jop = paylist[ip];
		payments_array[ip]= new Payment(jop);
	}
	paymentList = new PaymentList(payments_array);

	final JsonObject	json_opl	= (JsonObject  )obj.map.get("operators");
	JsonObject			jsonop[]	= (JsonObject[])json_opl.map.get("operators");
	OperatorInfo[]		opl			= new OperatorInfo[jsonop.length];

	for (int io=0;io<opl.length;io++) {
		final JsonObject o	= jsonop[io];
		opl[io]				= new OperatorInfo(o);
	}
	operatorList = new OperatorList(opl);

	this.payments	= paymentList;
	this.operators	= operatorList;
}

public @Override JsonObject toJsonObject()
{
	final JsonObject obj=new JsonObject();
	obj.put("payments",
		payments.toJsonObject());
	obj.put("operators",
		operators.toJsonObject());
	return obj;
}

}
