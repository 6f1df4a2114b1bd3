package app.render;

import android.opengl.GLES20;

/**
 * Points a shader's vertex attributes at the bound vertex buffer. Attributes lie one after another
 * in each vertex, in the layout's order; one the shader does not use is skipped.
 */
public class AttributeBinder {
	public final VertexAttribute[] attributes;
	public final int stride;
	public final int[] locations;
	public final int[] offsets;

	public AttributeBinder(VertexAttribute[] attributes, int stride, ShaderProgram shader) {
		this.attributes = attributes;
		this.stride = stride;
		this.locations = new int[attributes.length];
		this.offsets = new int[attributes.length];
		int offset = 0;
		for (int i = 0; i < attributes.length; i++) {
			this.locations[i] = GLES20.glGetAttribLocation(shader.programId, attributes[i].name);
			GlUtil.checkGlError("glGetAttribLocation " + attributes[i].name);
			this.offsets[i] = offset;
			offset += attributes[i].componentCount * attributes[i].type.size;
		}
	}

	public void enable() {
		for (int i = 0; i < attributes.length; i++) {
			int location = locations[i];
			if (location >= 0) {
				VertexAttribute attribute = attributes[i];
				GLES20.glEnableVertexAttribArray(location);
				GLES20.glVertexAttribPointer(location, attribute.componentCount, attribute.type.glType, attribute.normalized, stride, offsets[i]);
			}
		}
	}

	public void disable() {
		for (int location : locations) {
			if (location >= 0) {
				GLES20.glDisableVertexAttribArray(location);
			}
		}
	}
}
