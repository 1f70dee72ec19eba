// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImage (GPUImage for Android 1.x). OpenGL ES is not
// available here: the image and filter are only stored, getBitmapWithFilterApplied returns a copy of
// the image, and saveToPictures writes the given bitmap as a JPEG under Pictures/<folder>/<file>.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GPUImage {
    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    private final Context mContext;
    private GLSurfaceView mGlSurfaceView;
    private GPUImageFilter mFilter;
    private Bitmap mCurrentBitmap;
    private Camera mCamera;

    public GPUImage(final Context context) {
        mContext = context;
        mFilter = new GPUImageFilter();
    }

    /**
     * Gives the view a GLES 2 renderer that draws nothing, so the view's own calls (setRenderMode,
     * requestRender) have a render thread to talk to.
     */
    public void setGLSurfaceView(final GLSurfaceView view) {
        mGlSurfaceView = view;
        view.setEGLContextClientVersion(2);
        view.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            @Override
            public void onDrawFrame(GL10 gl) {
            }
        });
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /** Only remembers the camera; no preview frames are drawn here. */
    public void setUpCamera(final Camera camera, final int degrees, final boolean flipHorizontal,
            final boolean flipVertical) {
        mCamera = camera;
    }

    public void setFilter(final GPUImageFilter filter) {
        mFilter = filter;
    }

    public void setImage(final Bitmap bitmap) {
        mCurrentBitmap = bitmap;
    }

    /** Nothing is drawn here. */
    public void requestRender() {
    }

    /** A mutable copy of the current image, or null when no image is set. */
    public Bitmap getBitmapWithFilterApplied() {
        if (mCurrentBitmap == null) {
            return null;
        }
        Bitmap.Config config = mCurrentBitmap.getConfig() != null ? mCurrentBitmap.getConfig() : Bitmap.Config.ARGB_8888;
        // The library renders the image through mFilter offscreen; here mFilter is ignored.
        return mCurrentBitmap.copy(config, true);
    }

    /**
     * Writes the bitmap as a JPEG to Pictures/folderName/fileName and then, on the main thread, hands
     * the listener the file's Uri. If the file cannot be written the listener is not called.
     */
    public void saveToPictures(final Bitmap bitmap, final String folderName, final String fileName,
            final OnPictureSavedListener listener) {
        // The library saves the filtered image on a background task and reports the media
        // scanner's Uri, while this stub writes the given bitmap as it is, on the calling thread,
        // with no media scan, and reports a file Uri.
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(path, folderName + "/" + fileName);
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        final Uri uri = Uri.fromFile(file);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onPictureSaved(uri);
                }
            });
        }
    }
}
