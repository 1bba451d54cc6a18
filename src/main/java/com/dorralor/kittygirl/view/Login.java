package com.dorralor.kittygirl.view;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import cn.brarelix.mmbeauty.R;

import fast.library.manager.ThreadPoolHolder;
import fast.library.util.Logger;


import java.io.IOException;

/**
 * Login screen that opens a camera, shows a 320x240 preview and hands one preview frame to a
 * background camera thread each time the preview starts.
 */
public class Login extends LoginActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    Camera camera;

    private int previewWidth = 320;
    private int previewHeight = 240;

    Camera.PictureCallback rawCallback = new RawPictureCallback(this);

    Camera.PictureCallback jpegCallback = new JpegPictureCallback(this);

    private HandlerThread cameraThread;
    private SurfaceView previewSurface;
    private Handler cameraHandler;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // ignore
    }

    public void onClickLogin(View v) {
        ThreadPoolHolder.getPool().execute(new GoToMainTask(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_login);

        previewSurface = (SurfaceView) findViewById(R.id.camera_preview);

        // start camera thread
        cameraThread = new HandlerThread("dt");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());

        previewSurface.getHolder().addCallback(this);
        previewSurface.setKeepScreenOn(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting the thread drops any frame tasks still queued on cameraHandler.
        cameraThread.quit();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // onResume may not have opened a camera, so there is nothing to release.
        if (camera == null) return;


        camera.setPreviewCallback(null);
        camera.stopPreview();
        // release the camera
        camera.release();

        // The activity closes whenever it is paused, so onResume never reuses a released camera.
        finish();
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        Logger.debug(tag, "onPreviewFrame");
        // Unregistering after the first frame means only one frame is posted per preview start.
        // surfaceChanged registers the callback again.
        camera.setPreviewCallback(null);
        cameraHandler.post(new PreviewFrameTask(this, bytes));
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open(1);
        Camera.Parameters cp = camera.getParameters();

        // With YV12 at 320x240 a frame is 320*240 + 2*(160*120) = 115200 bytes.
        cp.setPreviewSize(previewWidth, previewHeight);
        cp.setPreviewFormat(ImageFormat.YV12);
        camera.setParameters(cp);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            // If this throws, the error is only printed and the preview still starts.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        camera.autoFocus(new PreviewFocusCallback(this));
        camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // ignore
    }
}
