/*
 * The pattern is normalized and hashed once, and the weight of a window's first byte is stored.
 * indexOf then slides a window of pattern length across each normalized variant of the text. It
 * updates the hash in constant time per step and checks each hash hit byte by byte before
 * accepting it.
 */
package app.search3;

// Substring search using a rolling (Rabin-Karp style) hash.
public class RollingHashMatcher implements Matcher {
    /**
     * These are the bytes of the first normalized variant in the platform default charset, so
     * non-ASCII characters can take more than one byte.
     */
    public final byte[] patternBytes;
    public final int patternHash;
    /**
     * leadingPower is 256^(len-1) mod PRIME; a 3-byte pattern gives 65536.
     */
    public final int leadingPower;

    private static final int SHL = 256;
    /**
     * PRIME*SHL is 2147479808, which is below Integer.MAX_VALUE, so hash products of values under
     * PRIME never overflow int.
     */
    private static final int PRIME = 8388593;

    public RollingHashMatcher(String pattern) {
        // An empty pattern gives hash 0 and power 1. It then matches at once and returns the full
        // byte length of the text.
        patternBytes = Transliterator.normalize(pattern, false, true)[0].getBytes();

        int power = 1;
        for (int i = 0; i < patternBytes.length - 1; i++) {
            power = (power * SHL) % PRIME;
        }
        leadingPower = power;

        int patternHash = 0;
        for (int i = 0; i < patternBytes.length; i++) {
            patternHash = (patternHash * SHL + ((int) patternBytes[i] & 0xff)) % PRIME;
        }
        this.patternHash = patternHash;
    }

    // On a match, returns how many bytes the normalized text is longer than the pattern; -1 if none.
    public int indexOf(String text) {
        // Passing true gives two variants, with umlauts as single and as double letters, and the
        // variants are tried in that order.
        String[] normalizations = Transliterator.normalize(text, true, true);
        for (String normalizedSource : normalizations) {
            byte[] sourceBytes = normalizedSource.getBytes();
            int sourceHash = 0;
            final int len = patternBytes.length;
            final int endIndex = sourceBytes.length - len;
            // A text variant shorter than the pattern cannot contain it and is skipped.
            if (endIndex < 0) {
                continue;
            }
            for (int i = 0; i < len; i++) {
                sourceHash = (sourceHash * SHL + ((int) sourceBytes[i] & 0xff)) % PRIME;
            }
            for (int i = 0; i <= endIndex; i++) {
                if (patternHash == sourceHash) {
                    boolean endOfMatch = true;
                    for (int l = 0; l < len && endOfMatch; l++) {
                        endOfMatch = patternBytes[l] == sourceBytes[i + l];
                    }
                    if (endOfMatch) {
                        return endIndex;
                    }
                }
                if (i < endIndex) {
                    // This removes the outgoing byte's weight. The result can drop below zero but
                    // stays within int range.
                    sourceHash -= ((int) sourceBytes[i] & 0xff) * leadingPower;
                    if (sourceHash < 0) {
                        // Integer division truncates toward zero, so this adds enough multiples of
                        // PRIME to make the hash positive. For example, -10 becomes PRIME-10.
                        sourceHash += (1 - sourceHash / PRIME) * PRIME;
                    }
                    // The window shifts one byte and takes in the next one, and the modulo brings
                    // the hash back below PRIME.
                    sourceHash = (sourceHash * SHL + ((int) sourceBytes[i + len] & 0xff)) % PRIME;
                }
            }
        }
        return -1;
    }
 }
