package com.Melreria.waveAlarm;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.logging.util.Logger;

/**
 * A camera preview surface that compares successive preview frames and runs the callback when
 * enough of the picture has changed. The motion setting (1 low to 3 high) sets the sensitivity.
 */
public class MotionSensorView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = MotionSensorView.class.getSimpleName();

    // a sample counts as changed when its brightness moves by more than this
    private static final int PIXEL_THRESHOLD = 32;
    // only every SAMPLE_STEP-th byte of a frame is compared
    private static final int SAMPLE_STEP = 4;

    private final int motionSetting;
    private final Callback callback;
    private Camera camera;
    private boolean surfaceReady = false;
    private byte[] lastFrame;

    public MotionSensorView(Context context, int motionSetting, Callback callback) {
        super(context);
        this.motionSetting = motionSetting;
        this.callback = callback;
        getHolder().addCallback(this);
    }

    public void startDetection() {
        if (camera != null) {
            return;
        }
        int cameraId = ((WAApplication) getContext().getApplicationContext()).getMotionSensorType();
        try {
            camera = Camera.open(cameraId);
            camera.setPreviewCallback(this);
            if (surfaceReady) {
                startPreview();
            }
        } catch (RuntimeException e) {
            Logger.log(TAG, "ERROR: could not open camera " + cameraId);
            Logger.logException(e);
            camera = null;
        }
    }

    public void stopDetection() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        lastFrame = null;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (Exception e) {
            Logger.log(TAG, "ERROR: could not start the camera preview");
            Logger.logException(e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // the frames are compared whatever their size
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopDetection();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (data == null) {
            return;
        }
        byte[] previous = lastFrame;
        lastFrame = data.clone();
        if (previous == null || previous.length != data.length) {
            return;
        }
        int samples = 0;
        int changed = 0;
        for (int i = 0; i < data.length; i += SAMPLE_STEP) {
            samples++;
            if (Math.abs((data[i] & 0xff) - (previous[i] & 0xff)) > PIXEL_THRESHOLD) {
                changed++;
            }
        }
        // high sensitivity needs 10% of the picture to change, low 30%
        if (samples > 0 && changed * motionSetting * 10 > samples * 3) {
            callback.run();
        }
    }
}
