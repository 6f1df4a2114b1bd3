/*
 * Polish sentence builder: passes Language.POLISH to BasePhraser and exposes a shared INSTANCE.
 */
package app.navigation.voice.language;

/**
 * Implementation with Polish language rules.
 */
public final class PolishPhraser extends BasePhraser {

    public static final PolishPhraser INSTANCE = new PolishPhraser();

    public PolishPhraser() {
        super(Language.POLISH);
    }

}
