package app.map.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;

/**
 * Only inflates its layout, and every BaseFragment hook keeps its no-op default.
 */
public class MapBrowsingFragment extends BaseFragment {

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.map_browsing_fragment, container, false);
    }

}
