/*
 * Dialog that previews one image file and lets the user cancel, delete the file, or copy it out as
 * a recovered photo. Showing the dialog runs onCreate, which inflates the layout and wires the
 * three buttons to onClick. SetData must come after that, since it loads the path into the view
 * found there. onClick sends each button to cancel, deleteImage or recovery, and both file actions
 * end by asking the media scanner to reindex so galleries reflect the change.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.mivilin.recyclebin.recoverphotos.textrecovery.MainActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.ImageDetailActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.MethodUltils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class DetailImageRecovery extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView imgRecovery;
    /**
     * Set by SetData and read by both file actions, so neither delete nor recover works before
     * SetData has run.
     */
    private String pathImage;
    private TextView tvNameImageRecovery;
    private MethodUltils methodUltils;
    private MainActivity mainActivity;

    /**
     * Only this constructor sets methodUltils and mainActivity, which recovery and deleteImage
     * depend on.
     */
    public DetailImageRecovery(@NonNull Context context) {
        super(context);
        this.mContext = context;
        methodUltils = new MethodUltils(mContext);
        // The running main screen, which MainActivity records as it is created.
        mainActivity = ImageDetailActivity.mainActivity;


    }

    public DetailImageRecovery(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected DetailImageRecovery(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * imgRecovery is assigned in findView during onCreate, so calling this before the dialog is
     * shown leaves Glide no view to load into.
     */
    public void SetData(String path) {

        this.pathImage = path;

        Glide.with(mContext).load(path).into(imgRecovery);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_image_recovery);
        findView();
    }

    private void findView() {

        findViewById(R.id.lnlDeleteImageRecovery).setOnClickListener(this);
        findViewById(R.id.lnlImageRecovery).setOnClickListener(this);
        findViewById(R.id.lnlCancel).setOnClickListener(this);
        tvNameImageRecovery = findViewById(R.id.tvNameImageRecovery);
        imgRecovery = findViewById(R.id.imgRecovery);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnlCancel:
                cancel();
                break;
            case R.id.lnlDeleteImageRecovery:
                deleteImage(new File(pathImage));
                break;
            case R.id.lnlImageRecovery:
                recovery(mContext);
                break;
        }
    }

    /**
     * Copies the image into a Photo Recovery folder at the root of external storage, creating the
     * folder first if it is missing. The new name is the current time in milliseconds plus .jpg,
     * so a time of 1000 gives 1000.jpg and the source name is not kept.
     */
    private void recovery(Context context) {
        Date date = Calendar.getInstance().getTime();
        String pathRecovery = date.getTime()+".jpg";
        String directoryString = Environment.getExternalStorageDirectory().toString() + "/" + "Photo Recovery";
        File destination = new File(directoryString);
        if (!destination.exists()) {
            destination.mkdirs();

        }
        File pathIm = new File(destination, pathRecovery);

        // The copy is handed to MethodUltils with a null last argument; the dialog closes and the
        // gallery refresh runs once that call returns.
        methodUltils.copyDirectory(mContext, new File(pathImage), pathIm, null);
        cancel();
        refreshGallery(mContext, pathIm);
    }

    /**
     * Does nothing, not even a toast, when the file is already gone. A successful delete toasts,
     * closes the dialog, rescans the path and tells the main screen through deleteImage(1); a
     * failed one only toasts, closes and logs.
     */
    public void deleteImage(File file) {
        if (file.exists()) {
            if (file.delete()) {
                Toast.makeText(mContext, "Image deleted", Toast.LENGTH_SHORT).show();
                cancel();


                dismiss();
                // Rescans the removed path so the media index stops listing the file.
                MediaScannerConnection.scanFile(mContext,
                        new String[]{file.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                mainActivity.deleteImage(1);
            } else {
                Toast.makeText(mContext, "file not Deleted", Toast.LENGTH_SHORT).show();
                cancel();
                Log.e("-->", "file not Deleted :" + file);
            }
        }
    }

    private void refreshGallery(Context context, File file) {
        MediaScannerConnection.scanFile(mContext,
                new String[]{Environment.getExternalStorageDirectory().toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
        Intent mediaScanintent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanintent.setData(contentUri);
        context.sendBroadcast(mediaScanintent);
    }


}
