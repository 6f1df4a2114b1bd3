/*
 * Decodes the odometer file into a total distance plus two TripStatistics records.
 */
package app.persistence;

import app.io.StreamUtils;
import app.model2.TripOdometers;
import app.model2.TripStatistics;

import java.io.DataInputStream;
import java.io.IOException;


public class OdometerCodec implements Codec<TripOdometers> {
    /**
     * Reads four longs. The first two go through StreamUtils.fromFixedPoint, and the second of
     * those is narrowed to float; the last two are passed on unchanged.
     */
    public static TripStatistics readPosition(DataInputStream dataInputStream) throws IOException {
        return new TripStatistics(StreamUtils.fromFixedPoint(dataInputStream.readLong()), (float) StreamUtils.fromFixedPoint(dataInputStream.readLong()), dataInputStream.readLong(), dataInputStream.readLong());
    }

    @Override
    public TripOdometers read(DataInputStream dataInputStream) throws IOException {
        // The raw long is scaled by 9.5367431640625E-7, which is 1/1048576, so a stored 3145728
        // gives 3.0.
        double total = ((double) dataInputStream.readLong()) * 9.5367431640625E-7d;
        // Java evaluates arguments left to right, so the first record in the stream becomes the
        // first argument.
        return new TripOdometers(readPosition(dataInputStream), readPosition(dataInputStream), total);
    }

    @Override
    public String fileName() {
        return "nx.odometer";
    }

    @Override
    public int version() {
        return 1;
    }
}
