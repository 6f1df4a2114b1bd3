/*
 * Marker interface with no members; BasePhraser implements it for every language-specific sentence
 * builder.
 */
package app.navigation.voice;

public interface Phraser {
}
