/*
 * Final-field bundle of a route style's name, colors, sizes, sprites, scale and enabled flag, plus
 * the path source, renderer and route token taken from a RouteSection.
 */
package app.render;

import app.manager.LocationProvider;
import app.manager.PathSource;
import app.manager.RouteSection;
import app.model2.HashWrapper;
import app.model2.RouteSegment;

public class StyleDescriptor {
	public final boolean enabled;
	public final String name;
	public final RouteSegment[] sprites;
	public final Double scale;
	public final int[] colors;
	public final int[] sizes;

	public final PathSource source;
	public final HashWrapper config;

	public final LocationProvider provider;

	public StyleDescriptor(final RouteSection group,
						   final String name,
						   final int[] colors,
						   final int[] sizes,
						   final RouteSegment[] sprites,
						   final Double scale,
						   final boolean enabled) {
		// Arrays are stored as given, so later changes by the caller show through, and getSprites
		// returns that same array.
		this.name = name;
		this.colors = colors;
		this.sizes = sizes;
		this.sprites = sprites;
		// group and group.renderer must be non-null, or construction throws a
		// NullPointerException.
		this.source = group.renderer.config;
		this.config = group.routeToken;
		this.provider = group.renderer;

		this.enabled = enabled;
		this.scale = scale;
	}

	public RouteSegment[] getSprites() {
		return sprites;
	}
}
