/*
 * Builds the ring draw commands used for location markers: four icon rings, one per location icon
 * type 1 to 4, that share one resource overlay adapter, plus a direction ring and a placemark ring
 * drawn from the supplied textures. Every builder is built inside the constructor, so callers
 * receive ready commands. The styleable must be a MarkerIconProvider, or the casts throw.
 */
package app.render;

import android.content.res.Resources;
import android.util.SparseArray;

import app.graphics.Styleable;
import app.ui2.MarkerIconProvider;
import app.resources.DimenIds;

public class RingRenderers {

    public final DrawCommandBuilder placemarkRing;
    public final DrawCommandBuilder directionRing;

    public final Texture directionSource;
    public final Texture placemarkSource;

    public final TransformState touchHandler;
    public final RingConfig config;

    public final ResourceOverlayAdapter ringSet;
    public final SparseArray<DrawCommandBuilder> ringRenderers;

    public RingRenderers(RingConfig config,
                         RenderFactory overlayRendererFactory,
                         Resources resourceProvider,
                         Styleable styleable,
                         Texture directionSource,
                         Texture placemarkSource) {
        this.config = config;
        // The same four icon ids go to the adapter here and are looked up again by addRing.
        int[] iconIds = new int[4];
        MarkerIconProvider styleSheet = (MarkerIconProvider) styleable;
        iconIds[0] = styleSheet.getLocationIcon(1);
        iconIds[1] = styleSheet.getLocationIcon(2);
        iconIds[2] = styleSheet.getLocationIcon(3);
        iconIds[3] = styleSheet.getLocationIcon(4);
        ringSet = new ResourceOverlayAdapter(overlayRendererFactory, resourceProvider, iconIds);
        ResourceOverlayAdapter ringSet = this.ringSet;
        // Keyed by icon type 1 to 4, matching the argument passed to getLocationIcon.
        SparseArray<DrawCommandBuilder> rings = new SparseArray<>(4);
        addRing(rings, ringSet, styleSheet, 1);
        addRing(rings, ringSet, styleSheet, 2);
        addRing(rings, ringSet, styleSheet, 3);
        addRing(rings, ringSet, styleSheet, 4);
        this.ringRenderers = rings;

        this.directionSource = directionSource;
        this.placemarkSource = placemarkSource;

        // Each ring is square: the pixel size from its dimension resource serves as both width and
        // height.
        int directionRingSize = resourceProvider.getDimensionPixelSize(DimenIds.direction_ring_size);
        int placemarkRingSize = resourceProvider.getDimensionPixelSize(DimenIds.precision_ring_size);

        DrawCommandBuilder directionBuilder = new DrawCommandBuilder(directionSource, directionRingSize, directionRingSize);
        directionBuilder.build();
        directionRing = directionBuilder;
        DrawCommandBuilder placemarkBuilder = new DrawCommandBuilder(placemarkSource, placemarkRingSize, placemarkRingSize);
        placemarkBuilder.build();
        placemarkRing = placemarkBuilder;

        touchHandler = new TransformState();
    }

    /**
     * Looks up the subtexture for the type's icon in the adapter, builds the command and stores it
     * under that type, replacing any earlier entry for the same type.
     */
    public static void addRing(SparseArray<DrawCommandBuilder> rings, ResourceOverlayAdapter ringSet, Styleable styleable, int type) {
        final DrawCommandBuilder renderer = new DrawCommandBuilder(ringSet, ringSet.getSubtexture(((MarkerIconProvider) styleable).getLocationIcon(type)));
        renderer.build();
        rings.put(type, renderer);
    }
}
