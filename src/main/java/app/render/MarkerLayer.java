/*
 * Draws every marker with a target as two vertex batches through one haze program, sizing the haze
 * from the marker's transformed point and the zoom state. Both the layer flag and the marker's own
 * flag must be set, and each marker must be a VertexBatchRenderer and the program a HazeProgram2.
 */
package app.render;

import app.geo2.GeoPoint;
import app.ui.balloon.contract.Decorable;
import app.ui.balloon.contract.Placeable;
import app.ui.balloon.contract.Toggleable;
import g.a.tf.model.binary.TileIdentifier;

import java.util.List;

public class MarkerLayer implements Toggleable {

	public boolean enabled;

	public void drawMarkers(final byte scale, final List<Placeable> markers, final Decorable program, final MapCamera camera, final ZoomScaleState zoom) {
		for (final Placeable m : markers) {
			final float scaleFactor = zoom.zoomProgress * zoom.scale * zoom.getAlpha();
			final VertexBatchRenderer marker = (VertexBatchRenderer) m;

			if (enabled && marker.enabled) {
				final GeoPoint target = marker.target;

				if (target == null) {
					continue;
				}

				final TileIdentifier tileID = TileIdentifier.forCoordinate(scale, target);
				final double left = tileID.getLongitude();
				final double top = tileID.getLatitude();

				final float dx = (float) (target.getLongitude() - top);
				final float dy = (float) (target.getLatitude() - left);

				final float[] c1 = new float[] { dx, dy, 0f, 1f };
				final float[] c2 = new float[4];

				// Runs before the uniform upload and the vector transform, which both read
				// marker.state for this tile origin.
				marker.state.applyTransform(left, top, camera);

				TransformState s = marker.state;
				HazeProgram2 p = ((HazeProgram2) program);

				s.applyUniforms(p.mvpMatrixHandle, -1);
				s.transformVector(c1, 0, c2, 0);

				// The transformed point's w over 3, times the zoom factor, sets both haze radii: w
				// 1.5 with factor 0.8 gives 0.4.
				final float scaleLocal = (c2[3] / 3f) * scaleFactor;

				p.setHazeParams(dx, dy, scaleLocal, scaleLocal, 1f);
				// bufferB is rendered before bufferA, each with the same haze parameters set just
				// before it.
				marker.render(marker.bufferB, program);

				p.setHazeParams(dx, dy, scaleLocal, scaleLocal, 1f);
				marker.render(marker.bufferA, program);
			}
		}
	}

	@Override
	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}
}
