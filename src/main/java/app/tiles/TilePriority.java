package app.tiles;

/**
 * Priority which is used to determine the order for execution.
 */
public enum TilePriority {
    /**
     * TileJobManager takes its maxPriority from the largest value here, which is HIGH's 3.
     */
    CANCEL(-1), LOWEST(0), LOW(1), MEDIUM(2), HIGH(3);

    public final int value;

    TilePriority(int value) {
        this.value = value;
    }
}
