/*
 * Groups the parts of one polygon and prints them. PolygonBuilder holds cursor state for walking
 * those parts, starting from the first.
 */
package g.a.tf.model.binary;

import g.a.tf.model.Tagged;

public class Polygon {
    public final PolygonPart[] parts;

    public Polygon(PolygonPart[] parts) {
        this.parts = parts;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        int length = parts.length;

        sb.append("Poly(");

        // Parts are comma-separated, e.g. two parts print as Poly(Points[0,1],Lines[2,3]).
        for(int i = 0; i < length; ++i) {
            sb.append(parts[i]);
            if(i + 1 < length) {
                sb.append(',');
            }
        }

        sb.append(')');

        return sb.toString();
    }

    public static class PolygonBuilder implements Tagged {
        public final PolygonPart[] parts;
        /**
         * partIndex and count start at 0; indices and currentType are taken from parts[partIndex].
         */
        public int partIndex;
        public int[] indices;
        public int count;
        public int currentType;

        public PolygonBuilder(PolygonPart[] parts) {
            this.parts = parts;

            // With no parts, indices stays null and currentType stays 0.
            if(parts.length > 0) {
                PolygonPart part = this.parts[this.partIndex];
                this.indices = part.indices;
                this.currentType = part.type;
            }
        }
    }
}
