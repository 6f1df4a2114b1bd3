package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;

import server.DataSet;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import server.HttpServices;
import server.NavigationServer;

/**
 * Starts the app in Robolectric as Android would: Robolectric creates the manifest's application,
 * this class starts the MAIN/LAUNCHER activity the manifest names, creates and binds the services
 * the activities start or bind, follows the activities they start, then prints the activity in
 * front with the texts it shows and writes a screenshot of it to target/start-screen.png.
 *
 * Run: mvn -B test -Dtest=StartApp   (or its main, through JUnitCore, with the test class path)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class StartApp {

    /**
     * The manifest's application, com.welrira.Application, as the host creates it. Robolectric
     * builds the manifest's receivers before onCreate (Android builds one when a broadcast comes),
     * and BluetoothAutostartReceiver logs from its constructor: the tests' host sets the client
     * logger up for that, and it is dropped again so that the app's onCreate sets up its own.
     */
    public static class HostApplication extends com.welrira.Application {
        final TestHostApplication host = new TestHostApplication();

        @Override
        public void attachBaseContext(android.content.Context context) {
            super.attachBaseContext(context);
            host.setUp(context);
        }

        @Override
        public void onCreate() {
            app.logs.client.ClientEventLogger.instance = null;
            super.onCreate();
        }

        /**
         * Activities that only a test declares (a host for a dialog or a fragment) are no screens
         * of the app, and the component has no injector for them: a test names them here.
         */
        public static final Set<Class<?>> testHosts = new HashSet<>();

        @Override
        public dagger.android.AndroidInjector<Activity> activityInjector() {
            dagger.android.AndroidInjector<Activity> component = super.activityInjector();
            return activity -> {
                if (!testHosts.contains(activity.getClass())) {
                    component.inject(activity);
                }
            };
        }
    }

    /** Activities followed at most, so that a screen that restarts itself can't loop forever. */
    static final int MAX_STEPS = 20;

    /** Rounds of 100 ms with nothing new after which the app counts as settled. */
    static final int QUIET_ROUNDS = 20;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    public final List<ServiceController<? extends Service>> services = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String declared = app.getApplicationInfo().className;
        System.out.println("Application: " + app.getClass().getName()
                + (declared != null && !declared.equals(app.getClass().getName())
                        ? " (the manifest names " + declared + ", which is not in the build)" : ""));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new AssertionError("the manifest names no MAIN/LAUNCHER activity");
        }
        // The user has granted the app the location permission, as a device that navigates has.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The navigation server's stand-in on a free port of this machine, where the app's
        // server-address setting is pointed.
        NavigationServer server = new NavigationServer(0).start();
        // The stand-in of the app's HTTP services (crash reports, logs, widget travel times), where
        // app.Endpoints points.
        HttpServices http = new HttpServices(0).start();
        Endpoints.baseUrl = http.getUrl() + "/";
        Endpoints.crashUrl = http.getUrl() + HttpServices.CRASH_PATH;
        Endpoints.remoteLogUrl = http.getUrl() + HttpServices.LOG_PATH;
        new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        insertSim(app, DataSet.get().rows("sso.operator").get(0)[0]);
        Activity front = follow(app, startActivity(launch));
        System.out.println("In front: " + front.getClass().getName() + (front.isFinishing() ? " (finishing)" : ""));
        for (String text : texts(front.getWindow().getDecorView())) {
            System.out.println("  text: " + text);
        }
        // A dialog that the screen shows stands in a window of its own.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            for (String text : texts(dialog.getWindow().getDecorView())) {
                System.out.println("  dialog: " + text);
            }
        }
        File png = screenshot(front, new File(System.getProperty("start.screenshot", "target/start-screen.png")));
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.close();
        http.close();
    }

    /**
     * Follows the app from the screen in front: starts the activities it starts, hands results
     * back, taps as a new user where a screen waits for it; returns the screen in front then.
     */
    public Activity follow(Application app, Activity front) throws Exception {
        for (int step = 0; step < MAX_STEPS; step++) {
            settle(app);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                if (returnFromFinished() || tapAsNewUser()) {
                    continue;
                }
                break;
            }
            if (next.getComponent() == null) {
                next.setPackage(app.getPackageName());
            }
            if (app.getPackageManager().resolveActivity(next, 0) == null) {
                System.out.println("Started outside the app (left to the system): " + next);
                continue;
            }
            front = startActivity(next);
        }
        settle(app);
        // The screen in front is the newest one that has not finished.
        for (ActivityController<? extends Activity> controller : activities) {
            if (!controller.get().isFinishing()) {
                front = controller.get();
            }
        }
        return front;
    }

    /** Waits for the map to offer the downloaded routes; the overlay that offers them. */
    public com.welrira.view.AlternativesOverlay offered(Application app, com.welrira.ui.activity.map.MapViewActivity map) throws Exception {
        for (int i = 0; i < 50 && !(map.overlayFragment instanceof app.map.search.AlternativesFragment
                && ((app.map.search.AlternativesFragment) map.overlayFragment).alternativesOverlay.getAlternatives() != null); i++) {
            Thread.sleep(100);
            settle(app);
        }
        return map.overlayFragment instanceof app.map.search.AlternativesFragment
                ? ((app.map.search.AlternativesFragment) map.overlayFragment).alternativesOverlay : null;
    }

    /** Navigates the first of the routes the map offers, once they have come, until it is the route. */
    public void navigateOffered(Application app, com.welrira.ui.activity.map.MapViewActivity map,
            com.welrira.services.context.ContextService service) throws Exception {
        offered(app, map).onAction(com.welrira.view.AlternativesOverlay.ClickTarget.NAVIGATE, null);
        for (int i = 0; i < 50 && service.getRouteController().getRoute() == null; i++) {
            Thread.sleep(100);
            settle(app);
        }
    }

    /**
     * The device's SIM: one of the operator's (its code, MCC and MNC, begins the subscriber id), and
     * the user granted the app the phone state, as on the device that the operator's sign-on knows.
     */
    public static void insertSim(Application app, String operator) {
        org.robolectric.shadows.ShadowTelephonyManager telephony = shadowOf(app.getSystemService(android.telephony.TelephonyManager.class));
        telephony.setSimOperator(operator);
        telephony.setSimState(android.telephony.TelephonyManager.SIM_STATE_READY);
        telephony.setSubscriberId(operator + "0123456789".substring(operator.length() - 5));
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * What a new user taps on the way, where a screen waits for it: the terms' accept button.
     */
    public static final java.util.Map<String, Integer> NEW_USER_TAPS = java.util.Collections.singletonMap(
            "com.welrira.ui.activity.core.RegulatoryActivity", com.welrira.WelriRa.R.id.nextButton);
    /** The screens a new user leaves with Back: the main menu's first-visit tutorial. */
    public static final Set<String> NEW_USER_BACK = java.util.Collections.singleton(
            "com.welrira.ui.activity.misc.UserTutorialActivity");
    final Set<Activity> tapped = new HashSet<>();

    boolean tapAsNewUser() {
        Activity front = activities.get(activities.size() - 1).get();
        if (NEW_USER_BACK.contains(front.getClass().getName()) && !front.isFinishing()) {
            System.out.println("The user presses Back");
            front.onBackPressed();
            return true;
        }
        Integer id = NEW_USER_TAPS.get(front.getClass().getName());
        View button = id != null && tapped.add(front) ? front.findViewById(id) : null;
        if (button == null || !button.isShown()) {
            return false;
        }
        System.out.println("The user taps " + texts(button));
        return clickable(button).performClick();
    }

    /** The view a tap on a compound button reaches: the one inside it that takes clicks. */
    static View clickable(View view) {
        for (int i = 0; !view.hasOnClickListeners() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = clickable(((ViewGroup) view).getChildAt(i));
            if (inner.hasOnClickListeners()) {
                return inner;
            }
        }
        return view;
    }

    /** The activities started for a result, with the activity that asked for it. */
    public final java.util.Map<Activity, Intent> startedForResult = new java.util.HashMap<>();

    /**
     * Does the system's part when the screen in front has finished: takes it away, hands its result
     * to the screen that asked for it, and brings the screen below to the front again.
     */
    public boolean returnFromFinished() {
        if (activities.size() < 2 || !activities.get(activities.size() - 1).get().isFinishing()) {
            return false;
        }
        ActivityController<? extends Activity> finished = activities.remove(activities.size() - 1);
        ActivityController<? extends Activity> below = activities.get(activities.size() - 1);
        finished.pause().stop().destroy();
        System.out.println("Back to " + below.get().getClass().getName());
        below.restart();
        Intent request = startedForResult.remove(finished.get());
        if (request != null) {
            shadowOf(below.get()).receiveResult(request, shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
        }
        below.resume().topActivityResumed(true);
        return true;
    }

    /**
     * Creates the activity an intent names and takes it to the resumed state, as the system does.
     */
    public Activity startActivity(Intent intent) throws Exception {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        System.out.println("Starting " + name + " (" + intent + ")");
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("activity " + name + " is not in the build", e);
        }
        // The screen below goes to the background, or away when it has finished.
        if (!activities.isEmpty()) {
            ActivityController<? extends Activity> below = activities.get(activities.size() - 1);
            if (below.get().isFinishing()) {
                below.pause().stop().destroy();
                activities.remove(below);
            } else {
                below.pause().stop();
            }
        }
        // The services that the screen starts in onStart run before it binds them in onResume.
        Binds.watch();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // The requests for a result before this one went outside the app.
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult;
        while (!activities.isEmpty() && (forResult = shadowOf(activities.get(activities.size() - 1).get()).getNextStartedActivityForResult()) != null) {
            if (forResult.intent == intent) {
                startedForResult.put(controller.get(), intent);
                shadowOf(controller.get()).setCallingActivity(activities.get(activities.size() - 1).get().getComponentName());
                break;
            }
        }
        controller.create().start();
        startServices(RuntimeEnvironment.getApplication());
        controller.postCreate(null).resume().visible().topActivityResumed(true);
        activities.add(controller);
        return controller.get();
    }

    /**
     * Does the host's part for services: a start creates the service (or hands the new intent to
     * the running one), a bind creates it without a start, and its binder is the one that binds
     * get; then the main looper runs until nothing new happens.
     */
    public void settle(Application app) throws Exception {
        ShadowApplication shadowApp = shadowOf(app);
        int quiet = 0;
        for (int round = 0; round < 100; round++) {
            boolean changed = startServices(app);
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowApp.peekNextStartedActivity() != null) {
                return;
            }
            if (!changed) {
                // Work handed to background threads posts its results back to the main looper.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                if (shadowApp.peekNextStartedService() == null && ++quiet >= QUIET_ROUNDS) {
                    return;
                }
            } else {
                quiet = 0;
            }
        }
    }

    boolean startServices(Application app) throws Exception {
        boolean changed = false;
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            createService(app, started);
            changed = true;
        }
        // A service that has stopped itself goes once nothing binds it, as the system destroys it.
        for (ServiceController<? extends Service> running : new ArrayList<>(services)) {
            if (shadowOf(running.get()).isStoppedBySelf() && shadowOf(app).getBoundServiceConnections().isEmpty()) {
                System.out.println("Destroying service " + running.get().getClass().getName());
                services.remove(running);
                running.destroy();
                changed = true;
            }
        }
        return changed;
    }

    void createService(Application app, Intent intent) throws ClassNotFoundException {
        boolean bind = Binds.watch().intents.remove(intent);
        ComponentName component = intent.getComponent();
        if (component == null) {
            System.out.println("Service intent without a component left alone: " + intent);
            return;
        }
        for (ServiceController<? extends Service> running : services) {
            if (running.get().getClass().getName().equals(component.getClassName())) {
                if (!bind) {
                    running.withIntent(intent).startCommand(0, services.size() + 1);
                }
                return;
            }
        }
        System.out.println("Creating service " + component.getClassName());
        Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
        ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
        if (!bind) {
            controller.startCommand(0, 1);
        }
        services.add(controller);
        IBinder binder = controller.get().onBind(intent);
        if (binder != null) {
            shadowOf(app).setComponentNameAndServiceForBindService(component, binder);
        }
    }

    /**
     * Robolectric lists the intent of a bindService call with the started services, just after it
     * adds the call's connection to the bound ones; a bind starts no command, so the host keeps those
     * intents apart: this list of bound connections notes them.
     */
    static final class Binds extends ArrayList<Object> {
        final Set<Intent> intents = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        boolean binding;

        @Override
        public boolean add(Object connection) {
            binding = true;
            return super.add(connection);
        }

        static Binds watch() {
            Object instrumentation = org.robolectric.shadow.api.Shadow.extract(
                    org.robolectric.shadows.ShadowInstrumentation.getInstrumentation());
            List<Object> bound = org.robolectric.util.ReflectionHelpers.getField(instrumentation, "boundServiceConnections");
            if (bound instanceof Binds) {
                return (Binds) bound;
            }
            Binds binds = new Binds();
            binds.addAll(bound);
            List<Object> started = new ArrayList<Object>(org.robolectric.util.ReflectionHelpers.<List<Object>>getField(instrumentation, "startedServices")) {
                @Override
                public boolean add(Object start) {
                    if (binds.binding) {
                        binds.binding = false;
                        binds.intents.add(((Intent.FilterComparison) start).getIntent());
                    }
                    return super.add(start);
                }
            };
            org.robolectric.util.ReflectionHelpers.setField(instrumentation, "boundServiceConnections", binds);
            org.robolectric.util.ReflectionHelpers.setField(instrumentation, "startedServices", started);
            return binds;
        }
    }

    /** The device's GPS reports a fix at the point, as its receiver hands it to the location manager. */
    public static void reportFix(Application app, double latitude, double longitude) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    static File screenshot(Activity activity, File file) throws Exception {
        View view = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
