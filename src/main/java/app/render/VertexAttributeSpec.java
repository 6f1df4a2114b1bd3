package app.render;

/**
 * Fixed buffer layout; the builder argument is not used.
 */
public class VertexAttributeSpec implements Counter {

    public VertexAttributeSpec(FrameMeshBuilder builder) {
    }

    /**
     * The three counts are constants and are the same for every instance.
     */
    @Override
    public int getCurrent() {
        return 1;
    }

    @Override
    public int getLimit() {
        return 16;
    }

    @Override
    public int getTotal() {
        return 54;
    }
}
