/*
 * Immutable collection of CategoryGroup entries parsed from the "package.groups" array.
 * toJsonObject writes the items back under that key, and parse returns null for a null node.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class PackageGroupList
	extends ImmutableArrayCollection<CategoryGroup>
{
	/**
	 * @param	json an object with a member <code>package.groups</code>
	 * to be parsed
	 */
	public PackageGroupList( JsonObject json )
	{
		super( toGroups( json ) );
	}

	private static CategoryGroup[] toGroups( JsonObject in )
	{
		// A missing array fails at its length with NullPointerException; an empty array yields an
		// empty list.
		JsonObject[] offeredGroups = (JsonObject[])in.get("package.groups");
		CategoryGroup[] out = new CategoryGroup[offeredGroups.length];
		for(int i=0;i<out.length;i++){
			out[i] = new CategoryGroup( offeredGroups[i] );
		}
		return out;
	}

	public static PackageGroupList parse( JsonNode node )
	{
		return node == null? null : new PackageGroupList( node.asObject() );
	}

	@Override
	public JsonObject toJsonObject()
	{
		JsonObject out = new JsonObject();
		out.putObjects( "package.groups", items );
		return out;
	}
}
