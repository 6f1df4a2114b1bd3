package app.ui2;

/**
 * Declares no methods; implementers only carry the type.
 */
public interface MarkerListener {
}
