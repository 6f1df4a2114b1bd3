package app.core.service;

import android.app.Service;
import android.os.Build;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import app.backlight.BacklightManager;
import app.job.JobExecutor;
import app.search.list.PointAction;

/**
 * The app's core service (ContextService is the one in use): the activities bind to it and reach
 * the app's components through it.
 */
public abstract class AbstractCoreService extends Service {

    /**
     * The platform line of crash reports and device info.
     */
    public static final String DEVICE_INFO = "Android " + Build.VERSION.RELEASE;

    /**
     * Runs the jobs of every screen; set by the service's injector.
     */
    public JobExecutor jobExecutor;
    /**
     * Screen brightness control; set by the service's injector.
     */
    public BacklightManager backlightManager;

    public JobExecutor getJobExecutor() {
        return jobExecutor;
    }

    public JobExecutor getConnector() {
        return jobExecutor;
    }

    public BacklightManager getRegistry() {
        return backlightManager;
    }

    public abstract String getRevisionInfo();

    public abstract String getBrandName();

    public abstract String getCrashLabel();

    /**
     * True when the service was started to run the app's startup.
     */
    public abstract boolean isStartupRequested();

    public abstract LocationListAdapter createListAdapter();

    /**
     * The list of points that the service's point lists show; a subclass makes the row views.
     */
    public abstract static class LocationListAdapter extends BaseAdapter {

        public final List<PointAction> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public PointAction getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
