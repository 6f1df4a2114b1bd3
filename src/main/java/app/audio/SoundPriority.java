package app.audio;

/**
 * Queue order of the sounds: a lower number plays first. Callers pass the number to
 * SoundController.playSequence (1 for route guidance, 2 for warnings).
 */
public enum SoundPriority {
    URGENT,
    GUIDANCE,
    WARNING;

    /**
     * Throws IllegalArgumentException for a number that names no priority.
     */
    public static SoundPriority of(int priority) {
        SoundPriority[] values = values();
        if (priority < 0 || priority >= values.length) {
            throw new IllegalArgumentException("Unknown sound priority: " + priority);
        }
        return values[priority];
    }
}
