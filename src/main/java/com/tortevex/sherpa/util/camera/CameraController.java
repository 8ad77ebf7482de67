/*
 * Keeps one shared controller for the android.hardware.Camera API. It opens the camera chosen by a
 * saved preference onto a SurfaceTexture, picks picture and preview sizes near the texture's
 * aspect ratio, applies focus and flash settings and starts the preview. openCamera has to come
 * first, because restartPreview, setFocusMode and takePicture do nothing while no camera is open.
 * releaseCamera closes the camera, and switchCamera reopens the one facing the other way. A
 * failure during preview setup or restart is logged and leaves the camera released and null rather
 * than throwing.
 */
package com.tortevex.sherpa.util.camera;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.widget.Toast;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 拍摄控制类
 */
public final class CameraController {
    /**
     * Created once by getInstance; later calls get it back even when passed another Application.
     */
    private static CameraController instance;
    private Application application;
    private Camera camera;
    /**
     * Holds a facing constant, which openCamera passes to Camera.open as the camera index; it
     * defaults to back, and switchCamera changes and saves it.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Replaced on each openCamera; configureParameters then sets its frame size to the chosen
     * preview size.
     */
    private CamcorderProfile profile;
    private boolean hasFlash;
    private boolean hasFrontCamera;
    /**
     * 0 auto, 1 torch, 2 off, as configureParameters maps it.
     */
    private int flashMode;
    /**
     * 0 requests continuous picture focus and any other value continuous video focus;
     * releaseCamera resets it to 0.
     */
    private int focusMode;

    private CameraController(Application application) {
        this.application = application;
        //判断是否有前置摄像头
        hasFrontCamera = CameraUtils.hasFrontCamera();
        //判断系统是否支持闪光灯的功能
        hasFlash = CameraUtils.hasFlashFeature(application);
        // Only a device with a front camera reads the saved id, so a device with a back camera
        // alone starts on the back camera.
        if (hasFrontCamera) {
            cameraId = CameraUtils.getSavedCameraId(application, Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        // Without flash hardware flashMode stays 0, which configureParameters maps to auto on a
        // camera that has flash modes.
        if (hasFlash) {
            flashMode = CameraUtils.getSavedFlashMode(application);
        }
    }

    /**
     * Keeps sizes at least half the texture height tall, working on a copy so the camera's list is
     * untouched. height/2 is integer division, so a height of 1080 keeps sizes 540 or taller:
     * 1280x720 stays and 640x480 goes. A null or empty list, or one where every size would be
     * dropped, comes back unchanged, so a non-empty input never yields an empty result.
     */
    private List<Camera.Size> filterSizes(List<Camera.Size> sizes,int height,int width){
        if(sizes == null || sizes.isEmpty()){
            return sizes;
        }
        Logger.info("filterSizes "+sizes.size());
        List<Camera.Size> copySizes = new ArrayList<>(sizes.size());
        for(Camera.Size size: sizes){
            copySizes.add(size);
        }
        Iterator<Camera.Size> iterator = copySizes.iterator();
        while(iterator.hasNext()){
            Camera.Size size = iterator.next();
            if(size.height < (height/2)){
                iterator.remove();
            }
        }
        if(!copySizes.isEmpty()){
            Logger.info("copy size"+copySizes.size());
            return copySizes;
        }
        return sizes;
    }

    /**
     * 单例模式
     */
    public static CameraController getInstance(Application application) {
        // Double-checked: the lock is taken only while no instance exists, and the second check
        // inside it stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (CameraController.class) {
                if (instance == null) {
                    instance = new CameraController(application);
                }
            }
        }
        return instance;
    }
    /**
     * Picks the size whose width/height ratio is nearest the texture's. On an equal ratio
     * difference the width nearest the texture width wins, and on a full tie the earlier entry
     * stays. Example: for a texture 1920 wide by 1080 high, the candidates 1280x720 and 1920x1080
     * both match 16:9 exactly, and 1920x1080 wins with a width gap of 0 against 640. An empty list
     * gives null.
     */
    private Camera.Size chooseOptimalSize(List<Camera.Size> sizes, int height, int width) {
        float finalRatio = ((float)width)/height;
        Camera.Size optimalSize = null;
        float minRatioDiff = Float.MAX_VALUE;
        int minHeightGap = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float tempRatio = ((float) size.width) / size.height;
            float tempDiff = Math.abs(tempRatio - finalRatio);
            if (tempDiff < minRatioDiff) {
                minRatioDiff = tempDiff;
                optimalSize = size;
                minHeightGap = Math.abs(width - size.width);
            } else if (tempDiff == minRatioDiff) {
                int tempHeightGap = Math.abs(width - size.width);
                if (tempHeightGap < minHeightGap) {
                    minHeightGap = tempHeightGap;
                    optimalSize = size;
                }
            }
        }
        return optimalSize;
    }
    private <E> boolean isNullOrEmpty(List<E> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Every change reaches the camera in the single setParameters call at the end, so a step that
     * throws leaves the camera's settings as they were; openCamera catches that and releases the
     * camera. camera and profile must already be set.
     */
    private void configureParameters(int cameraId,int textureHeight,int textureWidth) {
        Camera.Parameters parameters = camera.getParameters();
        // Only the back camera gets a focus mode; the front camera keeps its default.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            List<String> focusList = parameters.getSupportedFocusModes();
            if (focusList != null) {
                if (focusMode == 0) {
                    if (focusList.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                            && this.cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    }
                } else {
                    if (focusList.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }
                }
            }
        }

        // Matches the 90-degree display orientation set in openCamera, so captured JPEGs are
        // turned the same way as the preview.
        parameters.setRotation(90);

        // Modes outside 0 to 2, and a camera without flash, leave the flash setting unchanged.
        if (parameters.getSupportedFlashModes() != null) switch (flashMode) {
            case 0:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                break;
            case 1:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                break;
            case 2:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                break;
        }


        List<Camera.Size> sizeList = parameters.getSupportedPictureSizes();
        List<Camera.Size> previewList = parameters.getSupportedPreviewSizes();
        sizeList = filterSizes(sizeList,textureHeight,textureWidth);
        previewList = filterSizes(previewList,textureHeight,textureWidth);
        // If either list is null or empty, the camera keeps its default sizes and the profile
        // keeps its QUALITY_HIGH values.
        if (isNullOrEmpty(sizeList) || isNullOrEmpty(previewList)) {
            // ignore
        } else {
            Camera.Size optimalSize = chooseOptimalSize(sizeList, textureHeight, textureWidth);
            Camera.Size optimalPreview = chooseOptimalSize(previewList, textureHeight, textureWidth);
            Logger.info("TextureSize "+textureHeight+" "+textureWidth+" optimalSize pic "+optimalSize.width+" "+optimalSize.height+" pre "+optimalPreview.width+" "+optimalPreview.height);
            parameters.setPictureSize(optimalSize.width, optimalSize.height);
            parameters.setPreviewSize(optimalPreview.width, optimalPreview.height);
            // Video frames take the preview size, and the bit rate is fixed at 5,000,000 bits per
            // second.
            profile.videoFrameWidth = optimalPreview.width;
            profile.videoFrameHeight = optimalPreview.height;
            profile.videoBitRate = 5000000;
        }

        camera.setParameters(parameters);
    }

    /**
     * 关闭打开另外一个摄像头
     */
    public void switchCamera(SurfaceTexture texture,int textureHeight,int textureWidth) {
        // Looks for the first camera facing the other way. On a match it releases the current
        // camera, saves the new facing value and reopens on the same texture with the same sizes.
        // cameraId takes the facing constant, not the index i.
        if (hasFrontCamera) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int count = Camera.getNumberOfCameras();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        releaseCamera();
                        cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
                        CameraUtils.saveCameraId(application, cameraId);
                        openCamera(texture,textureHeight,textureWidth);
                        break;
                    }
                } else {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        releaseCamera();
                        cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
                        CameraUtils.saveCameraId(application, cameraId);
                        openCamera(texture,textureHeight,textureWidth);
                        break;
                    }
                }
            }
        } else {
            Toast.makeText(application, R.string.camera_only_one, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 释放回收摄像头
     */
    public void releaseCamera() {
        focusMode = 0;
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.release();
                camera = null;
                camera = null;
            } catch (Exception e) {
                Logger.info(e.toString());
                // If stopPreview or release throws, the camera is still released and cleared here.
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
            }
        }
    }

    /**
     * 是否为前置摄像头
     * @return 是否为前置摄像头
     */
    public boolean isFrontCamera() {
        return cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * 打开系统摄像头
     */
    public void openCamera(SurfaceTexture texture,int textureHeight,int textureWidth) {
        // Does nothing while a camera is open, so new texture sizes take effect only after
        // releaseCamera.
        if (camera == null) {
            camera = Camera.open(cameraId);
            //获取摄像参数，从而有目的性地设置拍照和摄像参数
            profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
            try {
                camera.setDisplayOrientation(90);
                camera.setPreviewTexture(texture);
                configureParameters(cameraId,textureHeight,textureWidth);
                camera.startPreview();
            } catch (Exception e) {
                Logger.info(e.toString());
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
            }
        }
    }

    /**
     * 重启
     */
    public void restartPreview(){
        // Camera.takePicture stops the preview, which this restarts. Zoom goes back to 0 first,
        // and the parameters are written only when zoom was above 0.
        if(camera == null){
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if(parameters.getZoom() > 0){
                parameters.setZoom(0);
                camera.setParameters(parameters);
            }
            camera.startPreview();
        } catch (Exception e) {
            Logger.info(e.toString());
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    /**
     * 设置对焦模式
     */
    public void setFocusMode(int mode){
        // The mode is stored even with no camera open, so the next configureParameters uses it. An
        // open camera gets it at once, but only the back camera (id 0).
        focusMode = mode;
        if (camera!=null && cameraId==0){
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusList = parameters.getSupportedFocusModes();
            if (focusList!=null) {
                if (mode==0) {
                    if (focusList.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                            && cameraId==Camera.CameraInfo.CAMERA_FACING_BACK) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    }
                } else {
                    if (focusList.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }
                }

            }
            camera.setParameters(parameters);
        }
    }

    /**
     * 拍摄照片
     */
    public void takePicture(final Camera.PictureCallback callback) {
        // Only the JPEG callback is given, with no shutter or raw callback; a failure is just
        // logged.
        if (camera != null) {
            try {
                camera.takePicture(null, null,callback);
            } catch (Exception e) {
                Logger.info("take photo failed!");
            }
        }
    }
}
