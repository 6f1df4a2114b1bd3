/*
 * Folds text for accent-insensitive matching. normalizeChar upper-cases a character, using a
 * lookup table as a fallback. normalize maps accented letters to base letters, ß to SS, and Ö, Ä
 * and Ü to one or two letters depending on the variant. Each replacement keeps the case of the
 * input character.
 */
package app.search3;

public class Transliterator {

    /**
     * This array is indexed by position in the one-character string "ß", so it only ever uses
     * index 0.
     */
    public static final String[] sharpSReplacements = new String[] { "SS" };
    /**
     * Rows follow the order of "ÖÄÜ", and the column is the variant index: 0 gives one letter, 1
     * gives two.
     */
    public static final String[][] vowelUmlautReplacements = new String[][] { { "O", "OE" }, { "A", "AE" }, { "U", "UE" } };

    // Folds diacritics to plain letters and collapses separators into single spaces.
    // With first set, a second variant spells umlauts with two letters; the result array always has two slots.
    public static String[] normalize(String source, boolean first, boolean lowerCase) {
        // Despite its name, this pass upper-cases every character through normalizeChar, so the
        // later steps see uppercase input and emit uppercase output.
        if (lowerCase) {
            StringBuffer targetBuf = new StringBuffer();
            for (int i = 0; i < source.length(); i++) {
                final char c = normalizeChar(source.charAt(i));
                targetBuf.append(c);
            }
            source = targetBuf.toString();
        }

        final int sourceLen = source.length();
        final String[] results = new String[2];
        // When first is false only results[0] is filled, and results[1] stays null.
        for (int repIdx = 0; repIdx < (first ? 2 : 1); repIdx++) {
            StringBuffer buf = new StringBuffer(sourceLen);
            // A separator only marks that a space is pending. The space is written before the next
            // kept character, and never at the start, so " a--b. " becomes "a b".
            boolean nextSpaceAllowed = false;
            boolean atStartOfWord = true;
            for (int i = 0; i < sourceLen; i++) {
                final char c = source.charAt(i);
                final boolean skip = " -.,".indexOf(c) != -1;
                if (skip) {
                    nextSpaceAllowed = true;
                    continue;
                }
                if (nextSpaceAllowed) {
                    if (!atStartOfWord) {
                        buf.append(' ');
                    }
                    nextSpaceAllowed = false;
                }
                final char b = normalizeChar(c);
                atStartOfWord = false;
                // When normalizeChar left the character unchanged, it counts as uppercase; "ß"
                // also counts, because Character.toUpperCase(char) returns it unchanged.
                final boolean uppercase = b == c;
                final int ae_oe_idx = "ĄĆĘŁŃÓŚŹŻÁÉÈÚÓÍÑČÇŔŇÀÂÊËÎÏÔÛÙŸĎĚŇŘŠŤŮÝŽĂÂ".indexOf(b);
                if (ae_oe_idx >= 0) {
                    final char r = "ACELNOSZZAEEUOINCCRNAAEEIIOUUYDENRSTUYZAA".charAt(ae_oe_idx);
                    buf.append(uppercase ? r : Character.toLowerCase(r));
                } else {
                    int sharpIdx = "ß".indexOf(b);
                    if (sharpIdx != -1) {
                        String s = sharpSReplacements[sharpIdx];
                        buf.append(uppercase ? s : s.toLowerCase());
                    } else {
                        int vowelIdx = "ÖÄÜ".indexOf(b);
                        if (vowelIdx != -1) {
                            String s = vowelUmlautReplacements[vowelIdx][repIdx];
                            buf.append(uppercase ? s : s.toLowerCase());
                        } else {
                            // Other characters are appended as they are, with their original case.
                            buf.append(c);
                        }
                    }
                }
            }
            results[repIdx] = buf.toString();
        }
        return results;
    }

    /**
     * The table is consulted only when Character.toUpperCase leaves c unchanged. Characters
     * missing from src, such as characters that are already uppercase, are returned as they are.
     */
    public static char normalizeChar(char c) {
        final String src = "ąćęłńóśźżáéèúóíñčçŕňàâêëîïôûùÿďěňřšťůýžăâ";
        final String dest = "ĄĆĘŁŃÓŚŹŻÁÉÈÚÓÍÑČÇŔŇÀÂÊËÎÏÔÛÙŸĎĚŇŘŠŤŮÝŽĂÂ";

        char b = Character.toUpperCase(c);

        if (b != c) {
            return b;
        }

        int idx = src.indexOf(c);
        if (idx == -1) {
            return c;
        }
        return dest.charAt(idx);
    }
}
