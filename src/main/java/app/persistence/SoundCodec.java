/*
 * Turns the stored list of sound ids into the distances they map to in SOUND_IDS, which FileStore
 * then passes to the voice service as warning frequencies.
 */
package app.persistence;

import app.io.StreamUtils;
import android.util.SparseIntArray;

import app.util.IntArraySet;
import app.validation.SizeValidator;

import java.io.DataInputStream;
import java.io.IOException;


public class SoundCodec implements Codec<int[]> {
    /**
     * An anonymous subclass whose instance initializer fills in the table. SparseIntArray.get
     * returns 0 for an id that is not in it.
     */
    public static final SparseIntArray SOUND_IDS = new SparseIntArray() {
        {
            put(23, 50);
            put(8, 100);
            put(9, 200);
            put(24, 300);
            put(10, 500);
            put(11, 1000);
            put(26, 2000);
            put(27, 3000);
            put(28, 5000);
        }
    };

    @Override
    public int[] read(DataInputStream dataInputStream) throws IOException {
        IntArraySet distances = new IntArraySet();
        int readInt = StreamUtils.readInt(dataInputStream);
        // The count is passed to SizeValidator before it is used as an array size.
        SizeValidator.getInstance().check(readInt);
        int[] intArr = new int[readInt];
        for (int i = 0; i < readInt; i++) {
            intArr[i] = StreamUtils.readInt(dataInputStream);
        }
        for (int soundId : intArr) {
            // Ids missing from the table give 0 and are skipped, so [8, 99, 11] yields the
            // distances 100 and 1000.
            int distance = SOUND_IDS.get(soundId);
            if (distance != 0) {
                distances.add(distance);
            }
        }
        return distances.toArray();
    }

    @Override
    public String fileName() {
        return "nx.sound.mgr";
    }

    @Override
    public int version() {
        return 0;
    }
}
