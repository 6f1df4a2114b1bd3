package app.map.overlay;

/**
 * A text drawn at a map item's location in the font of fontIndex. count is the number of entries
 * the label stands for.
 */
public class TextLabel extends LocatedItem implements LabelGroupRule {

    public final String text;
    public final int fontIndex;
    public final int count;

    public TextLabel(MapItem item, String text, int fontIndex, int count) {
        super(item);
        this.text = text;
        this.fontIndex = fontIndex;
        this.count = count;
    }

    public String getText() {
        return text;
    }
}
