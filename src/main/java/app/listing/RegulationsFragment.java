/*
 * Shows regulations passed as a JSON string argument in an expandable list. onCreateView inflates
 * the layout. onViewCreated parses the "extra.regulations" array into RegulationEntry objects and
 * hands them to a RegulationsAdapter.
 */
package app.listing;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.welrira.WelriRa.R;
import com.welrira.view.RegulationsView;

import app.ui3.RegulationEntry;
import app.ui3.RegulationsAdapter;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegulationsFragment extends Fragment {
    public RegulationsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.regulations_json_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The layout's view must be a RegulationsView, or the cast fails.
        ExpandableListView expandableListView = (RegulationsView) view.findViewById(R.id.regulations_expandable_view);
        Bundle args = getArguments();
        // Without arguments no adapter is set and the list stays empty.
        if (args != null) {
            Context context = RegulationsFragment.this.getContext();
            String regulations = args.getString("extra.regulations");
            RegulationsAdapter adapter;
            try {
                // A malformed string, or any element without a "text" field, throws into the
                // catch, so every entry is dropped, not just the bad one.
                JSONArray regulationsJson = new JSONArray(regulations);
                List<RegulationEntry> regulationEntries = new ArrayList<>();
                for (int i = 0; i < regulationsJson.length(); i++) {
                    JSONObject pair = regulationsJson.getJSONObject(i);
                    // The header is optional, so {"text":"A"} yields an entry with a null header.
                    String header = pair.has("header") ? pair.getString("header") : null;
                    String body = pair.getString("text");
                    regulationEntries.add(new RegulationEntry(header, body));
                }

                adapter = new RegulationsAdapter(context, regulationEntries);
            } catch (Exception e) {
                // Malformed regulations JSON: show an empty list
                adapter = new RegulationsAdapter(context, new ArrayList<RegulationEntry>());
            }
            expandableListView.setAdapter(adapter);
        }
    }
}
