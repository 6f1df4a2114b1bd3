/*
 * Compiles a vertex and a fragment shader, links them into a GL program, and exposes the program
 * handle, uniform lookups and the GL state used when drawing with it. A failure to compile, create
 * or link deletes the GL objects made so far and then throws the unchecked ShaderException with
 * GL's info log. Every call needs a current GL context on the calling thread.
 */
package app.render;

import static android.opengl.GLES20.*;

import app.core.service.RoamingMonitor;

public class ShaderProgram {

    /**
     * Unchecked, so GL setup failures do not have to be declared.
     */
    public static class ShaderException extends RuntimeException {
        public static final long serialVersionUID = 1L;

        public ShaderException(String error) {
            super(error);
        }
    }

    /**
     * Evaluated once at class load: vertex shaders get a default float precision line only when
     * RoamingMonitor.isEmulator() is true, and an empty prefix otherwise.
     */
    public static final String VERTEX_PREFIX = RoamingMonitor.isEmulator() ? "precision mediump float;\n" : "";

    public final int programId; // The rendering program handle.

    public ShaderProgram(String vertexShader, String fragmentShader) {
        int vertexId = compileShader(GL_VERTEX_SHADER, vertexShader);
        int fragmentId;
        try {
            fragmentId = compileShader(GL_FRAGMENT_SHADER, fragmentShader);
        } catch (RuntimeException e) {
            glDeleteShader(vertexId);
            throw e;
        }

        int programId = glCreateProgram();
        // glCreateProgram returns 0 when it fails.
        if (programId == 0) {
            glDeleteShader(vertexId);
            glDeleteShader(fragmentId);
            throw new ShaderException("Error creating program");
        }
        else {
            glAttachShader(programId, vertexId);
            GlUtil.checkGlError("glAttachShader");

            glAttachShader(programId, fragmentId);
            GlUtil.checkGlError("glAttachShader");

            glLinkProgram(programId);
            // Attached shaders are only flagged here and are freed along with the program.
            glDeleteShader(vertexId);
            glDeleteShader(fragmentId);

            int linkStatus[] = new int[1];
            glGetProgramiv(programId, GL_LINK_STATUS, linkStatus, 0);
            // The program is deleted before throwing, so a failed link leaves no program object.
            if (linkStatus[0] != GL_TRUE) {
                String error = glGetProgramInfoLog(programId);
                glDeleteProgram(programId);
                throw new ShaderException("Could not link program: " + error);
            }
            this.programId = programId;
        }
    }

    public static int compileShader(int shaderType, String shaderSource) {
        // Rejects null before any GL object is created.
        if (shaderSource == null) throw new NullPointerException();

        int shader = glCreateShader(shaderType);
        if (shader != 0) {
            glShaderSource(shader, shaderSource);
            glCompileShader(shader);

            int compiled[] = new int[1];
            glGetShaderiv(shader, GL_COMPILE_STATUS, compiled, 0);
            // A failed shader is deleted and its info log becomes the exception message.
            if (compiled[0] == 0) {
                String error = glGetShaderInfoLog(shader);
                glDeleteShader(shader);
                throw new ShaderException(error);
            }
        }
        else {
            throw new ShaderException("Error creating shader for type: " + shaderType);
        }
        return shader;
    }

    /**
     * Strict lookup that throws when GL returns -1, meaning the name is not an active uniform;
     * findUniformLocation returns -1 without throwing.
     */
    public int getUniformLocation(String name) {
        int location = findUniformLocation(name);
        if (location == -1) throw new RuntimeException("Could not get uniform location for " + name);
        return location;
    }

    public int findUniformLocation(String name) {
        int location = glGetUniformLocation(programId, name);
        GlUtil.checkGlError("glGetUniformLocation " + name);
        return location;
    }

    /**
     * Makes the program current and sets premultiplied-alpha blending (source factor one) and
     * back-face culling with counter-clockwise front faces. This state stays in effect for later
     * draws, including those made with other programs.
     */
    public void use() {
        glUseProgram(programId);
        GlUtil.checkGlError("glUseProgram");

        glEnable(GL_BLEND);
        GlUtil.checkGlError("glEnable (blend)");

        glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
        GlUtil.checkGlError("glBlendFunc");

        glEnable(GL_CULL_FACE);
        GlUtil.checkGlError("glEnable");

        glFrontFace(GL_CCW);
        GlUtil.checkGlError("glFrontFace");

        glCullFace(GL_BACK);
        GlUtil.checkGlError("glCullFace");
    }

}
