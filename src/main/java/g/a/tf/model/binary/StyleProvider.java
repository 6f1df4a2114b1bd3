/*
 * Looks up category, label and road styles by int index.
 */
package g.a.tf.model.binary;

public interface StyleProvider {
    ColorCategory getCategory(int index);
    LabelStyle getLabel(int index);
    ColorRange getRoadStyle(int index);
}
