/*
 * One primitive of a polygon: a type code plus vertex indices. Its binary form is an int type, an
 * int count and then each index; write produces it and read parses it back in that same order.
 */
package g.a.tf.model.binary;

import app.io.StreamUtils;
import java.io.ByteArrayOutputStream;

public class PolygonPart {
    public final int type;
    public final int[] indices;

    public PolygonPart(int type, int[] indices) {
        this.type = type;
        this.indices = indices;
    }

    public void write(ByteArrayOutputStream stream) {
        StreamUtils.writeInt(stream, this.type);
        StreamUtils.writeInt(stream, this.indices.length);

        for(int i = 0; i < this.indices.length; ++i) {
            StreamUtils.writeInt(stream, this.indices[i]);
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        // Codes 0 to 6 get a name and any other type prints only the bracketed indices, e.g. type
        // 4 with {0,1,2} gives Triangles[0,1,2].
        switch(type) {
            case 0:
                sb.append("Points");
                break;
            case 1:
                sb.append("Lines");
                break;
            case 2:
                sb.append("Line-strip");
                break;
            case 3:
                sb.append("Line-loop");
                break;
            case 4:
                sb.append("Triangles");
                break;
            case 5:
                sb.append("Tri-strip");
                break;
            case 6:
                sb.append("Tri-fan");
        }

        sb.append('[');
        int length = this.indices.length;

        for(int i = 0; i < length; ++i) {
            sb.append(this.indices[i]);
            if(i + 1 < length) {
                sb.append(',');
            }
        }

        sb.append(']');
        return sb.toString();
    }

    /**
     * position is a one-element array passed to every readInt, so the caller's read position is
     * carried from call to call and back out.
     */
    public static PolygonPart read(byte[] data, int[] position) {
        int type = StreamUtils.readInt(data,position);
        int count = StreamUtils.readInt(data,position);
        // The count is used as read; a negative count throws NegativeArraySizeException.
        int[] indices = new int[count];

        for(int i = 0; i < indices.length; ++i) {
            indices[i] = StreamUtils.readInt(data,position);
        }

        return new PolygonPart(type, indices);
    }
}
