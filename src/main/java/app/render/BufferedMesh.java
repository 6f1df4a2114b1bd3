/*
 * Holds geometry from a MeshBuilder until allocate uploads it to GL buffers, then draws those
 * buffers with one primitive mode. allocate builds an AttributeBinder for the given shader,
 * generates one vertex and one index buffer id per mesh, lets each mesh upload into its pair, and
 * then drops the builder. bindAll needs allocate to have run first, since it uses the binder and
 * the uploaded buffers; unbindAll deletes them.
 */
package app.render;

import android.opengl.GLES20;

import app.ui.balloon.shape.HashKey;
import app.ui.balloon.shape.Layer;

public class BufferedMesh {

    /**
     * Holds the GL primitive mode passed to each buffer's draw call, GL_TRIANGLES or GL_LINES, not
     * a count.
     */
    public final int componentCount;
    public MeshBuilder<?> bufferSource;
    public AttributeBinder vertexArray;
    public GpuBuffer[] buffers;

    public <T extends HashKey> BufferedMesh(VertexAttributes<T> source, Layer<T> layer) {
        // A visible layer is drawn as filled triangles; an invisible one is drawn as lines.
        this(layer.isVisible() ? GLES20.GL_TRIANGLES : GLES20.GL_LINES, new MeshBuilder<T>(source, layer));
    }

    public static <T extends HashKey> BufferedMesh create(MeshBuilder2<T> value) {
        return new BufferedMesh(GLES20.GL_TRIANGLES, new MeshBuilder<T>(value));
    }

    public <T extends HashKey> BufferedMesh(int value, MeshBuilder<T> target) {
        componentCount = value;
        bufferSource = target;
        // Starts empty so bindAll and unbindAll do nothing before allocate.
        buffers = new GpuBuffer[0];
    }

    public void unbindAll() {
        for (GpuBuffer buffer : buffers) {
            buffer.delete();
        }
    }

    /**
     * The attribute arrays are enabled after each bind, because the attribute pointers refer to
     * the buffer bound at that moment, and they are disabled again after each draw.
     */
    public void bindAll() {
        for (GpuBuffer entry : buffers) {
            entry.bind();
            vertexArray.enable();
            entry.draw(componentCount);
            vertexArray.disable();
        }
    }

    /**
     * Binds the vertex attributes to the shader and uploads the meshes to GPU buffers.
     */
    public void allocate(ShaderProgram shader) {

        vertexArray = new AttributeBinder(bufferSource.sourceBuffer.attributes, bufferSource.sourceBuffer.getStride(), shader);

        MeshBuilder<?> source = bufferSource;
        GpuBuffer[] result;
        if (source.meshes.isEmpty()) {
            result = new GpuBuffer[0];
        } else {
            int size = source.meshes.size();
            // a vertex buffer and an index buffer for each mesh
            int[] ids = new int[size * 2];
            // All ids come from one call: for three meshes, six ids are generated.
            GLES20.glGenBuffers(ids.length, ids, 0);
            GlUtil.checkGlError("glGenBuffers");
            result = new GpuBuffer[size];
            int idIndex = 0;
            int bufferIndex = 0;
            for (MeshBuffer mesh : source.meshes) {
                int vertexBufferId = ids[idIndex];
                idIndex++;
                int indexBufferId = ids[idIndex];
                idIndex++;
                // Ids are consumed in pairs: mesh 0 gets ids[0] and ids[1], mesh 1 gets ids[2] and
                // ids[3], and so on.
                result[bufferIndex] = mesh.upload(source.sourceBuffer, source.vertexBuffers, vertexBufferId, indexBufferId);
                bufferIndex++;
            }
        }
        this.buffers = result;

        // The builder is released after upload, so a second allocate call fails on the null
        // bufferSource.
        bufferSource = null;
    }
}
