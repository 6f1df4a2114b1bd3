package g.a.sg.a.config;

/**
 * The roaming data limits downloaded from the configuration address: the byte count above which
 * a transfer counts as big, and how many seconds the configuration stays valid.
 */
public class DataLimitConfig {
    public final long bigDataLimit;
    public final long expirationSeconds;

    public DataLimitConfig(long bigDataLimit, long expirationSeconds) {
        this.bigDataLimit = bigDataLimit;
        this.expirationSeconds = expirationSeconds;
    }
}
