package g.a.b.t.menu;

/**
 * Label-carrying item with no click listener, so it starts disabled.
 */
public class TextMenuItem extends MenuItem2 {
    public final String label;
    public TextMenuItem(String title, String label) {
        super(title, null, null, 0);
        this.label = label;
    }
}
