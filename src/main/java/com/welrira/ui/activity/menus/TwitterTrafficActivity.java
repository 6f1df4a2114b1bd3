/*
 * Shows traffic messages for a city picked from a spinner. When the context service binds, the
 * city list fills the spinner, the saved city is selected again, and the service connector becomes
 * requestSender with loadCallback attached to it. requestTraffic puts the screen into its progress
 * state and runs a CityLocationRequest. loadCallback turns the response's messages into Notice
 * rows for MessageAdapter, or shows the empty text when there are none. UpdateListener waits for
 * one position fix and then posts requestTraffic on the main-looper handler unless it has been
 * cancelled. onPause cancels that listener, drops the location source and detaches loadCallback.
 */
package com.welrira.ui.activity.menus;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.view.ScreenTitle;

import app.ui3.CompatAlertBuilder;
import app.json.JsonObject;
import app.geo2.GeoPoint;
import app.net.transport.Packet;
import app.model2.City;
import app.model2.LocationInfo;
import app.model2.Notice;
import app.model2.TwitterCityList;
import game.response.messages.SearchResponse;
import app.preferences.PrefKey;
import app.request.CancelableTask;
import app.request.CityLocationRequest;
import app.core.service.AbstractCoreService;
import app.gps.GpsLocationManager;
import app.gps.LocationSource;
import app.gps.LocationSubscriber;
import app.listing.BaseActivity;
import app.listing.LogTags;
import app.ui.dialogs.TwitterTrafficSpinnerListener;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TwitterTrafficActivity extends BaseActivity {
    /**
     * Renders each Notice as its text plus an age: the day and short month when it is at least a
     * day old, otherwise whole hours, otherwise whole minutes.
     */
    public class MessageAdapter extends ArrayAdapter<Notice> {
        public MessageAdapter(Context context, int textViewResourceId, List<Notice> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Locale locale;
            // A recycled row is reused as it is, and a new row is inflated only when none is
            // passed in. Both texts are set again on every call, so no stale values stay on a
            // reused row.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.twitter_traffic_message_view, null);
            }
            Notice message = this.getItem(position);
            if (message != null) {
                TextView tvTitle = (TextView)convertView.findViewById(com.facebook.R.id.message);
                TextView tvNumber = (TextView)convertView.findViewById(R.id.arrival_time);
                // Either view may be missing from the inflated layout, so each one is filled only
                // when it is found.
                if (tvTitle != null) {
                    tvTitle.setText((CharSequence)message.message);
                }
                if (tvNumber != null) {
                    Date date = message.date;
                    // diff is the age in milliseconds, and every unit below is truncated. For
                    // example, a notice 2 h 30 min old gives diff 9,000,000, days 0 and hours 2,
                    // so the text is "2" followed by the hours suffix. One 59 minutes old gives
                    // "59" and the minutes suffix.
                    long diff = new Date().getTime() - date.getTime();
                    String timeText = null;
                    long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                    if (days > 0L) {
                        SimpleDateFormat sdf;
                        Configuration configuration = TwitterTrafficActivity.this.getResources().getConfiguration();
                        // From API 24 the first entry of the configuration's locale list is used.
                        // Older versions read the single locale field.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            locale = configuration.getLocales().get(0);
                            sdf = new SimpleDateFormat("dd MMM", locale);
                        } else {
                            locale = configuration.locale;
                            sdf = new SimpleDateFormat("dd MMM", locale);
                        }
                        timeText = sdf.format(date);
                    } else {
                        long hours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
                        if (hours > 0L) {
                            timeText = hours + TwitterTrafficActivity.this.getString(R.string.twitter_traffic_hours_sufix);
                        } else {
                            long minutes = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
                            timeText = minutes + TwitterTrafficActivity.this.getString(R.string.twitter_traffic_minutes_sufix);
                        }
                    }
                    tvNumber.setText((CharSequence)timeText);
                }
            }
            return convertView;
        }
    }

    /**
     * A one-shot location subscriber tied to one city. On the first fix it asks for that city's
     * traffic at the reported position.
     */
    public class UpdateListener
    implements LocationSubscriber {
        /**
         * Guards active, so a cancel and a fix being handled cannot interleave. Once cancel has
         * run, no new request is posted.
         */
        public final Object lock = new Object();
        public final City message;
        public boolean active;

        public UpdateListener(City message, TwitterTrafficSpinnerListener spinnerListener) {
            this.active = true;
            this.message = message;
        }

        public void cancel() {
            Object object = this.lock;
            synchronized (object) {
                this.active = false;
            }
        }

        @Override
        public void positionUpdated(boolean success, LocationInfo location, float vehicleSpeed, boolean moving) {
            // The listener removes itself on its first callback, even if it has been cancelled, so
            // later fixes send no further requests. It skips this when the activity has already
            // dropped its location source.
            if (TwitterTrafficActivity.this.locationProvider != null) {
                ((GpsLocationManager) TwitterTrafficActivity.this.locationProvider).removeListener(this);
            }
            Object object = this.lock;
            synchronized (object) {
                if (!this.active) {
                    return;
                }
                // requestTraffic changes view visibility, so it runs on the main looper and not on
                // the thread that delivered the fix.
                TwitterTrafficActivity.this.handler.post(new Runnable(){

                    @Override
                    public void run() {
                        TwitterTrafficActivity.requestTraffic(
                                TwitterTrafficActivity.this, UpdateListener.this.message.cityId, location.location);
                    }
                });
                return;
            }
        }

        @Override
        public void positionLost() {
        }
    }

    /**
     * Runs when the title's right icon is pressed. OK only closes the dialog. The other button
     * opens the URL string resource with ACTION_VIEW.
     */
    public Runnable stayUpdatedDialog = () -> {
        CompatAlertBuilder builder = new CompatAlertBuilder(TwitterTrafficActivity.this);
        builder.setMessage(R.string.twitter_traffic_stay_updated);
        builder.setPositiveButton(R.string.ok, (DialogInterface.OnClickListener)(dialog, which) -> {
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.twitter_traffic_stay_updated_btn, (DialogInterface.OnClickListener)(dialog, which) -> {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.getString(R.string.twitter_traffic_stay_updated_url)));
            this.startActivity(intent);
        });
        builder.create().show();
    };
    /**
     * Bound to the main looper, so runnables posted from UpdateListener run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in onServiceBound and cleared in onPause. It is cast to GpsLocationManager whenever a
     * listener is removed.
     */
    public LocationSource locationProvider;
    public TwitterTrafficActivity.UpdateListener updateListener;
    public JobExecutor requestSender;
    /**
     * Attached to the connector in onServiceBound. runJob does nothing, because requestTraffic
     * shows the progress view itself. createListener gives a callback only for CityLocationRequest
     * and returns null for any other request type.
     */
    public JobFactory loadCallback = new JobFactory(){

        @Override
        public <V, T extends CancelableTask<V>> void runJob(String id, boolean showProgress, T request) {
        }

        @Override
        public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(final T request) {
            if (request instanceof CityLocationRequest) {
                return (JobListener<V, T>) (JobListener) new BaseActivity.ContextCallback(){

                    @Override
                    public void onResult(CancelableTask request2, Object result) {
                        CityLocationRequest request22 = (CityLocationRequest)request2;
                        Packet packet = (SearchResponse)result;
                        TwitterTrafficActivity.this.logger.debug(LogTags.TRAFFIC, "Twitter traffic loaded");
                        Notice[] messages = null;
                        // The messages come from the "twrt.messages" value of the packet's default
                        // attribute. If the key is missing the array is null, and the empty text
                        // is shown.
                        JsonObject[] array = (JsonObject[]) packet.getDefaultAttribute().values.get("twrt.messages");
                        if (array != null) {
                            messages = new Notice[array.length];
                            for (int i = 0; i < messages.length; ++i) {
                                messages[i] = new Notice(array[i]);
                            }
                        }
                        List list = messages != null ? Arrays.asList(messages) : Collections.<Notice>emptyList();
                        // The progress view is always hidden, then either the empty text or the
                        // list is shown. A new adapter is set in both cases, so rows from an
                        // earlier city are replaced even when the new result is empty.
                        TwitterTrafficActivity.this.findViewById(R.id.progress).setVisibility(View.GONE);
                        if (list.isEmpty()) {
                            TwitterTrafficActivity.this.findViewById(R.id.twitter_traffic_empty).setVisibility(View.VISIBLE);
                        } else {
                            TwitterTrafficActivity.this.findViewById(R.id.list).setVisibility(View.VISIBLE);
                        }
                        MessageAdapter adapter = new MessageAdapter(TwitterTrafficActivity.this, R.layout.twitter_traffic_message_view, (List<Notice>)list);
                        ListView messageList = (ListView)TwitterTrafficActivity.this.findViewById(R.id.list);
                        messageList.setAdapter(adapter);
                    }
                };
            }
            return null;
        }
    };

    /**
     * cancel runs before the listener is removed, so a fix already in positionUpdated but not yet
     * in its synchronized block returns without posting. This expects locationProvider to be set
     * whenever updateListener is.
     */
    public final void cancelUpdateListener() {
        if (this.updateListener != null) {
            this.updateListener.cancel();
            ((GpsLocationManager) this.locationProvider).removeListener(this.updateListener);
            this.updateListener = null;
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.setContentView(R.layout.twitter_traffic_activity);
        ScreenTitle title = (ScreenTitle)this.findViewById(R.id.screen_title);
        title.setCaption(R.string.settings_menu_traffic_info);
        title.setIconRight(R.drawable.twitter_icon);
        // Pressing the title's right icon runs stayUpdatedDialog.
        title.setPressedIconRight(this.stayUpdatedDialog);
    }

    @Override
    public void onPause() {
        // This repeats cancelUpdateListener's steps only when a location source is held.
        // Afterwards locationProvider is null, so a late callback skips its own removal.
        if (this.locationProvider != null) {
            if (this.updateListener != null) {
                this.updateListener.cancel();
                ((GpsLocationManager) this.locationProvider).removeListener(this.updateListener);
                this.updateListener = null;
            }
            this.locationProvider = null;
        }
        AbstractCoreService service = this.getContextService();
        if (service != null) {
            // Detaches the factory that onServiceBound attached to the same connector.
            service.getConnector().removeListener(this.loadCallback);
        }
        super.onPause();
    }

    @Override
    public void onServiceBound(boolean success, ContextService contextService) {
        super.onServiceBound(success, contextService);
        TwitterCityList tCityList = contextService.syncManager.remoteDataManager.core.getTwitterCities();
        this.locationProvider = contextService.getLocationSource();
        // Copies the city list into an ArrayList that backs the spinner adapter.
        ArrayList<City> cities = new ArrayList<City>(tCityList);
        // With no cities, the spinner is hidden and the not-available text is shown. The connector
        // is still attached below.
        if (cities.size() > 0) {
            ArrayAdapter<City> adapter;
            Spinner spinner = (Spinner)this.findViewById(R.id.twitter_traffic_spinner);
            ArrayAdapter<City> arrayAdapter = adapter = new ArrayAdapter<City>((Context)this, R.layout.twitter_traffic_spinner_item, cities);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            if (spinner != null) {
                // The selection listener is set before the adapter and the saved selection, so it
                // is in place when the selection is restored.
                spinner.setOnItemSelectedListener(new TwitterTrafficSpinnerListener(this, spinner));
                spinner.setAdapter(adapter);
                // Restores the saved city by a linear scan for a matching id, and stops at the
                // first match. For example, saved id 7 with city ids [3, 7, 9] selects index 1.
                // With no match the spinner keeps its default position.
                long savedId = this.getPreferences().getLong(PrefKey.TWITTER_TRAFFIC_SELECTED_ID);
                for (int i = 0; i < cities.size(); ++i) {
                    if (savedId != cities.get(i).cityId.longValue()) continue;
                    spinner.setSelection(i);
                    break;
                }
            }
        } else {
            this.showEmptyMessage(R.string.twitter_traffic_not_available, true);
        }
        // requestSender is set only here, so requestTraffic does nothing until the service has
        // bound.
        this.requestSender = contextService.getConnector();
        this.requestSender.attach(this.loadCallback, false);
    }

    /**
     * Hides the list and the progress view and shows resId in the empty view. force also hides the
     * city spinner.
     */
    public final void showEmptyMessage(int resId, boolean force) {
        if (force) {
            this.findViewById(R.id.twitter_traffic_spinner).setVisibility(View.GONE);
        }
        this.findViewById(R.id.list).setVisibility(View.GONE);
        this.findViewById(R.id.progress).setVisibility(View.GONE);
        TextView emptyView = (TextView)this.findViewById(R.id.twitter_traffic_empty);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(resId);
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent((Context)activity, TwitterTrafficActivity.class));
    }

    /**
     * A no-op while requestSender is null. Otherwise the list and the empty text stay hidden and
     * the progress view stays visible until loadCallback's result arrives.
     */
    public static void requestTraffic(TwitterTrafficActivity activity, Long cityId, GeoPoint position) {
        if (activity.requestSender != null) {
            activity.findViewById(R.id.list).setVisibility(View.GONE);
            activity.findViewById(R.id.twitter_traffic_empty).setVisibility(View.GONE);
            activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
            activity.requestSender.executeJob(new CityLocationRequest(cityId, position), activity.loadCallback);
        }
    }

}
