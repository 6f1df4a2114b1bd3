/*
 * Turns pending OpenGL errors into exceptions, but only while the debug flag is on.
 */
package app.render;

import android.opengl.GLES20;
import android.opengl.GLU;

import app.core.brand.DebugFlags;

public class GlUtil {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(GlUtil.class);


    public static void checkGlError(String op) {
        if (DebugFlags.debug) {
            int error;
            // The throw ends the loop on the first pending error, so only that error is logged and
            // reported. Any other queued errors stay in the GL error queue.
            while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
                String msg = GLU.gluErrorString(error);
                if (msg == null) {
                    msg = "glError " + error;
                }
                msg = op + ": " + msg;
                LOG.info(msg);
                throw new RuntimeException(msg);
            }
        }
    }

}
