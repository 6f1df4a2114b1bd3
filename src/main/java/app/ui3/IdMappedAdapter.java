/*
 * String list adapter that reports, for each string, an id from a parallel id list and declares
 * those ids stable.
 */
package app.ui3;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.HashMap;
import java.util.List;

public class IdMappedAdapter extends ArrayAdapter<String> {
    public final HashMap<String, Integer> idMap;

    /**
     * Ids pair with strings by position, so objectIds needs at least as many entries as objects; a
     * repeated string keeps the last id.
     */
    public IdMappedAdapter(Context context, int textViewResourceId, List<String> objects, List<Integer> objectIds) {
        super(context, textViewResourceId, objects);
        this.idMap = new HashMap();

        for(int i = 0; i < objects.size(); ++i) {
            this.idMap.put(objects.get(i), objectIds.get(i));
        }

    }

    @Override
    public long getItemId(int position) {
        final String key = this.getItem(position);
        Integer val = this.idMap.get(key);
        // Strings with no mapping report id 0.
        if(val == null)
            val = new Integer(0);
        return (long)val;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
