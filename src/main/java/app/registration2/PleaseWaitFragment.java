/*
 * Fragment whose only content is an inflated progress layout, with no state or logic.
 */
package app.registration2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;

public final class PleaseWaitFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the container's layout params are not applied to the
        // view.
        return inflater.inflate(R.layout.please_wait_progress_fragment, null, false);
    }
}
