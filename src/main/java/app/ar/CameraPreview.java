/*
 * Drives the device camera through the preview surface's lifecycle. surfaceCreated opens the
 * camera and binds it to the surface, surfaceChanged sets preview size and rotation and starts the
 * preview, and surfaceDestroyed stops and releases the camera. The failed flag, set when camera
 * permission is missing, makes all three callbacks return without doing anything from then on.
 * Problems are reported through the launcher activity's error listener.
 */
package app.ar;

import android.hardware.Camera;
import android.view.Display;
import android.view.SurfaceHolder;

import app.ar.ui.ArLauncherActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraPreview implements SurfaceHolder.Callback {
    public static final Logger log = LoggerFactory.getLogger(CameraPreview.class);
    public ArLauncherActivity.ArErrorListener callback;
    public Camera camera;
    public Display display;
    /**
     * Set only when camera permission is missing; after that, no callback touches the camera.
     */
    public boolean failed;

    public CameraPreview(ArLauncherActivity.ArErrorListener callback, Display display) {
        this.callback = callback;
        this.display = display;
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (!this.failed && this.camera != null) {
            Camera.Parameters parameters = this.camera.getParameters();
            // Takes the first entry of the supported list as it is, without matching it to the
            // surface width and height.
            Camera.Size previewSize = parameters.getSupportedPreviewSizes().get(0);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            // The preview is stopped before the rotation and parameters change, and restarted
            // after both are applied.
            this.camera.stopPreview();
            int rotation;
            // Maps the display rotation index to a camera display rotation. For example, index 0
            // gives 90 degrees and index 1 gives 0; any other value falls back to 90.
            switch (this.display.getOrientation()) {
                case 0:
                    rotation = 90;
                    break;
                case 1:
                    rotation = 0;
                    break;
                case 2:
                    rotation = 270;
                    break;
                case 3:
                    rotation = 180;
                    break;
                default:
                    rotation = 90;
                    break;
            }
            this.camera.setDisplayOrientation(rotation);
            this.camera.setParameters(parameters);
            this.camera.startPreview();
        }
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (!this.failed) {
            if (this.callback.hasCameraPermission()) {
                try {
                    // Opens the default camera. A failure here or while binding the surface is
                    // logged and shown as an AR error rather than closing the screen.
                    this.camera = Camera.open();
                    this.camera.setPreviewDisplay(surfaceHolder);
                    return;
                } catch (Exception e) {
                    log.error("Error handling camera", e);
                    this.callback.showArError();
                    return;
                }
            }
            // Reached only without camera permission: asks the host to close and marks the preview
            // as failed.
            this.callback.onCloseRequested();
            this.failed = true;
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (!this.failed && this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            // Cleared so that a later surfaceChanged or surfaceDestroyed skips its work instead of
            // using a released camera.
            this.camera = null;
        }
    }
}
