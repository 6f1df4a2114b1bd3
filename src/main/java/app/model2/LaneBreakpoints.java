/*
 * Holds the lanes that apply at one breakpoint, parsed from a "lanes" object array and a
 * "breakpoint" float and written back under the same keys.
 */
package app.model2;

import app.json.JsonObject;

public class LaneBreakpoints
implements CueData
{
	public final Lane[]	lanes;
	public final float	breakpoint;

public LaneBreakpoints(JsonObject obj)
{
	JsonObject[] arr=(JsonObject[]) obj.map.get("lanes");
	Lane[]	laneArr	= new Lane[arr.length];
	for (int i=0;i<laneArr.length;i++)
	{			laneArr[i]	= new Lane(arr[i])	;
				}

	lanes		=laneArr;
	breakpoint	=(Float)obj.map.get("breakpoint");
}

public @Override JsonObject
toJsonObject()
{
	final JsonObject obj = new JsonObject();

	obj.putObjects("lanes",this.lanes);
	obj.map.put("breakpoint",this.breakpoint);

	return obj;
}

public @Override String toString()
{
	// len is the last index: the loop appends each lane and closes the bracket on reaching it, so
	// an empty array returns "[]" before the loop.
	final int len=lanes.length-1;
	if (len==-1)
		return "[]";
	final StringBuffer buf=new StringBuffer();
	buf.append('[');
	for (int i=0;;i++) {
		buf.append(lanes[i]);
		if (i==len)
			return buf.append(']').toString();
		buf.append(", ");
	}
}

}
