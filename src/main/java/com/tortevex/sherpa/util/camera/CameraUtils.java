/*
 * Static camera helpers for CameraController: device checks for a front camera and for flash, plus
 * the saved camera id and flash mode kept under PreferenceUtils keys.
 */
package com.tortevex.sherpa.util.camera;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.tortevex.sherpa.util.PreferenceUtils;

final class CameraUtils {

    /**
     * Returns at the first front-facing camera; with no cameras the loop never runs and the result
     * is false.
     */
    static boolean hasFrontCamera() {
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i,cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    static void saveCameraId(Context context, int cameraId){
        PreferenceUtils.putPref(context, "camera_around", cameraId);
    }

    /**
     * Reads the key that saveCameraId writes, passing defaultCameraId to getPref.
     */
    static int getSavedCameraId(Context context, int defaultCameraId){
        return (Integer) PreferenceUtils.getPref(context, "camera_around", defaultCameraId);
    }

    static boolean hasFlashFeature(Context context){
        FeatureInfo[] featureInfo = context.getPackageManager().getSystemAvailableFeatures();
        for (FeatureInfo info : featureInfo) {
            if (PackageManager.FEATURE_CAMERA_FLASH.equals(info.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A result of 0 means auto flash in CameraController.
     */
    static int getSavedFlashMode(Context context){
        return (int)PreferenceUtils.getPref(context, "camera_flash", 0);
    }
}
