/*
 * English sentence builder: passes Language.ENGLISH to BasePhraser and exposes a shared INSTANCE.
 */
package app.navigation.voice.language;

/**
 * Implementation with English language rules.
 */
public final class EnglishPhraser extends BasePhraser {

    public static final EnglishPhraser INSTANCE = new EnglishPhraser();

    public EnglishPhraser() {
        super(Language.ENGLISH);
    }

}
