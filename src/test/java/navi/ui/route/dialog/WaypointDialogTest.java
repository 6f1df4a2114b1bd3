package navi.ui.route.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.utils.DataChunkParcelable;

import app.manager.RouteFixture;
import app.model2.FavoriteLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WaypointDialogTest {

    // On the way to a via point the user chooses to skip it: the screen hears of the next one.
    @Test
    public void skippingToTheNextWaypointReachesTheScreen() {
        RouteDialogHost host = Robolectric.buildActivity(RouteDialogHost.class).setup().get();
        FavoriteLocation via = new FavoriteLocation("Market", RouteFixture.waypoint(52.0, 21.01));
        FavoriteLocation destination = new FavoriteLocation("Home", RouteFixture.waypoint(52.0, 21.02));
        Bundle arguments = new Bundle();
        arguments.putParcelable("param.left", DataChunkParcelable.wrap(via));
        arguments.putParcelable("param.right", DataChunkParcelable.wrap(destination));
        WaypointDialog dialog = new WaypointDialog();
        dialog.setArguments(arguments);
        dialog.show(host.getSupportFragmentManager(), "waypoint_switch_dialog");
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        assertEquals(via.getName(), ((TextView) dialog.getDialog().findViewById(R.id.activeWaypointText)).getText().toString());
        assertEquals(destination.getName(), ((TextView) dialog.getDialog().findViewById(R.id.nextWaypointText)).getText().toString());
        assertFalse(dialog.isCancelable());
        dialog.getDialog().findViewById(R.id.nextWaypoint).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(destination, host.reported.get(0));
        assertNull(dialog.getDialog());
    }
}
