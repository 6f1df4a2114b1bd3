/*
 * Acts both as a tutorial-type maneuver item and as the point-list renderer for hint actions.
 * Binding hides the row's view and, for a hint action, shows the smart-points tutorial on it,
 * running onFinished when it ends.
 */
package app.ar.ui;

import android.view.View;

import app.graphics.DrawableFactory;
import app.search.list.PointAction;
import app.ui.pointlist.adapter.PointRenderer;
import app.ui2.TutorialHelper;

public class TutorialHint implements ManeuverItem, PointRenderer {
    public final Runnable onFinished;
    public final View view;

    /**
     * An instance made this way has no view, so it can serve only as a list item; bind would
     * dereference the null view.
     */
    public TutorialHint() {
        this.view = null;
        this.onFinished = null;
    }

    public TutorialHint(View view, Runnable onFinished) {
        this.view = view;
        this.onFinished = onFinished;
    }

    @Override
    public Type getType() {
        return Type.TUTORIAL;
    }

    @Override
    public PointAction.PointActionType getType2() {
        return PointAction.PointActionType.HINT;
    }

    @Override
    public void bind(PointAction action, DrawableFactory drawableFactory) {
        // The view is hidden for every action, and is shown again only through the tutorial helper
        // on a hint.
        view.setVisibility(View.GONE);
        if (action.getAction() == PointAction.PointActionType.HINT) {
            TutorialHelper.displayTutorial(view, TutorialHelper.TutorialItem.SMART_POINTS, onFinished, true, 0L, true);
        }
    }
}
