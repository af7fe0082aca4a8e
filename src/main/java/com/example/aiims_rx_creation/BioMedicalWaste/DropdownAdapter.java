/*
 * A RecyclerView adapter that shows one flat list mixing String entries, drawn as header rows, and
 * Location entries, drawn as clickable rows that show the location name. getItemViewType and
 * onBindViewHolder both use an instanceof check on the same list entry, and onCreateViewHolder
 * uses the resulting type to choose the layout and holder class. Taps on a location row go to the
 * OnOptionClickListener. updateList refills the same list object in place rather than swapping in
 * the new one.
 */
package com.example.aiims_rx_creation.BioMedicalWaste;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.R;

import java.util.List;

public class DropdownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * The constructor stores the caller's list reference, so updateList's clear and addAll also
     * change the caller's list.
     */
    private final List<Object> displayList;
    private final OnOptionClickListener listener;
    private List<Object> items;


    public DropdownAdapter(List<Object> displayList, OnOptionClickListener listener) {
        this.displayList = displayList;
        this.listener = listener;
    }

    /**
     * newList must be a different list object from displayList, because clear runs first and would
     * empty both before addAll copies anything; notifyDataSetChanged then redraws every row.
     */
    public void updateList(List<Object> newList) {
        displayList.clear();
        displayList.addAll(newList);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dropdown_item_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dropdown_item2, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = displayList.get(position);
        // An entry that is neither a String nor a Location gets an item holder from
        // getItemViewType but is left unbound here.
        if (item instanceof String) {
            ((HeaderViewHolder) holder).bind((String) item);
        } else if (item instanceof Location) {
            ((ItemViewHolder) holder).bind((Location) item);
            // The listener is set again on every bind because holders are recycled; the lambda
            // captures this position's Location, so a reused row reports its new item.
            holder.itemView.setOnClickListener(v -> listener.onOptionClick((Location) item));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // This must agree with the casts in onBindViewHolder; a String given a non-header holder
        // would throw ClassCastException there.
        return displayList.get(position) instanceof String ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.location_type_text_view);
        }

        public void bind(String headerTitle) {
            headerText.setText(headerTitle);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView itemText;
            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                itemText = itemView.findViewById(R.id.location_name_text_view);


            }

        public void bind(Location item) {
            itemText.setText(item.getLocationName());
        }
    }

    public interface OnOptionClickListener {
        void onOptionClick(Location option);

    }
}
