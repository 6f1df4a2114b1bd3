/*
 * Shares the device position on a timer while a sharing token is set; a non-empty token is the
 * only sharing flag. updatePosition stores the latest position. startSharingLocation saves the
 * token to preferences and starts a single-thread scheduler. Each tick of that scheduler submits
 * an UpdateSharedLocationJob with the current position and token through the JobExecutor,
 * reporting to a lazily built PositionUpdateListener. stopSharingLocation clears the token, shuts
 * the scheduler down, removes the stored token and shows a toast. handleUserConsentsChanged calls
 * stopSharingLocation unless a granted live_localization consent is present.
 */
package app.location.sharing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.job.JobResultAdapter;
import app.job.JobExecutor;
import app.jobs.UpdateSharedLocationJob;
import app.model2.LocationInfo;
import app.model2.PromptInfo;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import kotlin.LazyKt;

import com.welrira.WelriRa.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ShareLocationManager2 implements ShareLocationManager {
    /**
     * Kotlin property metadata for the lazily delegated listener; entry 0 is read on each tick
     * just before the lazy value is fetched.
     */
    public static final KProperty[] listenerProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShareLocationManager2.class), "listener", "getListener()Lcom/welrira/ui/utils/jobs/BiStateJobListener;"))};
    public static final String tag = ShareLocationManager2.class.getSimpleName();
    /**
     * Set only by updatePosition; while it is null, scheduled ticks skip sending.
     */
    public LocationInfo position;
    /**
     * Null while no scheduler is running; startSharingLocation creates it only when null, and
     * stopSharingLocation clears it after shutdownNow.
     */
    public ScheduledExecutorService executor;
    public final Context context;
    public final DefaultPreferences preferences;
    public final JobExecutor jobExecutor;
    /**
     * Empty means not sharing; each tick reads this field afresh, so a later startSharingLocation
     * changes the token sent without restarting the scheduler.
     */
    public String token;
    public final Lazy listenerDelegate;

    public ShareLocationManager2(Context context, DefaultPreferences preferences, JobExecutor jobExecutor) {
        // checkParameterIsNotNull throws for a null argument, so the throw after it is never
        // reached; the same pattern guards every parameter check in this class.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (preferences == null) {
            Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        if (jobExecutor == null) {
            Intrinsics.checkParameterIsNotNull(jobExecutor, "jobExecutor");
            throw null;
        }
        this.context = context;
        this.preferences = preferences;
        this.jobExecutor = jobExecutor;
        // Starting empty makes a new manager report isSharingLocation false.
        this.token = "";
        // The job listener is created lazily on first use.
        final class ListenerInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new PositionUpdateListener(ShareLocationManager2.this);
            }

            public ListenerInitializer() {
                super(0);
            }
        }
        // The default Kotlin lazy is synchronized, so the scheduler thread and any other caller
        // get the same listener instance.
        this.listenerDelegate = LazyKt.lazy(new ListenerInitializer());
    }

    public static final String getTag() {
        return tag;
    }

    @Override
    public void updatePosition(boolean accepted, LocationInfo locationInfo, float speed, boolean hasFix) {
        if (locationInfo == null) {
            Intrinsics.checkParameterIsNotNull(locationInfo, "position");
            throw null;
        }
        this.position = locationInfo;
    }

    @Override
    public void stopSharingLocation() {
        this.token = "";
        ScheduledExecutorService scheduledExecutorService = this.executor;
        // shutdownNow interrupts a tick in progress and drops pending ones; clearing the field
        // lets a later startSharingLocation build a fresh scheduler.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            ScheduledExecutorService scheduledExecutorService2 = this.executor;
            if (scheduledExecutorService2 != null && !scheduledExecutorService2.isTerminated()) {
                ScheduledExecutorService scheduledExecutorService3 = this.executor;
                if (scheduledExecutorService3 != null) {
                    scheduledExecutorService3.shutdownNow();
                }
                this.executor = null;
            }
        }
        // The stored token and the toast are handled on every call, even when nothing was being
        // shared.
        this.preferences.remove(PrefKey.SHARING_POINT_STORE_TOKEN);
        showToast(R.string.sharing_location_stopped);
    }

    @Override
    public void release() {
    }

    @Override
    public void startSharingLocation(String token) {
        if (token == null) {
            Intrinsics.checkParameterIsNotNull(token, "token");
            throw null;
        }
        this.token = token;
        // The token is persisted on every call, even when a scheduler is already running.
        this.preferences.putString(PrefKey.SHARING_POINT_STORE_TOKEN, token);
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadScheduledExecutor();
            ScheduledExecutorService scheduledExecutorService = this.executor;
            if (scheduledExecutorService != null) {
                // Reference to updateSharedLocation: sends the last known position with the sharing token.
                final class UpdateSharedLocationReference extends FunctionReference implements Function0 {
                    @Override
                    public Object invoke() {
                        // The receiver is the manager passed to the constructor, so each tick
                        // reads that manager's current position and token.
                        ShareLocationManager2 manager = (ShareLocationManager2) this.receiver;
                        LocationInfo position = manager.position;
                        if (position != null) {
                            JobExecutor jobExecutor = manager.jobExecutor;
                            Lazy lazy = manager.listenerDelegate;
                            KProperty kProperty = ShareLocationManager2.listenerProperties[0];
                            // A new job is built on every tick, so the position sent is whatever
                            // updatePosition last stored.
                            jobExecutor.execute((JobResultAdapter) lazy.getValue(), new UpdateSharedLocationJob(position, manager.token));
                        }
                        // Returning Unit rather than null lets FunctionRunnable's not-null check
                        // pass.
                        return Unit.INSTANCE;
                    }

                    public UpdateSharedLocationReference(ShareLocationManager2 manager) {
                        super(0, manager);
                    }

                    /**
                     * Reflection metadata naming the referenced updateSharedLocation method;
                     * invoke does not use it.
                     */
                    @Override
                    public final KDeclarationContainer getOwner() {
                        return Reflection.getOrCreateKotlinClass(ShareLocationManager2.class);
                    }

                    @Override
                    public final String getName() {
                        return "updateSharedLocation";
                    }

                    @Override
                    public final String getSignature() {
                        return "updateSharedLocation()V";
                    }
                }
                UpdateSharedLocationReference updateReference = new UpdateSharedLocationReference(this);
                // Send the position immediately and then every 5 seconds.
                scheduledExecutorService.scheduleAtFixedRate(new FunctionRunnable(updateReference), 0L, 5L, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * Shows the string resource i in the custom navi_toast layout as a short toast.
     */
    public final void showToast(int i) {
        String string = this.context.getResources().getString(i);
        Context context = this.context;
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.navi_toast, null);
        TextView textView = (TextView) inflate.findViewById(ViewIds.text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
        textView.setText(string);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(inflate);
        toast.show();
    }

    @Override
    public boolean isSharingLocation() {
        // For example, after startSharingLocation("abc") this is true; after stopSharingLocation
        // resets the token to "", it is false.
        return this.token.length() > 0;
    }

    @Override
    public void handleUserConsentsChanged(PromptInfo[] promptInfoArr) {
        if (promptInfoArr == null) {
            Intrinsics.checkParameterIsNotNull(promptInfoArr, "consents");
            throw null;
        }
        // For example, consents [live_localization=false, live_localization=true] keep sharing
        // because one entry is granted, while [live_localization=false] or no such entry stops it.
        if (isSharingLocation()) {
            // Sharing stops unless a "live_localization" consent is granted.
            ArrayList arrayList = new ArrayList();
            for (PromptInfo promptInfo : promptInfoArr) {
                if (Intrinsics.areEqual((Object) promptInfo.identifier, (Object) "live_localization")) {
                    arrayList.add(promptInfo);
                }
            }
            // The double negation is true when no live_localization entry was found.
            if (!(!arrayList.isEmpty())) {
                stopSharingLocation();
                return;
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                if (((PromptInfo) it.next()).value) {
                    return;
                }
            }
            stopSharingLocation();
        }
    }
}
