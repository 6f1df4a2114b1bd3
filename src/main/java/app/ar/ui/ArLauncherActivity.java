/*
 * Sits in front of ArActivity. launch packs the items that have a point into an arShow intent for
 * this activity. On Android 6.0 and later, each resume checks the camera permission, and once it
 * is granted the intent's extras and action are forwarded to ArActivity and this activity
 * finishes.
 */
package app.ar.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.welrira.ar.ARPoint;
import com.welrira.ui.utils.PointListItem;

import java.util.ArrayList;
import java.util.Collection;

import app.listing.BaseActivity;

public class ArLauncherActivity extends BaseActivity {
    /**
     * True only until the first resume has made its check.
     */
    public boolean permissionPending = true;

    public static void launch(Context c, Collection<PointListItem> points) {
        Intent intent = new Intent(c, ArLauncherActivity.class);
        intent.setAction("com.welrira.arShow");
        ArrayList<ARPoint> list = new ArrayList<ARPoint>();
        for (PointListItem input : points) {
            if (input.point != null) {
                list.add(new ARPoint(input.point.location.getLocationInfo(), input.title,
                        input.subtitle, input.icon));
            }
        }
        intent.putExtra("params", list);
        c.startActivity(intent);
    }

    public final void launchArActivity() {
        Intent intent = new Intent(this, ArActivity.class);
        // Copies all extras and the action so that ArActivity's loadParams sees the same request.
        intent.putExtras(getIntent());
        intent.setAction(getIntent().getAction());
        startActivity(intent);
        finish();
    }

    @Override
    public void onPromptDismissed(String dismissKey) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission(Manifest.permission.CAMERA, false, permissionPending)) {
                launchArActivity();
            }
            permissionPending = false;
        } else {
            launchArActivity();
        }
    }

    /**
     * Callbacks an AR host provides; ArActivity implements them through ArErrorListener.
     */
    public interface ArHostCallbacks {
        void onCloseRequested();
        boolean hasCameraPermission();
    }

    public interface ArErrorListener extends ArHostCallbacks {
        void showArError();
    }

}
