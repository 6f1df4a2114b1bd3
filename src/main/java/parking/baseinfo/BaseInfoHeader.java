/*
 * Drives a two-panel header, a collapsed and an expanded panel each wrapped in a ParkingHolder,
 * and keeps the two in step. Every content setter writes the same values to both holders. Sliding
 * is computed from the collapsed panel's measured height: slideTo moves the collapsed panel up by
 * the offset and places the expanded panel exactly that height below it, so the two move as one
 * strip. setExpanded and setProgress both feed slideTo, and getHeaderView exposes only the
 * collapsed root.
 */
package parking.baseinfo;

import app.util.GeoMath;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.welrira.WelriRa.R;

import app.model2.ParkingAttributes;

import android.support.v4.app.FragmentManager;

public class BaseInfoHeader implements HeaderView {

    public final ParkingHolder collapsedHolder;
    public final ParkingHolder expandedHolder;

    /**
     * Both roots must contain the views ParkingHolder looks up; the two titles are capped by
     * separate integer resources and ellipsized at the end.
     */
    public BaseInfoHeader(View collapsedRoot, View expandedRoot, Resources resources) {
        collapsedHolder = new ParkingHolder(collapsedRoot);
        expandedHolder = new ParkingHolder(expandedRoot);

        collapsedHolder.title.setMaxLines(resources.getInteger(R.integer.header_collpased_title_max_lines));
        collapsedHolder.title.setEllipsize(TextUtils.TruncateAt.END);

        expandedHolder.title.setMaxLines(resources.getInteger(R.integer.header_expanded_title_max_lines));
        expandedHolder.title.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public View getHeaderView() {
        return collapsedHolder.root;
    }

    @Override
    public void setExpanded(boolean expanded, boolean immediate) {
        // Liczymy roznice
        int collapsedHeigth = collapsedHolder.getPanelHeight();
        // Expanded maps to offset 0 and collapsed to the full collapsed height; with a 120 px
        // panel, collapsing slides the collapsed panel to -120 and the expanded one to 0.
        float diff = expanded ? 0 : collapsedHeigth;
        slideTo(diff, immediate);
    }

    @Override
    public void setProgress(float offset) {
        slideTo(offset, false);
    }

    public final void slideTo(float offset, boolean immediate) {
        int collapsedHeight = collapsedHolder.getPanelHeight();
        int expandedHeight = expandedHolder.getPanelHeight();

        // Equal heights, which includes both being 0 before layout, hide the collapsed panel and
        // reset both panels to 0 without animation. Otherwise the offset is clamped into
        // 0..collapsedHeight and negated: with height 120 and offset 50, the collapsed panel goes
        // to -50 and the expanded panel to 70.
        if (collapsedHeight != expandedHeight) {
            offset = -GeoMath.clamp(offset, 0.0F, (float) collapsedHeight);
            collapsedHolder.root.setVisibility(View.VISIBLE);
            collapsedHolder.popup.slideTo(offset, immediate);
            expandedHolder.popup.slideTo(offset + collapsedHeight, immediate);
        } else {
            collapsedHolder.root.setVisibility(View.INVISIBLE);
            collapsedHolder.popup.slideTo(0, false);
            expandedHolder.popup.slideTo(0, false);
        }
    }

    /**
     * icon and text are resource ids; the primary button's spinner is hidden on both panels once
     * content is set.
     */
    public void setHeaderContent(int icon, int text) {
        collapsedHolder.primaryIcon.setImageResource(icon);
        collapsedHolder.primaryText.setText(text);
        collapsedHolder.primaryProgress.setVisibility(View.GONE);

        expandedHolder.primaryIcon.setImageResource(icon);
        expandedHolder.primaryText.setText(text);
        expandedHolder.primaryProgress.setVisibility(View.GONE);
    }

    /**
     * Both panels get the same subtitle and icon.
     */
    public void setSubtitle(String text, android.graphics.drawable.Drawable icon) {
        collapsedHolder.setSubtitle(text, icon);
        expandedHolder.setSubtitle(text, icon);
    }

    public void bind(ParkingAttributes parking, FragmentManager manager) {
        collapsedHolder.bindParking(parking, manager);
        expandedHolder.bindParking(parking, manager);
    }
}
