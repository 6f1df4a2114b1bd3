package app.location.sharing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.job.BiStateJobListener;
import app.job.JobExecutor;
import app.jobs.UpdateSharedLocationJob;
import app.model2.LocationInfo;
import app.model2.PromptInfo;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.LangUtils;

import com.welrira.WelriRa.R;

import kotlin.Lazy;
import kotlin.Metadata;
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

@Metadata(d1 = "\0b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0011\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0007\u0018\0 '2\u00020\u0001:\u0001'B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u001b\u0010\u0017\u001a\u00020\u00182\f\u0010\u0019\u001a\b\u0012\u0004\u0012\u00020\u001b0\u001aH\u0016\u00a2\u0006\u0002\u0010\u001cJ\b\u0010\u001d\u001a\u00020\u001eH\u0016J\u0012\u0010\u001f\u001a\u00020\u00182\b\b\u0001\u0010 \u001a\u00020!H\u0002J\b\u0010\"\u001a\u00020\u0018H\u0016J\u0010\u0010#\u001a\u00020\u00182\u0006\u0010\u0015\u001a\u00020\u0016H\u0016J\b\u0010$\u001a\u00020\u0018H\u0016J\u0010\u0010%\u001a\u00020\u00182\u0006\u0010\u0013\u001a\u00020\u0014H\u0016J\b\u0010&\u001a\u00020\u0018H\u0002R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R'\u0010\u000b\u001a\u000e\u0012\u0004\u0012\u00020\r\u0012\u0004\u0012\u00020\u000e0\f8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0011\u0010\u0012\u001a\u0004\b\u000f\u0010\u0010R\u0010\u0010\u0013\u001a\u0004\u0018\u00010\u0014X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0016X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006(", d2 = {"Lcom/welrira/services/sharing/ShareLocationManager;", "Lcom/welrira/services/sharing/IShareLocationManager;", "context", "Landroid/content/Context;", "preferences", "Lcom/welrira/settings/NEPreferences;", "jobExecutor", "Lcom/welrira/ui/utils/jobs/JobExecutor;", "(Landroid/content/Context;Lcom/welrira/settings/NEPreferences;Lcom/welrira/ui/utils/jobs/JobExecutor;)V", "executor", "Ljava/util/concurrent/ScheduledExecutorService;", "listener", "Lcom/welrira/ui/utils/jobs/BiStateJobListener;", "Lcom/welrira/net/protocol/response/UpdateSharedLocationResponse;", "Lcom/welrira/jobs/UpdateSharedLocationJob;", "getListener", "()Lcom/welrira/ui/utils/jobs/BiStateJobListener;", "listener$delegate", "Lkotlin/Lazy;", "locationInfo", "Lcom/welrira/net/protocol/objects/LocationInfo;", "token", "", "handleUserConsentsChanged", "", "consents", "", "Lcom/welrira/net/protocol/objects/UserConsent;", "([Lcom/welrira/net/protocol/objects/UserConsent;)V", "isSharingLocation", "", "notifyLocationSharingEvent", "eventInfoId", "", "notifyLocationSharingStarted", "startSharingLocation", "stopSharingLocation", "updatePosition", "updateSharedLocation", "Companion", "welriraApp_tmobileNaviSpecial"}, mv = {1, 1, 15})
public final class ShareLocationManager2 implements ShareLocationManager {
    public static final KProperty[] listenerProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShareLocationManager2.class), "listener", "getListener()Lcom/welrira/ui/utils/jobs/BiStateJobListener;"))};
    public static final String tag = ShareLocationManager2.class.getSimpleName();
    public LocationInfo position;
    public ScheduledExecutorService executor;
    public final Context context;
    public final DefaultPreferences preferences;
    public final JobExecutor jobExecutor;
    public String token;
    public final Lazy listenerDelegate;

    public ShareLocationManager2(Context context, DefaultPreferences preferences, JobExecutor jobExecutor) {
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
        this.token = "";
        // The job listener is created lazily on first use.
        final class ListenerInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ShareLocationJobListener(this);
            }

            public ListenerInitializer() {
                super(0);
            }
        }
        this.listenerDelegate = LangUtils.lazy(new ListenerInitializer());
    }

    public static final String getTag() {
        return tag;
    }

    @Override
    public void updatePosition(boolean z, LocationInfo locationInfo, float f, boolean z2) {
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
        this.preferences.remove(PrefKey.SHARING_POINT_STORE_TOKEN);
        showToast(R.string.sharing_location_stopped);
    }

    @Override
    public void release() {
    }

    @Override
    public void startSharingLocation(String str) {
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "token");
            throw null;
        }
        this.token = str;
        this.preferences.putString(PrefKey.SHARING_POINT_STORE_TOKEN, str);
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadScheduledExecutor();
            ScheduledExecutorService scheduledExecutorService = this.executor;
            if (scheduledExecutorService != null) {
                // Reference to updateSharedLocation: sends the last known position with the sharing token.
                final class UpdateSharedLocationReference extends FunctionReference implements Function0 {
                    @Override
                    public Object invoke() {
                        ShareLocationManager2 manager = (ShareLocationManager2) this.receiver;
                        LocationInfo position = manager.position;
                        if (position != null) {
                            JobExecutor jobExecutor = manager.jobExecutor;
                            Lazy lazy = manager.listenerDelegate;
                            KProperty kProperty = ShareLocationManager2.listenerProperties[0];
                            jobExecutor.execute((BiStateJobListener) lazy.getValue(), new UpdateSharedLocationJob(position, manager.token));
                        }
                        return Unit.INSTANCE;
                    }

                    public UpdateSharedLocationReference(ShareLocationManager2 manager) {
                        super(0, manager);
                    }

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

    public final void showToast(int i) {
        String string = this.context.getResources().getString(i);
        Context context = this.context;
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.navi_toast, null);
        TextView textView = (TextView) inflate.findViewById(ViewIds.text);
        LangUtils.checkNotNull(textView);
        textView.setText(string);
        Toast toast = new Toast(context);
        toast.setDuration(0);
        toast.setView(inflate);
        toast.show();
    }

    @Override
    public boolean isSharingLocation() {
        return this.token.length() > 0;
    }

    @Override
    public void handleUserConsentsChanged(PromptInfo[] promptInfoArr) {
        if (promptInfoArr == null) {
            Intrinsics.checkParameterIsNotNull(promptInfoArr, "consents");
            throw null;
        }
        if (isSharingLocation()) {
            // Sharing stops unless a "live_localization" consent is granted.
            ArrayList arrayList = new ArrayList();
            for (PromptInfo promptInfo : promptInfoArr) {
                if (Intrinsics.areEqual((Object) promptInfo.identifier, (Object) "live_localization")) {
                    arrayList.add(promptInfo);
                }
            }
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
