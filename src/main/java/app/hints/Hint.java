package app.hints;

/**
 * One row of the search hints list: a stored point (toHint gives its data) or a bare word
 * (toHint gives null).
 */
public interface Hint {

    HintData toHint();

    String getName();
}
