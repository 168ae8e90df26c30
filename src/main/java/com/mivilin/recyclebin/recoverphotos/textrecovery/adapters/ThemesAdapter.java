/*
 * Shows theme swatches, tinting each cell's image with the theme's color and checking the one cell
 * whose position equals the chosen index. The index comes from the constructor and is changed
 * through changesData, which redraws the list. Unlike the other adapters, the inflater is created
 * right away in the constructor.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.models.ThemeModel;

import java.util.ArrayList;

public class ThemesAdapter extends BaseAdapter {

    private ArrayList<ThemeModel> listThemes;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Index of the checked theme. A value outside 0 to size-1 leaves every check hidden.
     */
    private int positionTheme;

    public ThemesAdapter(ArrayList<ThemeModel> listThemes,Context context,int positionTheme){
        this.listThemes = listThemes;
        this.context = context;
        this.positionTheme = positionTheme;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listThemes.size();
    }

    @Override
    public Object getItem(int position) {
        return listThemes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        ImageView imgTheme,imgCheck;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_theme_adapter, parent, false);
            holder = new ViewHolder();
            holder.imgCheck = convertView.findViewById(R.id.imgCheck);
            holder.imgTheme = convertView.findViewById(R.id.imgTheme);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled cell may carry a check from
        // another position.
        if(positionTheme == position){
            holder.imgCheck.setVisibility(View.VISIBLE);
        }else {
            holder.imgCheck.setVisibility(View.GONE);
        }
        // SRC_IN keeps the drawable's shape but replaces its colors with the theme color. The
        // filter is set on the drawable the ImageView already holds.
        holder.imgTheme.getDrawable().setColorFilter(listThemes.get(position).getColor(), PorterDuff.Mode.SRC_IN);
        return convertView;
    }

    /**
     * Moving the check only needs a new index, since the theme list itself is kept.
     */
    public void changesData(int positionTheme){
        this.positionTheme = positionTheme;
        notifyDataSetChanged();
    }
}
