/*
 * Drives SydetorCameraActivity through its real views on a JpegCamera shadow of
 * android.hardware.Camera, with native graphics so bitmaps, JPEG files and drawn overlays carry
 * real pixels. device() registers a back camera 0, a front camera 1 with their parameters, and an
 * accelerometer, before any test calls open(), which sets the camera feature and builds the
 * activity. click() and touch() idle the main looper after their events so posted work has run;
 * timed behaviour uses idleFor. pictureHandedToEditor() consumes the next started intent and finds
 * the saved file, so tests check both where a picture went and how it was turned.
 */
package com.sydetor.pixel.photomixer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetor.pixel.photomixer.Activities.SydetorCameraActivity;
import com.sydetor.pixel.photomixer.Activities.SydetorFeaturesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera screen's jobs, driven through the real activity on Robolectric's camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraActivityTest.JpegCamera.class)
public class CameraActivityTest {

    /** Robolectric's camera hands over an empty picture; this one hands over a JPEG of an upright 48x64 scene
     *  (red above, blue below) as the open camera's sensor, mounted at its orientation, records it with the
     *  device turned to the display's rotation (which a front camera, facing the user, sees the other way round). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * The Camera being shadowed, handed back to the JPEG callback as the camera that took the
         * picture.
         */
        @RealObject Camera real;
        /** Another app holds the camera: opening it fails, as the camera service refuses it. */
        static boolean busy;

        /**
         * Replaces Camera.open so the busy flag can make opening fail; otherwise it defers to
         * ShadowCamera.
         */
        @Implementation
        protected static Camera open(int cameraId) {
            if (busy) throw new RuntimeException("Fail to connect to camera service");
            return ShadowCamera.open(cameraId);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The upright reference scene: 48 wide, 64 high, rows 0 to 31 red and the rest blue.
            Bitmap scene = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
            scene.eraseColor(Color.BLUE);
            for (int y = 0; y < 32; y++) for (int x = 0; x < 48; x++) scene.setPixel(x, y, Color.RED);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(ShadowCamera.getLastOpenedCameraId(), info);
            // getRotation() gives 0 to 3, so this is the display's turn in degrees, e.g.
            // ROTATION_90 gives 90.
            int display = 90 * ShadowDisplay.getDefaultDisplay().getRotation();
            Matrix sensor = new Matrix();
            // Worked angles: in portrait the back camera gets 0 - 90 = -90 and the front one -270
            // - 0 = -270, so each hands over a sideways 64x48 picture the activity must turn back;
            // with ROTATION_90 they get 90 - 90 = 0 and -270 - 90 = -360, so the scene arrives
            // upright.
            sensor.postRotate(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -info.orientation - display : display - info.orientation);
            // createBitmap sizes the result to the rotated bounds, so a quarter turn swaps width
            // and height.
            Bitmap picture = Bitmap.createBitmap(scene, 0, 0, 48, 64, sensor, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG at quality 90 shifts colours a little, which is why the picture checks use
            // thresholds instead of exact red and blue.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Only the JPEG callback is called; the shutter and raw callbacks passed in are
            // ignored.
            jpeg.onPictureTaken(out.toByteArray(), real);
        }
    }

    private SydetorCameraActivity activity;

    @Before
    public void device() {
        // busy is static and one test sets it, so it is cleared before each test.
        JpegCamera.busy = false;
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Id 0 is the back camera and id 1 the front one; the activity is expected to open id
            // 0 first and switch to id 1.
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            // as on most phones: the back camera mounted at 90, the front one at 270
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
            // Each camera is opened once to give its parameters the focus modes, flash mode and
            // scene-mode values the focus, flash and HDR tests rely on, then released before the
            // activity opens it.
            Camera camera = Camera.open(id);
            Camera.Parameters p = camera.getParameters();
            ((ShadowCamera.ShadowParameters) Shadow.extract(p)).setSupportedFocusModes("auto", "continuous-picture");
            p.set("flash-mode", "auto");
            p.set("scene-mode-values", "auto,hdr");
            camera.release();
        }
        Context app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // An accelerometer lets the activity register its orientation listener, which the grid
        // test then sees removed.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /**
     * The camera feature must be set before the build, because setup() runs the activity's
     * creation.
     */
    private SydetorCameraActivity open(boolean cameraFeature) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, cameraFeature);
        activity = Robolectric.buildActivity(SydetorCameraActivity.class).setup().get();
        return activity;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idles after the click so work the click posted to the main looper has run.
        shadowOf(activity.getMainLooper()).idle();
    }

    private void touch(View view, float[][] points) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // The first point is a DOWN, the last an UP and any between are MOVEs, all sharing one
            // down time and stamped 10 ms apart; two equal points make a tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, points[i][0], points[i][1], 0));
        }
        shadowOf(activity.getMainLooper()).idle();
    }

    private Camera camera() {
        // null when the camera could not be opened, as in the busy-camera test.
        return activity.cameraController.camera;
    }

    /** The editor started with the saved picture, or null. */
    private File pictureHandedToEditor() {
        // getNextStartedActivity removes the intent it returns, so each call checks one launch and
        // the next call sees the following one or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) return null;
        assertEquals(SydetorFeaturesActivity.class.getName(), next.getComponent().getClassName());
        // The extra holds a URI string; its path is the saved file.
        File file = new File(Uri.parse(next.getStringExtra("picture saved loacation")).getPath());
        assertTrue(file.getParent().endsWith("Pictures/Pixel Effect Photo Mixer"));
        return file;
    }

    @Test
    public void opensCameraZeroAndShowsLowerPanelOnlyWithCameraFeature() {
        open(false);
        // Without the camera feature, the lower panel container stays empty.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.lower_fragment)).getChildCount());
        // the first open shows the guide over the preview
        Screen.drawn(activity.getWindow().getDecorView(), activity.guideImage);
        assertNotNull(activity.guideImage.getDrawable());
        // Opening again with the feature builds a second activity, which opens camera 0 and picks
        // continuous-picture from the supported focus modes.
        open(true);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals("continuous-picture", camera().getParameters().getFocusMode());
        assertNotNull(activity.findViewById(R.id.capture_lay));
    }

    @Test
    public void swipesStepThroughLiveFiltersAndShowTheirNames() {
        open(true);
        View preview = activity.findViewById(R.id.cameraView);
        TextView name = activity.findViewById(R.id.timer_numbers);
        // A left-to-right swipe steps to the next live filter and shows its name; the two
        // right-to-left swipes below step back two filters from there.
        touch(preview, new float[][]{{50, 200}, {150, 200}, {250, 200}, {300, 200}});
        assertEquals("Kanika", name.getText().toString());
        touch(preview, new float[][]{{300, 200}, {200, 200}, {100, 200}, {50, 200}});
        touch(preview, new float[][]{{300, 200}, {200, 200}, {100, 200}, {50, 200}});
        assertEquals("Cyan", name.getText().toString());
    }

    @Test
    public void tapFocusesAndDrawsTheFocusSquareForOneSecond() {
        open(true);
        View overlay = activity.findViewById(R.id.drawingView1);
        // Two equal points make a tap at (150, 200), which should request autofocus and draw the
        // white focus square on the overlay view.
        touch(activity.findViewById(R.id.cameraView), new float[][]{{150, 200}, {150, 200}});
        assertTrue(((ShadowCamera) Shadow.extract(camera())).hasRequestedAutoFocus());
        // The overlay pixel 100 px left of the tap is white while the square is shown.
        assertEquals(Color.WHITE, pixel(overlay, 50, 200));
        // Just past one second, the square must be gone.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNotEquals(Color.WHITE, pixel(overlay, 50, 200));
    }

    private static int pixel(View view, int x, int y) {
        // The view must already be laid out; a zero width or height would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    /** The picture handed to the editor, turned upright and cut to the preview's shape: 48 wide
     *  (64 high in portrait) with red above and blue below. */
    private void assertUprightPictureHandedToEditor(int height) throws Exception {
        byte[] jpeg = Files.readAllBytes(pictureHandedToEditor().toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(48, picture.getWidth());
        assertEquals(height, picture.getHeight());
        // Samples the middle column at a quarter and three quarters of the height, e.g. rows 16
        // and 48 of a 64-high picture, one inside each colour band; the bounds 200 and 60 leave
        // room for JPEG colour drift.
        assertTrue(Color.red(picture.getPixel(24, height / 4)) > 200 && Color.blue(picture.getPixel(24, height / 4)) < 60);
        assertTrue(Color.blue(picture.getPixel(24, height * 3 / 4)) > 200 && Color.red(picture.getPixel(24, height * 3 / 4)) < 60);
    }

    /** Opens the camera, shoots with the back camera, switches and shoots with the front one; both reach the editor upright. */
    private void shootWithBothCamerasUpright(int height) throws Exception {
        open(true);
        click(R.id.capture_lay);
        // Each check takes one launch off the queue, so the front camera's shot is checked on its
        // own.
        assertUprightPictureHandedToEditor(height);
        click(R.id.rotate_lay);
        click(R.id.capture_lay);
        assertUprightPictureHandedToEditor(height);
    }

    @Test
    public void captureSavesUprightPicturesFromBothCamerasAndOpensTheEditor() throws Exception {
        EditorCoreTest.deviceStorage();
        // In portrait, the saved picture keeps the full 48x64.
        shootWithBothCamerasUpright(64);
        // the same with the phone turned to landscape; the 470x320 preview cuts the picture to 48x32
        RuntimeEnvironment.setQualifiers("+land");
        // With ROTATION_90, JpegCamera turns the scene by 0 for the back camera and -360 for the
        // front, so both pictures already arrive upright and only the cut changes the height.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        shootWithBothCamerasUpright(32);
    }

    @Test
    public void timerCountsThreeSecondsThenShootsAndBackLeavesAfterwards() {
        open(true);
        click(R.id.timer_lay);
        click(R.id.capture_lay);
        assertEquals("1", ((TextView) activity.findViewById(R.id.timer_numbers)).getText().toString());
        assertNull(pictureHandedToEditor());
        // The shot must not have happened at 2.9 seconds yet must have happened by 3.1 seconds, so
        // it fires close to three seconds after capture.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(pictureHandedToEditor());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(pictureHandedToEditor());
        // Once the timed shot is done, back leaves the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCancelsARunningTimer() {
        open(true);
        click(R.id.timer_lay);
        click(R.id.capture_lay);
        // Back during the countdown cancels it: five seconds later nothing was shot and the screen
        // is still open.
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(pictureHandedToEditor());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void flashCyclesFromAutoToOnForTheNextShot() {
        open(true);
        // One tap moves the flash from the auto set in device() to on; the mode is on the camera
        // by the time of the next capture.
        click(R.id.flash_layout);
        click(R.id.capture_lay);
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera().getParameters().getFlashMode());
    }

    @Test
    public void switchOpensTheFrontCameraAndHidesFlash() {
        open(true);
        click(R.id.rotate_lay);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // With the front camera open, the flash icon is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.flash_iv).getVisibility());
    }

    @Test
    public void exposureBarSetsCompensationFromItsHeight() {
        open(true);
        View bar = activity.findViewById(R.id.vertical_Seekbar);
        float quarter = bar.getHeight() / 4f;
        // A tap a quarter of the bar's height from its top is expected to set exposure
        // compensation 3.
        touch(bar, new float[][]{{5, quarter}, {5, quarter}});
        assertEquals(3, camera().getParameters().getExposureCompensation());
    }

    @Test
    public void continuousCaptureSavesButStaysOnTheCamera() {
        open(true);
        click(R.id.continous_shot_lay);
        assertEquals("Continous Capture On", ((TextView) activity.findViewById(R.id.display_tag)).getText().toString());
        // With continuous capture on, a shot is saved as PXSQ_1.jpg in the app's folder under the
        // public Pictures directory, but no editor is started.
        click(R.id.capture_lay);
        assertNull(pictureHandedToEditor());
        File folder = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "Pixel Effect Photo Mixer");
        assertTrue(new File(folder, "PXSQ_1.jpg").length() > 0);
    }

    @Test
    public void captureOnTouchShootsOnATapOfThePreview() {
        open(true);
        click(R.id.touch_capture_lay);
        assertEquals("Capture on touch On", ((TextView) activity.findViewById(R.id.display_tag)).getText().toString());
        // With capture on touch on, a tap on the preview alone takes the picture and hands it to
        // the editor.
        touch(activity.findViewById(R.id.cameraView), new float[][]{{150, 200}, {150, 200}});
        assertNotNull(pictureHandedToEditor());
    }

    @Test
    public void hdrAsksTheCameraForItsHdrSceneMode() {
        open(true);
        click(R.id.hdr_lay);
        // The HDR scene mode comes from the "auto,hdr" values set in device() and is on the camera
        // after the next capture.
        click(R.id.capture_lay);
        assertEquals(Camera.Parameters.SCENE_MODE_HDR, camera().getParameters().getSceneMode());
    }

    @Test
    public void gridStopsTheOrientationSensor() {
        open(true);
        ShadowSensorManager sensors = shadowOf(activity.sensorManager);
        assertTrue(sensors.hasListener(activity.sensorListener));
        // Turning the grid on unregisters the orientation listener.
        click(R.id.grid_lay);
        assertFalse(sensors.hasListener(activity.sensorListener));
    }

    @Test
    public void aBusyCameraLeavesTheScreenOpenAndCaptureTakesNothing() {
        // Set before open(), so the activity's attempt to open the camera throws.
        JpegCamera.busy = true;
        open(true);
        assertNull(camera());
        // With no camera, capture starts nothing and the screen stays open.
        click(R.id.capture_lay);
        assertNull(pictureHandedToEditor());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void filterListAppliesAPickAndBackReturnsToThePanelThenLeaves() {
        open(true);
        click(R.id.live_effects_lay);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CAMERA_FILTER_FRAGMENT"));
        ViewGroup list = activity.findViewById(R.id.horizontal_list_items);
        View kanika = list.getChildAt(1);
        // Taps 10 px inside the left edge of the second list item; a picked filter gets the hover
        // border as its background.
        touch(list, new float[][]{{kanika.getLeft() + 10, 10}, {kanika.getLeft() + 10, 10}});
        assertEquals(R.drawable.camera_hover_filter_border,
                shadowOf(kanika.findViewById(R.id.hover_view).getBackground()).getCreatedFromResId());
        // The first back closes the filter list and brings back the capture panel; only the second
        // back leaves.
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.capture_lay));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
