package app.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import android.databinding.Observable;
import app.resources.FontIds;
import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;
import dagger.internal.Preconditions;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Static helpers shared by the screens: injection, observable bindings, the app font, and the
 * small collection helpers that Kotlin code compiles to.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    // ---- null checks

    /**
     * Returns the reference, or throws NullPointerException with the message when it is null.
     */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    /**
     * The message is a format string; args fill its %s slots.
     */
    public static <T> T requireNotNull(T reference, String errorMessage, Object... args) {
        if (reference == null) {
            throw new NullPointerException(args.length == 0 ? errorMessage : String.format(errorMessage, args));
        }
        return reference;
    }

    // ---- injection (dagger-android); runs before super.onCreate / super.onAttach

    public static void inject(Activity activity) {
        AndroidInjection.inject(activity);
    }

    public static void inject(Fragment fragment) {
        AndroidSupportInjection.inject(fragment);
    }

    public static void inject(BroadcastReceiver receiver, Context context) {
        AndroidInjection.inject(receiver, context);
    }

    public static void setUp(Activity activity) {
        inject(activity);
    }

    public static void setup(Activity activity) {
        inject(activity);
    }

    public static void setUpActivity(Activity activity) {
        inject(activity);
    }

    public static void initialize(Activity activity) {
        inject(activity);
    }

    public static void configure(Activity activity) {
        inject(activity);
    }

    public static void prepareActivity(Activity activity) {
        inject(activity);
    }

    public static void prepareWindow(Activity activity) {
        inject(activity);
    }

    public static void applyTheme(Activity activity) {
        inject(activity);
    }

    // ---- observable bindings

    /**
     * Calls the callback with the observable each time one of its properties changes. The
     * current value is not delivered up front.
     */
    public static <T extends Observable> void observe(final T observable, final Function1<? super T, Unit> callback) {
        observable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                callback.invoke(observable);
            }
        });
    }

    public static <T extends Observable> void bindViews(T observable, Function1<? super T, Unit> callback) {
        observe(observable, callback);
    }

    // ---- views

    public static void onClick(View view, final Function0<?> action) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.invoke();
            }
        });
    }

    public static void setAction(View view, Function0<?> action) {
        onClick(view, action);
    }

    /**
     * Adds the empty view beside the list (when it has no parent yet) and lets the list show it
     * while its adapter is empty.
     */
    public static void setEmptyView(View list, View empty) {
        if (empty.getParent() == null && list.getParent() instanceof ViewGroup) {
            ((ViewGroup) list.getParent()).addView(empty);
        }
        ((AdapterView<?>) list).setEmptyView(empty);
    }

    /**
     * Puts replacement where original stands in its parent, with the original's layout params.
     */
    public static void replaceView(View original, View replacement) {
        ViewGroup parent = (ViewGroup) original.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(original);
        ViewGroup.LayoutParams params = original.getLayoutParams();
        parent.removeViewAt(index);
        if (replacement.getParent() instanceof ViewGroup) {
            ((ViewGroup) replacement.getParent()).removeView(replacement);
        }
        parent.addView(replacement, index, params);
    }

    public static void replaceListView(View original, View replacement) {
        replaceView(original, replacement);
    }

    public static void loadData(WebView webView, String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
    }

    public static void loadContent(WebView webView, String content, String mimeType, String encoding) {
        webView.loadData(content, mimeType, encoding);
    }

    // ---- the app font

    public static Typeface getTypeface(Context context) {
        return ResourcesCompat.getFont(context, FontIds.app_font);
    }

    public static Typeface loadTypeface(Context context) {
        return getTypeface(context);
    }

    public static void applyTypeface(Paint paint, Context context) {
        paint.setTypeface(getTypeface(context));
    }

    private static void applyAppFont(TextView textView) {
        textView.setTypeface(getTypeface(textView.getContext()));
    }

    public static void applyTheme(TextView textView) {
        applyAppFont(textView);
    }

    public static void applyFont(TextView textView) {
        applyAppFont(textView);
    }

    public static void applyStyle(TextView textView) {
        applyAppFont(textView);
    }

    public static void applyTextStyle(TextView textView) {
        applyAppFont(textView);
    }

    public static void applyDefaults(TextView textView) {
        applyAppFont(textView);
    }

    public static void applyDefaultStyle(TextView textView) {
        applyAppFont(textView);
    }

    public static void applyToastStyle(TextView textView) {
        applyAppFont(textView);
    }

    public static void style(TextView textView) {
        applyAppFont(textView);
    }

    public static void styleText(TextView textView) {
        applyAppFont(textView);
    }

    public static void styleTextView(TextView textView) {
        applyAppFont(textView);
    }

    public static void setupTextView(TextView textView) {
        applyAppFont(textView);
    }

    public static void prepareTextView(TextView textView) {
        applyAppFont(textView);
    }

    public static void prepareToastText(TextView textView) {
        applyAppFont(textView);
    }

    public static void updateTextStyle(TextView textView) {
        applyAppFont(textView);
    }

    // ---- distances

    /**
     * Metres up to 1000 are rounded to 10 m, longer distances to 100 m.
     */
    public static double roundDistance(double metres) {
        double step = metres <= 1000.0 ? 10.0 : 100.0;
        return Math.round(metres / step) * step;
    }

    /**
     * Up to 1000 m (inclusive) a distance is shown in metres, above it in kilometres.
     */
    public static DistanceUnit unitFor(double metres) {
        return metres <= 1000.0 ? DistanceUnit.METRE : DistanceUnit.KILOMETRE;
    }

    /**
     * The value, raised to minimum when it is below it.
     */
    public static double clamp(double value, double minimum) {
        return value < minimum ? minimum : value;
    }

    // ---- collections

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }

    /**
     * Nulls sort first.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    public static <T> List<T> listOf(T[] elements) {
        return elements.length > 0 ? Arrays.asList(elements) : Collections.<T>emptyList();
    }

    public static <T> List<T> singletonListOf(T element) {
        return Collections.singletonList(element);
    }

    public static <T> ArrayList<T> arrayListOf(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    @SafeVarargs
    public static <T> LinkedHashSet<T> newLinkedSet(T... elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }

    /**
     * The elements of set that other does not hold, in set's order.
     */
    public static <T> Set<T> difference(Set<T> set, Collection<?> other) {
        LinkedHashSet<T> result = new LinkedHashSet<>(set);
        result.removeAll(other);
        return result;
    }

    public static <T> HashSet<T> itemSet(Collection<T> collection) {
        return new HashSet<>(collection);
    }

    public static boolean hasItems(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean contains(Iterable<?> iterable, Object element) {
        if (iterable instanceof Collection) {
            return ((Collection<?>) iterable).contains(element);
        }
        for (Object item : iterable) {
            if (item == null ? element == null : item.equals(element)) {
                return true;
            }
        }
        return false;
    }

    public static boolean contains(Object[] array, Object element) {
        return contains(Arrays.asList(array), element);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    // ---- lazy values and results

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static <T> Lazy<T> createLazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /**
     * A value still held lazily must be resolved before it is sent.
     */
    public static boolean needsResolve(Object value) {
        return value instanceof Lazy;
    }

    @SuppressWarnings("unchecked")
    public static <T> T resolve(Object value) {
        return value instanceof Lazy ? ((Lazy<T>) value).getValue() : (T) value;
    }

    /**
     * Rethrows the exception a coroutine was resumed with.
     */
    public static void throwOnFailure(Object result) {
        if (result instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E {
        throw (E) t;
    }

    /**
     * Closes the resource after a block; a failure while closing is added to the block's own
     * failure rather than replacing it.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            if (cause == null) {
                throw sneakyThrow(closeFailure);
            }
            cause.addSuppressed(closeFailure);
        }
    }

    /**
     * Splits the path points start..end of the haze's route into the runs that lie inside the
     * quad. Each run gives one crossing: beginning is the segment entering the quad (null when the
     * run starts at start), ending the segment leaving it (null when the run reaches end). Each
     * run's point range is also added to intersections.
     */
    public static List<RouteCrossing> findRouteCrossings(app.ui.balloon.contract.Renderable instance, int first, int start, int end, List intersections, app.ui.balloon.contract.Copyable copyable, List<app.render.LabelGroup> labels) {
        List<app.geo2.GeoPoint> points = ((app.manager.Path2) ((app.render.HazeInstance) instance).routeInfo.source).points;
        app.render.HazeQuad quad = (app.render.HazeQuad) copyable;
        List<RouteCrossing> crossings = new ArrayList<RouteCrossing>();
        int runStart = -1;
        for (int i = start; i <= end; i++) {
            boolean inside = quad.containsPoint(points.get(i));
            if (inside && runStart < 0) {
                runStart = i;
            }
            if (runStart >= 0 && (!inside || i == end)) {
                int runEnd = inside ? i : i - 1;
                intersections.add(new IntRange(runStart, runEnd));
                crossings.add(new RouteCrossing(runStart > start ? new IntRange(runStart - 1, runStart) : null,
                        runEnd < end ? new IntRange(runEnd, runEnd + 1) : null));
                runStart = -1;
            }
        }
        return crossings;
    }
}
