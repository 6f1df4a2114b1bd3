/*
 * An abstract ShaderProgram that forwards its vertex and fragment strings to the superclass.
 */
package app.render;

public abstract class NamedElement extends ShaderProgram {

    public NamedElement(String vertex, String fragment) {
        super(vertex, fragment);
    }
}
