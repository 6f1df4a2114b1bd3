package app.job;

public class JobResult<V> {
    public final V value;
    /**
     * Separates "no result" from a null value. JobRegistry.attach reports an empty result as a
     * cancel.
     */
    public final boolean empty;

    public JobResult(V value, boolean empty) {
        this.value = value;
        this.empty = empty;
    }

    public static <V> JobResult<V> emptyResult() {
        return new JobResult<>(null, true);
    }
}
