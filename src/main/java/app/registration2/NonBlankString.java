package app.registration2;

/**
 * A message for the registration screens that is never blank. Equality is by instance, so setting
 * the same message again into an observable field is still seen as a change and shown again.
 */
public final class NonBlankString {
    public final String text;

    private NonBlankString(String text) {
        this.text = text;
    }

    /**
     * Null when the text is null or blank, so a blank message clears the error instead of
     * showing an empty one.
     */
    public static NonBlankString ofNonBlank(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return new NonBlankString(text);
    }
}
