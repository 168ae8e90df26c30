/*
 * Broadcast receiver that, on each delivery, reads the package name from the intent's data Uri,
 * formats the current time, looks up that package's label, and logs all three. It writes nothing
 * to the preferences it opens.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.Constant;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.MethodUltils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppsUninstallReceiver extends BroadcastReceiver {
    private MethodUltils methodUltils;
    private SharedPreferences sharedPreferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        methodUltils = new MethodUltils(context);
        sharedPreferences = context.getSharedPreferences(Constant.PRE_RESTORE, Context.MODE_PRIVATE);
        Date date = Calendar.getInstance().getTime();
        // Day/month/two-digit year, then 24-hour time, with the US locale so the output does not
        // vary with device language.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy, HH:mm", Locale.US);
        String strDate = dateFormat.format(date);
        Log.i("DATA", "Apk uninstall:" + intent.getData());
        // For a package Uri such as package:com.example.app the scheme-specific part is
        // com.example.app. A null data Uri would throw here.
        String packageNameUnInstall = intent.getData().getEncodedSchemeSpecificPart();
        Log.d("devtag", "onReceive: " + packageNameUnInstall);
        Log.d("devtag", "date: " + strDate);
        final PackageManager pm = context.getApplicationContext().getPackageManager();
        ApplicationInfo ai;
        // A package that is no longer installed makes this lookup throw NameNotFoundException; ai
        // is then null and the label falls back to (unknown).
        try {
            ai = pm.getApplicationInfo(packageNameUnInstall, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        final String applicationName = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
        Log.d("devtag", "applicationName: " + applicationName);
    }
}
