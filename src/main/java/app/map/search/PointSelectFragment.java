/*
 * Shows the map point-selection screen and its select-point tutorial, checking on each touch-down
 * on the map whether the tutorial should appear. Once the service result arrives, the tracking
 * button confirms the point and clears the selection through the host activity.
 */
package app.map.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrira.WelriRa.R;

import app.core.service.AbstractCoreService;
import app.ui2.TutorialHelper;

public class PointSelectFragment extends BaseFragment {

    /**
     * The activity is cast to this in onCreate and must implement it.
     */
    public PointSelectFragment.PointSelectHost host;

    public View trackingButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = (PointSelectFragment.PointSelectHost) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.map_select_point_fragment, container, false);
        inflate.findViewById(R.id.map_layout).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                // Only on ACTION_DOWN, so the check runs once per gesture.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    TutorialHelper.showTutorialIfNeeded(view.findViewById(R.id.tutorial_select), TutorialHelper.TutorialItem.MAP_SELECT_POINT, null);
                }
                // Returning false leaves the touch unconsumed.
                return false;
            }
        });
        trackingButton = inflate.findViewById(R.id.tracking_button);
        TutorialHelper.displayTutorial(inflate.findViewById(R.id.tutorial_select), TutorialHelper.TutorialItem.MAP_SELECT_POINT, null, false, 0L, false);
        return inflate;
    }

    /**
     * The tracking button has no handler until this runs, and clicks while not resumed are
     * ignored.
     */
    @Override
    public void onResult(AbstractCoreService service) {
        trackingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                if (isResumed()) {
                    host.onPointConfirmed();
                    host.onSelectionCleared();
                }
            }
        });
    }

    /**
     * Callbacks the activity provides for confirming a point and clearing the selection.
     */
    public interface PointSelectHost {

        void onPointConfirmed();

        void onSelectionCleared();
    }
}
