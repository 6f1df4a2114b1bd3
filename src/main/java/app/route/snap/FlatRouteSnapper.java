/*
 * Snaps positions as RouteSnapper2 does, but with no heading term: the zero weight adds nothing to
 * a road's score, so roads are ranked by squared distance alone.
 */
package app.route.snap;

import app.map.tiles.request.RouteTileCallback;
import app.tiles.radial.provider.PlaceFilter;
import app.tiles.radial.provider.TileSourceTileStacksSelector;

public class FlatRouteSnapper extends RouteSnapper2 {
	
	public FlatRouteSnapper(RouteTileCallback mapSource, TileSourceTileStacksSelector tileStacksSelector, PlaceFilter variantProvider) {
		super(mapSource, tileStacksSelector, variantProvider);
	}
	
	@Override
	public double weightFunction(double deviation, double ff)
	{
		return 0;
	}	
}
