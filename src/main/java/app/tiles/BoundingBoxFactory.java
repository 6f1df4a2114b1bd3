/*
 * Builds a Bounds around a center coordinate: the half width, scaled by a fixed tangent factor,
 * becomes a longitude offset that widens with latitude and a latitude offset at a fixed ratio.
 */
package app.tiles;

import app.util.GeoMath;
import app.geo2.Coordinate;
import g.a.tf.model.Bounds;
import g.a.tf.model.binary.Extent;
import app.tiles.radial.provider.VirtualViewBoundingBoxProvider;


public class BoundingBoxFactory implements VirtualViewBoundingBoxProvider {

    public Bounds createBoundingBox(Coordinate center, double halfWidthInMeters) {
        double lat = center.getLatitude();
        double lon = center.getLongitude();
        double v = Math.tan(0.3228859F);
        double radius = v * halfWidthInMeters;
        // lat / 90 * π/2 turns degrees into radians; at latitude 60 the cosine is 0.5, so the
        // longitude offset is twice the one at the equator.
        double deltaLongitudeRad = radius / (Math.cos(lat / 90.0 * 1.5707963267948966) * 111.319444444);
        double longitudeRadiansLeft = GeoMath.clamp(lon - deltaLongitudeRad, -180, 180);
        double longitudeRadiansRight = GeoMath.clamp(lon + deltaLongitudeRad, -180, 180);
        double latitudeRadians = radius * 0.009003850991444915;
        // Latitude stays within ±85 and longitude within ±180.
        double latitudeRadiansTop = GeoMath.clamp(lat - latitudeRadians, -85, 85);
        double latitudeRadiansBottom = GeoMath.clamp(lat + latitudeRadians, -85, 85);

        Bounds.BoundsBuilder boundingBox = new Extent.PointFactory();
        boundingBox.includeXY(latitudeRadiansTop, longitudeRadiansLeft);
        boundingBox.includeXY(latitudeRadiansBottom, longitudeRadiansRight);

        return boundingBox.build();
    }

}
