package app.bridge;

public class BridgeLoader {

    /**
     * The static block always leaves this non-null.
     */
    public static Bridge bridge;

    // Uses the library bridge when it is on the classpath, otherwise a no-op one.
    static {
        Bridge bridge;
        try {
            bridge = (Bridge) Class.forName("com.n7mobile.bridge.LibraryBridge").newInstance();
        } catch (Exception ignore) {
            bridge = new NoOpBridge();
        }
        BridgeLoader.bridge = bridge;
    }
}
