/*
 * Formats timestamps and builds the block of app, device and billing facts placed in a support
 * message. buildSupportInfo reads the package info, falls back to placeholder values if that
 * fails, and joins the lines between [sup-data] markers after the support text from resources.
 */
package com.Melreria.waveAlarm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SupportUtils {
    @SuppressLint({"SimpleDateFormat"})
    public static String formatTimestamp(long time) {
        // Gives 24-hour fields with milliseconds plus an AM/PM marker, in the default locale, e.g.
        // 13:05:07.042 PM.
        return new SimpleDateFormat("HH:mm:ss.SSS aaa").format(new Date(time));
    }

    @TargetApi(9)
    public static String buildSupportInfo(Context ctx, boolean isPaidVersion, int iabSetupResult) {
        String appInfo = String.format("App: %s", ctx.getPackageName());
        String pkgInfo = "Ver: %s, %d (%s)";
        String dates = "Inst: %d, %d";
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (isPaidVersion) {
                // Locale.US keeps the numbers in ASCII digits whatever the device language.
                pkgInfo = String.format(Locale.US, pkgInfo, packageInfo.versionName, packageInfo.versionCode, "paid");
            } else {
                pkgInfo = String.format(Locale.US, pkgInfo, packageInfo.versionName, packageInfo.versionCode, "free");
            }
            // firstInstallTime and lastUpdateTime exist only from API level 9, so older systems
            // report Not Supported.
            if (Build.VERSION.SDK_INT < 9) {
                dates = "Not Supported";
            } else {
                // Both values are raw milliseconds since the epoch.
                dates = String.format(Locale.US, dates, packageInfo.firstInstallTime, packageInfo.lastUpdateTime);
            }
        } catch (Exception e) {
            // Any failure, such as a missing package, replaces both lines with zero and
            // placeholder values so the report is still built.
            pkgInfo = String.format(Locale.US, "Ver: %s, %d (%s)", "none", 0, "unk");
            dates = String.format(Locale.US, "Inst: %d, %d", 0, 0);
        }
        String osInfo = String.format("OS: %s", Build.VERSION.RELEASE);
        String fingerprintInfo = String.format("FP: %s", Build.FINGERPRINT);
        String deviceInfo = String.format("Device: %s, %s, %s, %s", Build.BRAND, Build.PRODUCT, Build.MODEL, Build.MANUFACTURER);
        String langInfo = String.format("Lang: %s", Locale.getDefault().getDisplayLanguage());
        String iabInfo = String.format("IAB: %d", iabSetupResult);
        return String.format("%s:\n\n[sup-data]\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n[\\sup_data]", ctx.getResources().getString(R.string.ui_dlg_fb_email_support_text), appInfo, pkgInfo, osInfo, fingerprintInfo, deviceInfo, dates, iabInfo, langInfo);
    }
}
