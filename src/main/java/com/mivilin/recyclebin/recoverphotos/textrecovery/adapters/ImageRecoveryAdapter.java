/*
 * Fills grid cells for single recovered files, each with a thumbnail and a selection mark driven
 * by the model's select flag. Paths ending in mp3 get a fixed icon. Other files load through
 * Glide, sharp for the first three positions and blurred after that. showImageSelect and
 * dataChange both swap the list reference and request a redraw.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.models.ImageRecoveryModel;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageRecoveryAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<ImageRecoveryModel> imagesRecovery;

    public ImageRecoveryAdapter(Activity activity, List<ImageRecoveryModel> imagesRecovery) {
        this.activity = activity;
        this.imagesRecovery = imagesRecovery;
    }

    @Override
    public int getCount() {
        return imagesRecovery.size();
    }

    @Override
    public Object getItem(int pos) {
        return imagesRecovery.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        // The inflater is looked up lazily from the activity on the first call and kept for later
        // ones.
        if (inflater == null) {
            inflater = (LayoutInflater) activity .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        ViewHolder holder;
        // New cells are inflated and their two image views cached in the tag. Recycled cells read
        // them back from the tag instead of searching again.
        if (view == null ) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_image_recovery, viewGroup, false);
            holder.imgRecovery = view.findViewById(R.id.imgRecovery);
            holder.imgSelected = view.findViewById(R.id.imgSelected);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches set the visibility because a recycled cell may still show the previous
        // item's mark.
        if(imagesRecovery.get(pos).isSelect()) {
            holder.imgSelected.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelected.setVisibility(View.GONE);
        }
        // The match ignores case, so "song.MP3" also gets the bundled mp3 drawable instead of a
        // Glide load.
        if (imagesRecovery.get(pos).getFullPath().toLowerCase().endsWith("mp3")) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mp3);
            holder.imgRecovery.setImageBitmap(bitmap);
        } else {
            // Positions 0, 1 and 2 load unblurred. Position 3 and every later one are blurred with
            // radius 25.
            if (pos > 2) {
                Glide.with(activity).load(imagesRecovery.get(pos).getFullPath())
                        .transform(new BlurTransformation(25)).into(holder.imgRecovery);
            } else {
                Glide.with(activity).load(imagesRecovery.get(pos).getFullPath())
                        .into(holder.imgRecovery);
            }
        }
        return view;
    }

    private class ViewHolder {
        ImageView imgRecovery;
        ImageView imgSelected;
    }

    /**
     * This has the same effect as dataChange: it stores the new list and redraws, so changed
     * select flags show up as marks.
     */
    public void showImageSelect(List<ImageRecoveryModel> imagesRecover) {
        this.imagesRecovery = imagesRecover;
        notifyDataSetChanged();
    }

    public void dataChange(List<ImageRecoveryModel> imagesRecover) {
        this.imagesRecovery = imagesRecover;
        notifyDataSetChanged();
    }
}
