/*
 * Groups twelve icon specifications under ordinal names, from primary to duodecimal, into one
 * immutable value with no behavior of its own.
 */
package app.model2;

import app.model.Marker;

public class DisplayStyles {
    
    /**
     * Each style is final and set once, so changing any style means building a new instance.
     */
    public final IconSpec primaryStyle;
    public final IconSpec secondaryStyle;
    public final IconSpec tertiaryStyle;
    public final IconSpec quaternaryStyle;
    public final IconSpec quinaryStyle;
    public final IconSpec senaryStyle;
    public final IconSpec septenaryStyle;
    public final IconSpec octonaryStyle;
    public final IconSpec nonaryStyle;
    public final IconSpec denaryStyle;
    public final IconSpec undecimalStyle;
    public final IconSpec duodecimalStyle;

    // spareStyle and marker are accepted but not stored
    public DisplayStyles( IconSpec primaryStyle,
                          IconSpec secondaryStyle,
                          IconSpec tertiaryStyle,
                          IconSpec quaternaryStyle,
                          IconSpec quinaryStyle,
                          IconSpec senaryStyle,
                          IconSpec septenaryStyle,
                          IconSpec spareStyle,
                          IconSpec octonaryStyle,
                          IconSpec nonaryStyle,
                          IconSpec denaryStyle,
                          IconSpec undecimalStyle,
                          IconSpec duodecimalStyle,
                          Marker marker ) {
        // Arguments bind by position. The ninth argument fills octonaryStyle because the eighth is
        // skipped. A swap between two IconSpec arguments still compiles, so callers must keep the
        // fourteen-argument order exactly. Nulls are stored as given, since no argument is
        // checked.
        this.primaryStyle = primaryStyle;
        this.secondaryStyle = secondaryStyle;
        this.tertiaryStyle = tertiaryStyle;
        this.quaternaryStyle = quaternaryStyle;
        this.quinaryStyle = quinaryStyle;
        this.senaryStyle = senaryStyle;
        this.septenaryStyle = septenaryStyle;
        this.octonaryStyle = octonaryStyle;
        this.nonaryStyle = nonaryStyle;
        this.denaryStyle = denaryStyle;
        this.undecimalStyle = undecimalStyle;
        this.duodecimalStyle = duodecimalStyle;
    }

}
