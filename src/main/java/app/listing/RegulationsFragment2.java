/*
 * Shows a plain regulations text passed in the "extra.regulations" argument. onCreate reads the
 * argument, onCreateView inflates the layout, and onViewCreated puts the text into its TextView.
 */
package app.listing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrira.WelriRa.R;

public class RegulationsFragment2 extends Fragment {

    public String regulationsText;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments the text stays null, and the view then shows empty.
            regulationsText = args.getString("extra.regulations");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.regulations_plain_text_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final TextView text = (TextView) view.findViewById(R.id.regulations_info_text);
        text.setText(regulationsText);
    }

}
