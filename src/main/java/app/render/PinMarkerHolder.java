/*
 * Prepares route pin markers. A ResourceOverlayAdapter is made from the pt_order drawable, and two
 * DrawCommandBuilders take that drawable's subtexture from it, one stored as the start marker and
 * one as the end marker. Both are built during construction, and routeItems starts empty.
 */
package app.render;

import android.content.res.Resources;

import com.welrira.WelriRa.R;

import app.graphics.Styleable;
import app.map.overlay.MapItem;
import app.ui2.MarkerIconProvider;

import java.util.ArrayList;
import java.util.List;

public class PinMarkerHolder {

    public final ResourceOverlayAdapter resourceHelper;
    public final DrawCommandBuilder startMarker;
    public final DrawCommandBuilder endMarker;
    public final List<MapItem> routeItems;

    public PinMarkerHolder(RenderFactory binder, Resources resources, Styleable styleable) {
        ((MarkerIconProvider) styleable).getPtOrderIcon();

        int flagRes = R.drawable.pt_order;
        // The same resource id is passed for both drawable arguments.
        resourceHelper = new ResourceOverlayAdapter(binder, resources, flagRes, flagRes);

        // build runs now, so both markers are ready as soon as the holder exists; the two are
        // separate instances made from one subtexture.
        DrawCommandBuilder builder = new DrawCommandBuilder(resourceHelper, resourceHelper.getSubtexture(flagRes));
        builder.build();
        startMarker = builder;

        builder = new DrawCommandBuilder(resourceHelper, resourceHelper.getSubtexture(flagRes));
        builder.build();
        endMarker = builder;

        routeItems = new ArrayList<>();
    }

}
