/*
 * Extends the call screen so that accepting also shows the preview surface and registers this
 * activity for its callbacks. Once the surface exists, the first front-facing camera is opened and
 * previews into it. When the surface is destroyed, the camera is stopped and released.
 */
package com.fenlania.fenlania.videocall;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.fenlania.fenlania.R;
import com.fenlania.fenlania.calling.CallActivity;

import java.io.IOException;

/**
 * The fake video call: the call screen, with the front camera's preview once answered.
 */
public class CallPeopleActivity extends CallActivity implements SurfaceHolder.Callback {
    public Camera camera;

    @Override
    public void accept() {
        super.accept();
        SurfaceView previewView = findViewById(R.id.cameraPreview);
        previewView.getHolder().addCallback(this);
        previewView.setVisibility(View.VISIBLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The loop ends once camera is set. For example, with camera 0 facing back and camera 1
        // facing front, it opens camera 1.
        for (int i = 0; i < Camera.getNumberOfCameras() && camera == null; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    camera = Camera.open(i);
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Reset to null so that a later surface can open a camera again.
            camera = null;
        }
    }
}
