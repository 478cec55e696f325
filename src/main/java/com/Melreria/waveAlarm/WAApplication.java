package com.Melreria.waveAlarm;

import android.app.Application;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import com.google.analytics.tracking.android.au;
import com.google.analytics.tracking.android.p;

/**
 * Application state shared by the screens: the settings, the upgrade, the camera motion detection
 * uses and the store's last answer.
 */
public class WAApplication extends Application {

    // the store's last response code; -1 until the store has answered
    private int iabResult = -1;

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    public boolean is24HourFormat() {
        return DateFormat.is24HourFormat(this);
    }

    public boolean isPurchased() {
        return prefs().getBoolean("prefPurchased", false);
    }

    /** Set only by the purchase code, from the store's answer. */
    public void setPurchased(boolean purchased) {
        prefs().edit().putBoolean("prefPurchased", purchased).commit();
    }

    /** The music picker is part of the upgrade. */
    public boolean isMusicPickerEnabled() {
        return isPurchased();
    }

    /** The camera id motion detection uses, a front-facing one first; -1 when there is none. */
    public int getMotionSensorType() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return count > 0 ? 0 : -1;
    }

    /** The motion detection setting: 0 off, else 1 (low) to 3 (high) sensitivity. */
    public int getMotionSetting() {
        return Integer.parseInt(prefs().getString("prefMotionDetect", "2"));
    }

    public boolean isChargingModeEnabled() {
        return prefs().getBoolean("prefChargingMode", true);
    }

    public int getSupportDetails() {
        return iabResult;
    }

    public void setIabResult(int response) {
        iabResult = response;
    }

    public void trackEvent(String category, String action, String label) {
        p.a(this).a(new au().a("&t", "event").a("&ec", category).a("&ea", action).a("&el", label).a());
    }

    public void trackResponseCode(int response) {
        setIabResult(response);
        trackEvent("purchase_operations", "response_codes", Integer.toString(response));
    }
}
