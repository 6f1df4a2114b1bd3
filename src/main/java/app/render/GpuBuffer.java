package app.render;

/**
 * A mesh uploaded to GL buffers: bind it, draw it in a primitive mode, unbind it, and delete it
 * when it is no longer drawn.
 */
public abstract class GpuBuffer {

    /**
     * Stands for a mesh with nothing in it; binding, drawing and deleting it do nothing.
     */
    public static final GpuBuffer EMPTY = new GpuBuffer() {
        @Override
        public void bind() {
        }

        @Override
        public void unbind() {
        }

        @Override
        public void delete() {
        }

        @Override
        public void draw(int mode) {
        }
    };

    public abstract void bind();

    public abstract void unbind();

    public abstract void delete();

    public abstract void draw(int mode);

    public final void execute(int mode) {
        bind();
        draw(mode);
        unbind();
    }
}
