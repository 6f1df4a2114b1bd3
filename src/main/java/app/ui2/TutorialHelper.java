/*
 * Tracks which tutorials the user has seen and shows each one once. The seen set is one preference
 * string of enum names shared by TutorialScreen and TutorialItem. loadShownTutorials parses that
 * string and saveShownTutorials rewrites it whole, so every change is a load, modify and save.
 * showActivityTutorial opens a full-screen tutorial activity for a matching screen, while
 * displayTutorial shows an in-layout hint for a TutorialItem; animateTutorialClose records the
 * hint as seen and collapses the view, and hideView finishes the close.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;
import com.welrira.ui.activity.misc.UserTutorialActivity;

import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TutorialHelper {
    /**
     * Single preference key holding every seen screen and item name.
     */
    public static final AppPreference shownTutorialsKey = AppPreference.SHOWN_TUTORIALS_LIST;

    /**
     * Matches the activity's exact runtime class, so a subclass of a listed activity gets nothing.
     * Returns true only when a tutorial activity was started. The screen is saved as seen before
     * that start, so a second call for the same screen returns false.
     */
    public static boolean showActivityTutorial(Activity activity) {
        Class<?> activityClass = activity.getClass();
        TutorialScreen screen = null;
        for (TutorialScreen screenItem : TutorialScreen.values()) {
            if (screenItem.activityClass.equals(activityClass)) {
                screen = screenItem;
                break;
            }
        }

        if (screen != null) {
            PersistentPreferences persistentPreferences = new PersistentPreferences(activity);
            List<NamedTutorial> tutorials = loadShownTutorials(persistentPreferences);
            if (!tutorials.contains(screen)) {
                int[] drawables = null;
                switch (screen) {
                    case MAIN_MENU:
                        drawables = new int[]{R.layout.tutorial_main_menu};
                        break;
                    case TRIP_PLANNER:
                        drawables = new int[]{R.layout.tutorial_planner};
                        break;
                }
                // A screen with no case above leaves drawables null, and the method returns false
                // without recording it.
                if (drawables != null) {
                    tutorials.add(screen);
                    saveShownTutorials(persistentPreferences, tutorials);
                    UserTutorialActivity.start(activity, drawables);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Splits on ';' (split drops trailing empty pieces) and resolves each piece by name, screens
     * first and then items. Pieces that match neither enum are skipped, so renaming a constant
     * makes it count as unseen. Returns a new mutable list, which is empty when nothing is stored.
     */
    public static List<NamedTutorial> loadShownTutorials(PersistentPreferences persistentPreferences) {
        ArrayList<NamedTutorial> shownItems = new ArrayList<>();
        if (persistentPreferences.contains(shownTutorialsKey)) {
            String savedValue = persistentPreferences.getStringOrDefault(shownTutorialsKey);
            String[] names = savedValue.split(";");
            for (String tutorialName : names) {
                NamedTutorial shownItem = null;
                for (TutorialScreen tutorialScreen : TutorialScreen.values()) {
                    if (tutorialScreen.name().equals(tutorialName)) {
                        shownItem = tutorialScreen;
                        break;
                    }
                }
                if (shownItem == null) {
                    for (TutorialItem tutorialItem : TutorialItem.values()) {
                        if (tutorialItem.name().equals(tutorialName)) {
                            shownItem = tutorialItem;
                            break;
                        }
                    }
                }
                if (shownItem != null) {
                    shownItems.add(shownItem);
                }
            }
        }
        return shownItems;
    }

    /**
     * True when the item is absent from the stored list; reads preferences on each call.
     */
    public static boolean isTutorialPending(TutorialItem tutorialItem, Context context) {
        PersistentPreferences persistentPreferences = new PersistentPreferences(context);
        List<NamedTutorial> shownItems = loadShownTutorials(persistentPreferences);
        return !shownItems.contains(tutorialItem);
    }

    /**
     * Appends only while the item is still pending, so this path adds no repeat; the list is read
     * twice, once inside isTutorialPending and once here.
     */
    public static void markTutorialShown(TutorialItem tutorialItem, Context context) {
        PersistentPreferences persistentPreferences = new PersistentPreferences(context);
        if (isTutorialPending(tutorialItem, context)) {
            List<NamedTutorial> shownItems = loadShownTutorials(persistentPreferences);
            shownItems.add(tutorialItem);
            saveShownTutorials(persistentPreferences, shownItems);
        }
    }

    /**
     * Writes each name followed by ';' and replaces the whole stored value; for example,
     * [MAIN_MENU, SMART_POINTS] becomes "MAIN_MENU;SMART_POINTS;". Order and repeats are kept as
     * given.
     */
    public static void saveShownTutorials(PersistentPreferences persistentPreferences, List<NamedTutorial> shownItems) {
        StringBuilder finalValue = new StringBuilder();
        for (NamedTutorial item : shownItems) {
            finalValue.append(item.getName()).append(";");
        }
        persistentPreferences.putString(shownTutorialsKey, finalValue.toString());
    }

    /**
     * Shows the tutorial until the close button is tapped: no auto-dismiss, the indicator visible,
     * and the height restored after closing.
     */
    public static boolean showTutorial(View tutorialView, TutorialItem tutorialItem, Runnable onClose) {
        return displayTutorial(tutorialView, tutorialItem, onClose, false, 0, true);
    }

    /**
     * Overwrites rather than merges: the list becomes every screen plus each non-skippable item
     * (SMART_POINTS, MAP_MENU_HINT, MAP_SELECT_POINT). The skippable parking hints therefore count
     * as unseen afterwards, even if they were seen before.
     */
    public static void markAllShown(PersistentPreferences preferences) {
        List<NamedTutorial> shown = new ArrayList<>(Arrays.asList(TutorialScreen.values()));
        for (TutorialItem item : TutorialItem.values()) {
            if (!item.skippable) {
                shown.add(item);
            }
        }
        saveShownTutorials(preferences, shown);
    }

    /**
     * Displays nothing: it records the item as seen at once, runs the collapse with the height
     * restored at the end, and then calls onClose.
     */
    public static void showTutorialIfNeeded(View tutorialView, TutorialItem tutorialItem, Runnable onClose) {
        PersistentPreferences preferences = new PersistentPreferences(tutorialView.getContext());
        animateTutorialClose(preferences, tutorialItem, tutorialView, onClose, false);
    }

    /**
     * Pokazuje tutorial, jeśli:
     * 1) nie był jeszcze pokazany
     * 2) w przypadku, gdy podany jest dodatkowo czas autoDismiss, to po tym czasie tutorial zamknie się sam
     *
     * @param autoDismiss jak długo ma być pokazywany tutorial. 0 oznacza, że tutorial ma zostać pokazany do kliknięcia przez
     *                   użytkownika
     */
    public static boolean displayTutorial(final View holder,
                                          final TutorialItem tutorialId,
                                          final Runnable onClose,
                                          final boolean animate,
                                          final long autoDismiss,
                                          final boolean showIndicator) {
        final PersistentPreferences preferences = new PersistentPreferences(holder.getContext());
        // The item is recorded only when the tutorial closes, so one left open shows again next
        // time.
        boolean shown = loadShownTutorials(preferences).contains(tutorialId);
        if (!shown) {
            TextView contentView = holder.findViewById(R.id.tutorial_content);
            contentView.setText(tutorialId.textResId);
            View indicator = holder.findViewById(R.id.tutorial_indicator);
            if (indicator != null) {
                indicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
            }
            holder.setVisibility(View.VISIBLE);
            // A Handler exists only for a positive delay. new Handler() binds to the calling
            // thread's Looper, so this must run on a thread that has one, such as the main thread.
            final Handler autoDismissHandler = autoDismiss > 0 ? new Handler() : null;
            final Runnable autoDismissClose = new Runnable() {
                @Override
                public void run() {
                    animateTutorialClose(preferences, tutorialId, holder, onClose, animate);
                }
            };
            holder.findViewById(R.id.tutorial_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancels a pending auto-close, so that a manual close doesn't run
                    // animateTutorialClose a second time.
                    if (autoDismissHandler != null) {
                        autoDismissHandler.removeCallbacks(autoDismissClose);
                    }
                    animateTutorialClose(preferences, tutorialId, holder, onClose, animate);
                }
            });
            if (autoDismissHandler != null) {
                autoDismissHandler.postDelayed(autoDismissClose, autoDismiss);
            }
            return true;
        } else {
            holder.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Saves the item as seen first, appending it even if it is already listed; repeats don't
     * change the contains checks. The view turns INVISIBLE, its layout height animates from the
     * measured height to 0 over 1000 ms, and hideView runs on either end or cancel.
     */
    public static void animateTutorialClose(PersistentPreferences preferences, TutorialItem tutorialId, final View holder, final Runnable onClose, final boolean hideAnimationEnabled) {
        List<NamedTutorial> shownTutorials = loadShownTutorials(preferences);
        shownTutorials.add(tutorialId);
        saveShownTutorials(preferences, shownTutorials);

        // The height is captured before the collapse so that hideView can put it back.
        final int height = holder.getHeight();
        holder.setVisibility(View.INVISIBLE);

        ValueAnimator animator = ValueAnimator.ofInt(holder.getMeasuredHeight(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = holder.getLayoutParams();
                layoutParams.height = val;
                holder.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideView(holder, height, onClose, hideAnimationEnabled);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hideView(holder, height, onClose, hideAnimationEnabled);
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * onClose runs after the view is GONE. When isAnimationEnable is false, the original height is
     * put back so the view can later show at full size; when it is true, the height stays at 0.
     */
    public static void hideView(View tutorialView, int initialHeight, Runnable onClose, boolean isAnimationEnable) {
        tutorialView.setVisibility(View.GONE);
        if (onClose != null) {
            onClose.run();
        }
        if (!isAnimationEnable) {
            ViewGroup.LayoutParams layoutParams = tutorialView.getLayoutParams();
            layoutParams.height = initialHeight;
            tutorialView.setLayoutParams(layoutParams);
        }
    }

    public interface NamedTutorial {
        String getName();
    }

    /**
     * markAllShown leaves out skippable items; displayTutorial shows the text from textResId.
     */
    public enum TutorialItem implements NamedTutorial {
        PARKINGS_DETAILS(R.string.tutorial_parkings_in_the_area, true),
        PARKINGS_ROUTE(R.string.tutorial_parkings_in_the_area_route_description, true),
        SMART_POINTS(R.string.tutorial_smart_points, false),
        MAP_MENU_HINT(R.string.tutorial_map_menu, false),
        MAP_SELECT_POINT(R.string.select_point_hint, false);

        public final int textResId;
        public final boolean skippable;

        TutorialItem(int textResId, boolean skippable) {
            this.textResId = textResId;
            this.skippable = skippable;
        }

        /**
         * The enum name is the stored key that loadShownTutorials matches, for both enums.
         */
        @Override
        public String getName() {
            return name();
        }
    }

    /**
     * Full-screen tutorials, which showActivityTutorial matches by exact activity class.
     */
    public enum TutorialScreen implements NamedTutorial {
        MAIN_MENU(MainMenuActivity.class),
        TRIP_PLANNER(TripPlannerActivity.class);

        public Class<? extends Activity> activityClass;

        TutorialScreen(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
        }

        @Override
        public String getName() {
            return name();
        }
    }
}
