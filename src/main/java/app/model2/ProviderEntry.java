/*
 * A named provider holding its ServiceInfo packages, read from "name" and a "packages" array and
 * written back under the same keys.
 */
package app.model2;

import app.util.ImmutableArrayCollection;
import app.json.JsonObject;

public class ProviderEntry
extends ImmutableArrayCollection<ServiceInfo>
{
	public final String name;

public ProviderEntry(JsonObject obj)
{
	super	(toServiceInfos(
			 (JsonObject[])obj.map.get("packages")));
	name = (String)obj.map.get("name");
}

private static ServiceInfo[] toServiceInfos(JsonObject[] arr)
{
	final ServiceInfo[]	wpl=new ServiceInfo[arr.length];

	for (int i=0;i<arr.length;i++) {
		                         JsonObject	wp =arr[i];
		wpl[i]=new ServiceInfo(wp);
	}

	return wpl;
}


public @Override JsonObject toJsonObject()
{
	JsonObject obj = new JsonObject();
	obj.put("name",this.name);
	obj.putObjects("packages",items);
	return obj;
}

@Override
public String toString()
{
	final String byName=this.name;

	// Output is the name, then "=", then the parent's string form of the packages.
	return byName+"="+super.toString();
}

}
