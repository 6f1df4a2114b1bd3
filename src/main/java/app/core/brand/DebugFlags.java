package app.core.brand;

public interface DebugFlags {

    boolean debug = initDebug();

    static boolean initDebug() {
        boolean debug = false;
        try {
            debug = Class.forName("").getField("DEBUG_MODE").getBoolean(null);
        } catch (IllegalAccessException | NoSuchFieldException | ClassNotFoundException e) {
            // the flag stays false when it can't be read
        }
        return debug;
    }
}
