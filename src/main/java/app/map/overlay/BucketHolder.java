/*
 * Holds per-tile state: a command recorder made up front, plus a bucket of feature, label-rule and
 * shape-rule lists that is allocated only when asked for.
 */
package app.map.overlay;

import java.util.ArrayList;
import java.util.List;

public class BucketHolder {

    /**
     * Shared by every holder without a bucket, so anything added to its lists would show up for
     * all of them.
     */
    public static final Bucket EMPTY = new Bucket();
    public final CommandRecorder recorder;

    public Bucket bucket;

    public BucketHolder() {
        this.recorder = new CommandRecorder();
    }

    public final Bucket getBucket() {
        return getBucket(false);
    }

    /**
     * With force false a missing bucket yields EMPTY and nothing is stored; with force true a new
     * bucket is stored and returned on later calls too.
     */
    public final Bucket getBucket(boolean force) {
        if (this.bucket != null) {
            return this.bucket;
        }
        if (force) {
            return this.bucket = new Bucket();
        } else {
            return EMPTY;
        }
    }

    public static class Bucket {

        public final List<OffsetItem> features;
        public final List<LabelRule> rules;
        public final List<ShapeRule> shapes;

        private Bucket() {
            this.features = new ArrayList<OffsetItem>();
            this.rules = new ArrayList<LabelRule>();
            this.shapes = new ArrayList<ShapeRule>();
        }
    }

}
