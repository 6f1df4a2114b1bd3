/*
 * Style provider that supplies a default color and per-index colors.
 */
package g.a.tf.model.binary;

public interface PointSource extends StyleProvider {
    ColorPair getDefaultColor();

    ColorPair getColor(int index);

    ColorPair getPointColor(int index);
}
