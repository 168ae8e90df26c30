/*
 * Collects helpers for preferences, share and rate intents, asset listing, the theme palette, and
 * recovering or deleting image files. Recovery runs in a fixed order: recovery builds a time-named
 * target in DCIM/Photo Recovery, copyDirectory copies into it and tells ImageDetailActivity, then
 * refreshGallery asks the media scanner to index it. Deletion removes the file, notifies
 * ImageDetailActivity, rescans the path and then asks MainActivity to drop the row. The context
 * given to the constructor is used for the media scans, the local broadcast and the toasts in
 * deleteImage.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.ultils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.mivilin.recyclebin.recoverphotos.textrecovery.MainActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.ImageDetailActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.models.ThemeModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class MethodUltils {
    private Context mContext;
    public MethodUltils(Context context){
        this.mContext = context;
    }
    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read straight after sees the new value; the other save methods work the same way.
     */
    public void saveString(String key,String value,SharedPreferences sharedPreferences){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        editor.apply();
    }
    public void saveBoolean(String key,Boolean value,SharedPreferences sharedPreferences){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,value);
        editor.apply();
    }
    public void saveInt(String key,int value,SharedPreferences sharedPreferences){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key,value);
        editor.apply();
    }
    /**
     * The value argument is not stored; it is the default returned when the key is absent, and the
     * other getters treat their value argument the same way.
     */
    public String getString(String key,String value,SharedPreferences sharedPreferences){
        return sharedPreferences.getString(key,value);
    }
    public boolean getBoolean(String key,Boolean value,SharedPreferences sharedPreferences){
        return sharedPreferences.getBoolean(key,value);
    }
    public int getInt(String key,int value,SharedPreferences sharedPreferences){
        return sharedPreferences.getInt(key,value);
    }
    /**
     * Every object goes under the one key "app_models_object", so each call replaces the previous
     * one whatever its type, and reading it back needs Gson with the matching class.
     */
    public void saveObject(SharedPreferences sharedPreferences,Object category){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        editor.putString("app_models_object",gson.toJson(category));
        editor.apply();
    }

    public void shareAppWithIntent(Context context){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,
                "Try this application, and you will love it \n http://play.google.com/store/apps/details?id="
                        + context.getPackageName());
        intent.setType("text/plain");
        context.startActivity(intent);
    }

    /**
     * setPackage limits the view intent to the store app, and the calling activity is finished
     * right after the store is launched.
     */
    public void requestRate(Activity activity){
        String packageName = activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        intent.setPackage("com.android.vending");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Lists the asset folder named by type and prefixes each entry with that folder, so type
     * "frames" holding "a.png" yields "frames/a.png". If listing throws, the list comes back
     * empty.
     */
    public ArrayList<String> getAllNameImageByType(Context context, String type){
        ArrayList<String> list = new ArrayList<>();

        AssetManager mgr = context.getAssets();
        String[] files = new String[0];
        try {
            files = mgr.list(type);
        }catch (IOException e){
            e.printStackTrace();
        }
        for (int i = 0; i< files.length;i++){
            files[i] = type+"/"+files[i];
        }

        for (int i = 0; i< Arrays.asList(files).size(); i++){
            list.add(Arrays.asList(files).get(i));
        }
        return list;
    }


    /**
     * The eleven entries follow the same order as UtilsThemes' numbering 0 to 10, from
     * theme_38ef7d at 0 to theme_green at 10.
     */
    public ArrayList<ThemeModel> listThemeColor(Context context){
        ArrayList<ThemeModel> listThemeColor = new ArrayList<>();
        listThemeColor.add(new ThemeModel("theme_38ef7d", ContextCompat.getColor(context,R.color.color_38ef7d)));
        listThemeColor.add(new ThemeModel("theme_ffd200", ContextCompat.getColor(context,R.color.color_ffd200)));
        listThemeColor.add(new ThemeModel("theme_ed145b", ContextCompat.getColor(context,R.color.color_ed145b)));
        listThemeColor.add(new ThemeModel("theme_purple", ContextCompat.getColor(context,R.color.color_713eaf)));

        listThemeColor.add(new ThemeModel("theme_7e85fb", ContextCompat.getColor(context,R.color.color_color_7e85fb)));
        listThemeColor.add(new ThemeModel("theme_gray", ContextCompat.getColor(context,R.color.color_607D8B)));
        listThemeColor.add(new ThemeModel("theme_5c49bd", ContextCompat.getColor(context,R.color.color_5e35b1)));
        listThemeColor.add(new ThemeModel("theme_42a5f5", ContextCompat.getColor(context,R.color.color_42A5F5)));
        listThemeColor.add(new ThemeModel("theme_yellow", ContextCompat.getColor(context,R.color.color_F57C00)));
        listThemeColor.add(new ThemeModel("theme_black", ContextCompat.getColor(context,R.color.color_1b1b1b)));
        listThemeColor.add(new ThemeModel("theme_green", ContextCompat.getColor(context,R.color.color_388e3c)));

        return listThemeColor;
    }

    /**
     * Copies one file, or a whole tree by recursing once per child. Each copied file triggers its
     * own recover notice, so a folder of three files shows three notices. A file that fails to
     * copy shows a toast, and its siblings are still copied.
     */
    public void copyDirectory(Context mContext, File sourceLocation, File targetLocation, ImageDetailActivity mImageDetailActivity)  {
        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists() && !targetLocation.mkdirs()) {
                Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
                return;
            }

            String[] children = sourceLocation.list();
            for (int i=0; i<children.length; i++) {
                copyDirectory(mContext,new File(sourceLocation, children[i]),
                        new File(targetLocation, children[i]), mImageDetailActivity);
            }
        } else
        {
            try {
                File parent = targetLocation.getParentFile();
                // When the parent folder cannot be created, the "Error" toast below is shown in
                // place of the notice.
                if (parent == null || parent.exists() || parent.mkdirs()) {
                    // try-with-resources closes both streams even when the copy fails; an existing
                    // target file is overwritten.
                    try (InputStream isn = new FileInputStream(sourceLocation);
                         OutputStream out = new FileOutputStream(targetLocation)) {
                        byte[] buf = new byte[1024];
                        int len;
                        // read returns -1 at the end of the stream, which ends the loop.
                        while ((len = isn.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    }
                } else {
                    throw new IOException("Cannot create " + parent);
                }

                // A null activity is allowed, and the copy then runs with no notice.
                if (mImageDetailActivity != null){
                    mImageDetailActivity.showNoticeRecover();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Sends a "Deleted Paths" action with no extras, so only receivers registered with
     * LocalBroadcastManager in this process receive it.
     */
    public void deleteImage(){
        Intent intent = new Intent ("Deleted Paths");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

    }

    /**
     * A missing file is skipped without any message. On success the steps run as notice, then
     * scan, then MainActivity.deleteImage(position), and both activities must be non-null here.
     */
    public void deleteImage(int position, File file, MainActivity mainActivity, ImageDetailActivity mImageDetailActivity) {
        if (file.exists()) {
            if (file.delete()) {
                mImageDetailActivity.showNoticeDelete();
                // The scan of the removed path drops its media entry. It is fire-and-forget
                // because the listener does nothing.
                MediaScannerConnection.scanFile(mContext, new String[]{file.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });

                mainActivity.deleteImage(position);
            }
            else {
                Toast.makeText(mContext,"file not Deleted",Toast.LENGTH_SHORT).show();
                Log.e("-->", "file not Deleted :" + file);
            }
        }
    }


    /**
     * Scans the whole external storage root and also broadcasts a scan request for the single
     * file. The scan uses the field context, while the broadcast uses the mContext parameter.
     */
    private void refreshGallery(Context mContext, File mediaFile) {
        MediaScannerConnection.scanFile(this.mContext,
                new String[]{Environment.getExternalStorageDirectory().toString()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(mediaFile);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }


    /**
     * Restores a file into DCIM/Photo Recovery under a new name: the current time in milliseconds,
     * a dot, then the path's extension. For example, "/x/a.jpg" at 12345 ms gives "12345.jpg", and
     * "b.jpeg" gives "12345.jpeg".
     */
    public void recovery(String pathOldFile, ImageDetailActivity mImageDetailActivity) {
        try {
            String TAG = "Photo_recover";
            Log.i(TAG, "restore file:" + pathOldFile);

            String type = pathOldFile.substring(pathOldFile.lastIndexOf('.') + 1);
            // The name is the time in milliseconds, so two recoveries in the same millisecond with
            // the same extension produce the same name and the second copy overwrites the first.
            Date cal = Calendar.getInstance().getTime();
            long strDate = cal.getTime();
            String strName = strDate + "." + type;
            String fullPathDCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
            String storePathPhotoRecover = fullPathDCIM + "/Photo Recovery";
            File storagePathPhotoRecover = new File(storePathPhotoRecover);
            // The result of mkdirs is not checked here; if the folder still does not exist, the
            // parent check in copyDirectory shows its "Error" toast.
            if (!storagePathPhotoRecover.exists()) {
                storagePathPhotoRecover.mkdirs();
            }
            File file = new File(storagePathPhotoRecover, strName);
            copyDirectory(mContext,new File(pathOldFile), file, mImageDetailActivity);
            // Runs whether or not the copy succeeded, because copyDirectory reports failure only
            // through a toast.
            refreshGallery(mContext, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
