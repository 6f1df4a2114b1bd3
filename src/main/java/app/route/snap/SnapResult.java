/*
 * Extends SnapState with the data of the latest snap: the original record, the snapped position,
 * speed, course and a road-section index. RouteSnapper2.snap and snapRecord fill data, and the
 * getters need it set first.
 */
package app.route.snap;

import app.geo2.Coordinate;
import app.model2.LocationInfo;

public class SnapResult extends SnapState {

    public static class SnapData {
        public final LocationInfo record;
        public final Coordinate snappedPosition;
        public final float speed;
        /**
         * Radians from snapRecord, NaN when the record had no course, 0 from snap.
         */
        public final float course;
        public final int roadSectionIndex;

        public SnapData(LocationInfo record, Coordinate snappedPosition, float speed, float course, int roadSectionIndex) {
            this.record = record;
            this.snappedPosition = snappedPosition;
            this.speed = speed;
            this.course = course;
            this.roadSectionIndex = roadSectionIndex;
        }

        public SnapData(LocationInfo record, Coordinate snappedPosition, float speed, float course) {
            // -1 marks no road section.
            this(record, snappedPosition, speed, course, -1);
        }

        @Override
        public String toString() {
            return "original : " + this.record + ", snapped: " + this.snappedPosition + ", speed: " + this.speed + ", course: " + this.course + ", rsIndex: " + this.roadSectionIndex;

        }
    }

    public SnapData data;

    public float getCourse() {
        return this.data.course;
    }

    public LocationInfo getRecord() {
        return this.data.record;
    }

    public float getSpeed() {
        return this.data.speed;
    }

    @Override
    public String toString() {
        return "data: " + this.data;
    }
}
