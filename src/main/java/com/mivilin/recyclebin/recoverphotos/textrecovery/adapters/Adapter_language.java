/*
 * Binds a list of language labels to TextView cells. One index is kept as the selection, and the
 * cell at that index is drawn selected. A tap updates that index, redraws every cell and then
 * calls the listener twice: first with the position, then with the label. The picker can also
 * preset the selection through setSelected.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.recyclebin.recoverphotos.textrecovery.R;

import java.util.List;

/**
 * One cell per language label, the selected one highlighted. A tap selects the cell and reports
 * its position and its label.
 */
public class Adapter_language extends RecyclerView.Adapter<Adapter_language.ViewHolder> {
    private List<String> languages;
    private Context context;
    private ILanguageAdapter listener;
    /**
     * -1 matches no position, so no cell is highlighted until setSelected is called or a cell is
     * tapped.
     */
    private int selected = -1;

    public Adapter_language(List<String> languages, Context context, ILanguageAdapter listener) {
        this.languages = languages;
        this.context = context;
        this.listener = listener;
    }

    /**
     * This method does not redraw anything. A caller outside the tap handler must call a notify
     * method for the change to show.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvLanguage.setText(languages.get(position));
        // Cells are rebound as they scroll, so every bind sets the selected state, and clears it
        // on cells that are no longer chosen.
        holder.tvLanguage.setSelected(position == selected);
        holder.tvLanguage.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the cell is bound, because the
            // holder may since have been rebound to another row.
            int current = holder.getAdapterPosition();
            setSelected(current);
            // Every cell is redrawn, so the cell that was selected before is cleared as well.
            notifyDataSetChanged();
            // The position callback always runs before the label callback. The label is taken from
            // the same list at the same position.
            listener.onItemClick(current);
            listener.onItemClick2(languages.get(current));
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLanguage;

        ViewHolder(View view) {
            super(view);
            tvLanguage = view.findViewById(R.id.tvLanguage);
        }
    }
}
