/*
 * Immutable list of PublicTransportOrder objects built by parse from the "public.transport.orders"
 * array and written back under the same key; a null node yields null.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class PublicTransportOrderList
		extends ImmutableArrayCollection<PublicTransportOrder>
{

	public static PublicTransportOrderList parse( JsonNode json)
	{
		if( json == null )
		{
			return null;
		}
		// A missing array fails at orders.length with NullPointerException; an empty one gives an
		// empty list.
		JsonObject[] orders = (JsonObject[])json.asObject().get("public.transport.orders");
		PublicTransportOrder[] items = new PublicTransportOrder[orders.length];
		for(int i=0;i<items.length;i++){
			items[i] = new PublicTransportOrder( orders[i] );
		}
		return new PublicTransportOrderList( items );
	}

	public PublicTransportOrderList( PublicTransportOrder[] items )
	{
		super( items );
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObject out = new JsonObject();
		out.putObjects("public.transport.orders", items);
		return out;
	}
}
