package app.render;

/**
 * One attribute of a vertex layout: the shader's attribute name, the number of components and
 * their type, and whether integer components are normalized to 0..1.
 */
public class VertexAttribute {
	public final String name;
	public final int componentCount;
	public final GlDataType type;
	public final boolean normalized;

	public VertexAttribute(String name, int componentCount, GlDataType type) {
		this(name, componentCount, type, false);
	}

	public VertexAttribute(String name, int componentCount, GlDataType type, boolean normalized) {
		this.name = name;
		this.componentCount = componentCount;
		this.type = type;
		this.normalized = normalized;
	}
}
