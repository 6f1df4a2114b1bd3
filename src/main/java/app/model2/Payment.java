/*
 * One payment option identified by a payment id and an operator id, with a url and an action,
 * mapped to the "id", "op.id", "url" and "action" keys; equality and hashing use all four fields.
 */
package app.model2;

import app.json.JsonObject;
import app.json.JsonObject.Convertible;

public class Payment
implements Convertible
{
	public final short	paymentId;
	public final short	operatorId;

	public final String	url,
						action;

public Payment(JsonObject obj)
{
	// Both ids are unboxed from Short, so "id" and "op.id" must be present.
	paymentId	=(Short) obj.map.get("id");
	operatorId	=(Short) obj.map.get("op.id");
	url			=(String)obj.map.get("url");
	action		=(String)obj.map.get("action");
}

public @Override JsonObject
toJsonObject()
{
	JsonObject	object = new JsonObject();

	object.map.put("id",	paymentId	);
	object.map.put("op.id",	operatorId	);
	object.put("url",	url			);
	object.put("action",action		);

	return object;
}

public @Override boolean
equals(Object other)
{
	// Matches only the exact Payment class, not subclasses. The url and action comparisons accept
	// null values.
	if (this==other) return true;
	if (other==null) return false;
	final Class<Payment>clazz = Payment.class;
	if (clazz!=other.getClass()) return false;
	final Payment o=(Payment)other;
	if (this.paymentId!=o.paymentId) return false;
	if (this.operatorId!=o.operatorId) return false;
	if (this.url==null ? o.url!=null : !this.url.equals(o.url)) return false;
	if (this.action==null ? o.action!=null : !this.action.equals(o.action)) return false;
	return true;
}

public @Override int
hashCode()
{	int
	result= 31 + paymentId;
	result= 31*result + this.operatorId;
	result= 31*result + (this.url==null ? 0 : this.url.hashCode());
	result= 31*result + (this.action==null ? 0 : this.action.hashCode());

	return result;
}

}
