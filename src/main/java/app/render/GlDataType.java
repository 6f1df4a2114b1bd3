/*
 * Pairs each GLES31 vertex component type constant with its width in bytes, for sizing and
 * describing attribute data.
 */
package app.render;

import android.opengl.GLES31;

public enum GlDataType {
	UBYTE(1, GLES31.GL_UNSIGNED_BYTE),
	BYTE(1, GLES31.GL_BYTE),
	USHORT(2, GLES31.GL_UNSIGNED_SHORT),
	SHORT(2, GLES31.GL_SHORT),
	FIXED(4, GLES31.GL_FIXED),
	FLOAT(4, GLES31.GL_FLOAT);
	
	public final int size, glType;
	
	GlDataType(int size, int glType) {
		this.size = size;
		this.glType = glType;
	}
}
