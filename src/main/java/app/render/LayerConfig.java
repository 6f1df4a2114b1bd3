/*
 * Final-field bundle of what one layer draws with: its sample point, three programs taken from a
 * ComponentHolder, a style mesh, quad meshes, text and shape items, options and a timestamp.
 * Binding pairs a text mesh with a mesh builder.
 */
package app.render;

import app.geo2.Locatable;

public class LayerConfig implements Locatable {

    public final FixedStyleMesh style;

    public final SamplePoint source;
    public final LabelProgram size;
    public final BillboardProgram anchor;
    public final AlphaColorProgram origin;

    public final QuadBufferMesh[] layers;

    public final TextHaze[] tiles;
    public final ShapeRenderer[] labels;
    public final HazeList options;
    public final long timestamp;

    public LayerConfig(SamplePoint source, long timestamp, ComponentHolder components, TextHaze[] tiles, ShapeRenderer[] labels, HazeList options, FixedStyleMesh style, QuadBufferMesh... layers) {
        this.source = source;
        // The programs are read out of components once. Reassigning the holder's fields later does
        // not change this object.
        this.origin = components.geometry;
        this.size = components.styleSheet;
        this.anchor = components.labelCache;
        this.style = style;
        // The varargs array is kept as passed, so a caller that passes an explicit array shares
        // it.
        this.layers = layers;
        this.tiles = tiles;
        this.labels = labels;
        this.options = options;
        this.timestamp = timestamp;
    }

    public static class Binding {
        public final MeshBuilder2<?> paint;
        public final TextMesh label;

        public Binding(TextMesh label, MeshBuilder2<?> paint) {
            this.label = label;
            this.paint = paint;
        }

    }
}
