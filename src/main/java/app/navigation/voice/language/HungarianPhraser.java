/*
 * Hungarian sentence builder: passes Language.HUNGARIAN to BasePhraser, which supplies all
 * wording, and exposes a shared INSTANCE.
 */
package app.navigation.voice.language;

/**
 * Implementation with Hungarian language rules.
 */
public final class HungarianPhraser extends BasePhraser {

    public static final HungarianPhraser INSTANCE = new HungarianPhraser();

    public HungarianPhraser() {
        super(Language.HUNGARIAN);
    }

}
