/*
 * Supplies list cells for groups of recovered files. Each cell shows the group's first file as a
 * blurred thumbnail, or a fixed mp3 icon for audio, plus a count of the group's files. The list is
 * held by reference and replaced through dataChange, which triggers a redraw.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.adapters;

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
import com.mivilin.recyclebin.recoverphotos.textrecovery.models.GroupImageModel;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.SanFranciscoDisplayTextView;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GroupImagesAdapter extends BaseAdapter {
    private ArrayList<GroupImageModel> arrGroupImagesRecovery;
    private Context mContext;
    private LayoutInflater layoutInflater;

    public GroupImagesAdapter(ArrayList<GroupImageModel> arrGroupImagesRecovery, Context activity) {
        this.arrGroupImagesRecovery = arrGroupImagesRecovery;
        this.mContext = activity;
    }

    @Override
    public int getCount() {
        return arrGroupImagesRecovery.size();
    }

    @Override
    public Object getItem(int i) {
        return arrGroupImagesRecovery.get(i);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    private class ViewHolder {
        ImageView imgDemo;
        SanFranciscoDisplayTextView tvNumberImages;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        // The inflater is fetched once, on the first getView call, and reused afterwards.
        if (layoutInflater == null) {
            layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        GroupImagesAdapter.ViewHolder holder;

        // A null view means no recycled cell exists, so one is inflated and its subviews are
        // cached in the tag. Recycled cells reuse the tag.
        if (view == null) {
            holder = new GroupImagesAdapter.ViewHolder();
            view = layoutInflater.inflate(R.layout.item_group_image_recovery, viewGroup, false);
            holder.imgDemo = view.findViewById(R.id.imgDemo);
            holder.tvNumberImages = view.findViewById(R.id.tvNumberImages);
            view.setTag(holder);
        } else {
            holder = (GroupImagesAdapter.ViewHolder) view.getTag();
        }

        // This skips a null or empty list, or a position past the current size. In that case the
        // view is returned without new content.
        if (this.arrGroupImagesRecovery != null && this.arrGroupImagesRecovery.size() > 0) {
            if (this.arrGroupImagesRecovery.size() > pos) {
                // Only the group's first entry decides the picture, so each group needs at least
                // one image. Lower-casing makes a path ending in "MP3" match too.
                if (arrGroupImagesRecovery.get(pos).getArrImages().get(0).getFullPath().toLowerCase().endsWith("mp3")) {
                    Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mp3);
                    holder.imgDemo.setImageBitmap(bitmap);
                } else {
                    Glide.with(mContext).load(arrGroupImagesRecovery.get(pos).getArrImages().get(0).getFullPath())
                            .transform(new BlurTransformation(25)).into(holder.imgDemo);
                }
                // For a group of 3 files the text is "3 " followed by the localized pictures
                // string.
                holder.tvNumberImages.setText(arrGroupImagesRecovery.get(pos).getArrImages().size() + " " + mContext.getString(R.string.pictures));
            }
        }
        return view;
    }

    private void setNumberImage(int pos) {

    }

    public void dataChange(ArrayList<GroupImageModel> arrGroupImagesRecovery) {
        this.arrGroupImagesRecovery = arrGroupImagesRecovery;
        notifyDataSetChanged();
    }
}
