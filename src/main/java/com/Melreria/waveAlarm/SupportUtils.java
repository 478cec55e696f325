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
    /**
     * The pattern mixes 24-hour HH with an am/pm marker. It uses the default locale, hence the
     * suppressed lint warning.
     */
    @SuppressLint({"SimpleDateFormat"})
    public static String formatTimestamp(long j) {
        return new SimpleDateFormat("HH:mm:ss.SSS aaa").format(new Date(j));
    }

    /**
     * Builds the support text. Each line falls back to a placeholder when package info can't be
     * read.
     */
    @TargetApi(9)
    public static String buildSupportInfo(Context ctx, boolean isPaidVersion, int iabSetupResult) {
        // Tracks whether the build is paid or free.
        String appInfo = String.format("App: %s", new Object[]{ctx.getPackageName()});
        String pkgInfo = "Ver: %s, %d (%s)";
        String dates = "Inst: %d, %d";
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Object[] objArr;
            if (isPaidVersion) {
                objArr = new Object[3];
                objArr[0] = packageInfo.versionName;
                objArr[1] = Integer.valueOf(packageInfo.versionCode);
                objArr[2] = "paid";
                // Locale.US keeps the numbers in ASCII digits whatever the device locale is.
                pkgInfo = String.format(Locale.US, pkgInfo, objArr);
            } else {
                objArr = new Object[3];
                objArr[0] = packageInfo.versionName;
                objArr[1] = Integer.valueOf(packageInfo.versionCode);
                objArr[2] = "free";
                pkgInfo = String.format(Locale.US, pkgInfo, objArr);
            }
            // firstInstallTime and lastUpdateTime exist only from API 9, so older devices report
            // "Not Supported".
            if (Build.VERSION.SDK_INT < 9) {
                dates = "Not Supported";
            } else {
                Object[] objArr2 = new Object[2];
                objArr2[0] = Long.valueOf(packageInfo.firstInstallTime);
                objArr2[1] = Long.valueOf(packageInfo.lastUpdateTime);
                dates = String.format(Locale.US, dates, objArr2);
            }
        } catch (Exception e) {
            pkgInfo = String.format(Locale.US, "Ver: %s, %d (%s)", new Object[]{"none", Integer.valueOf(0), "unk"});
            dates = String.format(Locale.US, "Inst: %d, %d", new Object[]{Integer.valueOf(0), Integer.valueOf((int) 0)});
        }
        String osInfo = String.format("OS: %s", new Object[]{Build.VERSION.RELEASE});
        String fingerprintInfo = String.format("FP: %s", new Object[]{Build.FINGERPRINT});
        String deviceInfo = String.format("Device: %s, %s, %s, %s", new Object[]{Build.BRAND, Build.PRODUCT, Build.MODEL, Build.MANUFACTURER});
        String langInfo = String.format("Lang: %s", new Object[]{Locale.getDefault().getDisplayLanguage()});
        String iabInfo = String.format("IAB: %d", new Object[]{Integer.valueOf(iabSetupResult)});
        // The lines come in a fixed order after the localized support text. Note that dates comes
        // before IAB and Lang.
        return String.format("%s:\n\n[sup-data]\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n[\\sup_data]", new Object[]{ctx.getResources().getString(R.string.ui_dlg_fb_email_support_text), appInfo, pkgInfo, osInfo, fingerprintInfo, deviceInfo, dates, iabInfo, langInfo});
    }
}
