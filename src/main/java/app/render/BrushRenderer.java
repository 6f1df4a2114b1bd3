/*
 * Draws a brush outline and a strip of tile quads for a map camera, and keeps a
 * per-connection-state draw command built from a sprite sheet. The constructor builds one
 * DrawCommandBuilder for each ConnectionState and allocates the tile meshes against canvasState.
 * The mode setters record the active and pending states. draw() fills each program's uniforms,
 * binds that program, then binds the matching mesh: first the optional brush outline through
 * pathBuilder, then the tile strip through canvasState.
 */
package app.render;

import android.graphics.PointF;

import app.anim.curve.LinearCurve;
import app.anim.curve.ReversibleAnimation;
import app.di.ConnectionListener;

import java.util.EnumMap;

public class BrushRenderer {

    /**
     * Two outline meshes of the same width; draw() binds selected when drawSelected is true and
     * normal otherwise.
     */
    public static class BrushPair {
        public final BufferedMesh normal;
        public final BufferedMesh selected;

        public BrushPair(float width) {
            normal = BufferedMesh.create(new BorderMesh(width, -16755029));
            selected = BufferedMesh.create(new BorderMesh(width, -16777216));
        }
    }

    public final CenteredSpriteProgram canvasState = new CenteredSpriteProgram();
    public final SpriteProgram pathBuilder = new SpriteProgram();
    /**
     * Inner-class uniforms belong to their program instance, so they must be passed to that same
     * program's bindUniforms.
     */
    public final ShaderProgram2.MatrixUniforms matrixUniforms = canvasState.new MatrixUniforms();
    public final SpriteProgram.SpriteUniforms lineOptions = pathBuilder.new SpriteUniforms();
    public final BufferedMesh normalBrush = BufferedMesh.create(
            new QuadPairMesh(-1, -4144960));
    public final BufferedMesh selectedBrush = BufferedMesh.create(
            new QuadPairMesh(-16777216, -12566464));
    public final ReversibleAnimation shaper;
    public final Texture mapper;
    public final EnumMap<ConnectionListener.ConnectionState, DrawCommandBuilder> modeMap;
    public final ResourceOverlayAdapter tileSource;

    public BrushPair activeBrush;
    public boolean hasActiveMode;
    public boolean hasPendingMode;
    public ConnectionListener.ConnectionState activeMode;
    public ConnectionListener.ConnectionState pendingMode;
    public PointF position;

    public BrushRenderer(ResourceOverlayAdapter sheet, Texture tiles) {
        // Both tile meshes are allocated against canvasState because draw() binds canvasState's
        // uniforms before binding them.
        normalBrush.allocate(canvasState);
        selectedBrush.allocate(canvasState);
        shaper = new ReversibleAnimation(LinearCurve.INSTANCE, 0.25);
        shaper.step(0.000000001);
        mapper = tiles;
        tileSource = sheet;
        EnumMap<ConnectionListener.ConnectionState, DrawCommandBuilder> map = new EnumMap(ConnectionListener.ConnectionState.class);

        // The subtexture is looked up by the state's ordinal, so the sheet needs at least as many
        // subtextures as there are states, and reordering the enum changes which image each state
        // gets.
        for (ConnectionListener.ConnectionState state : ConnectionListener.ConnectionState.values()) {
            PointSubtexture src = sheet.getSubtexture(state.ordinal());
            DrawCommandBuilder result = new DrawCommandBuilder(src.heightPx,
                    new QuadMesh(sheet, src, 0));
            result.build();
            map.put(state, result);
        }

        modeMap = map;
        // Both states start as NONE, and both has-flags stay false until a setter receives another
        // state.
        activeMode = pendingMode = ConnectionListener.ConnectionState.NONE;
    }

    /**
     * Passing NONE clears hasActiveMode but keeps the previous activeMode, so readers must check
     * the flag before trusting the field.
     */
    public void setActiveMode(ConnectionListener.ConnectionState mode) {
        hasActiveMode = mode != ConnectionListener.ConnectionState.NONE;
        if (hasActiveMode) {
            activeMode = mode;
        }
    }

    public void setPendingMode(ConnectionListener.ConnectionState mode) {
        hasPendingMode = mode != ConnectionListener.ConnectionState.NONE;
        if (hasPendingMode) {
            pendingMode = mode;
        }
    }

    /**
     * Both passes use offsetY = depth and scaleX = aspect × 2, so an aspect of 1.5 gives a width
     * of 3.
     */
    public void draw(MapCamera camera, boolean drawSelected) {
        float depth = (float) camera.depthFactor;
        double aspect;
        float width;
        // Nothing is drawn once depthFactor reaches 1.
        if (depth < 1) {
            aspect = camera.getAspect();
            width = (float) aspect * 2;

            if (activeBrush != null) {
                lineOptions.offsetX = 0;
                lineOptions.offsetY = depth;
                lineOptions.scaleX = width;
                lineOptions.scaleY = 1;
                // Rotation is scaled by 4/π, so a rotation of π/2 gives centerX = 2.
                lineOptions.centerX = (float) (camera.getRotation() * 4 / Math.PI);
                lineOptions.centerY = 0;
                lineOptions.alpha = 1;
                pathBuilder.bindUniforms(lineOptions);
                mapper.bind();
                BrushPair brush = activeBrush;
                BufferedMesh _mesh = (drawSelected) ? (brush.selected) : (brush.normal);
                _mesh.bindAll();
            }
            matrixUniforms.offsetX = 0;
            matrixUniforms.offsetY = depth;
            matrixUniforms.scaleX = width;
            // The tile strip uses 0.3 of the vertical scale that the brush outline uses.
            matrixUniforms.scaleY = 0.3F;
            canvasState.bindUniforms(matrixUniforms);
            BufferedMesh tiles = drawSelected ? (selectedBrush) : (normalBrush);
            tiles.bindAll();
        }
    }

}
