package com.example.aiims_rx_creation.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

/**
 * Single-selection list of labels. Position 0 starts highlighted, so the first item appears
 * selected before any tap.
 */
public class TopAdapter extends RecyclerView.Adapter<TopAdapter.ViewHolder> {
    private final List<String> dataList;
    private int selectedItemPosition = 0; // Default selected position
    private final Context context;
    private final OnItemClickListener onItemClickListener;
    public static class ViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView cardView;
        MaterialTextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.topItemLayout);
            textView = itemView.findViewById(R.id.topTextView);
        }
    }
    // Constructor to pass data and context
    public TopAdapter(Context context, List<String> dataList, OnItemClickListener onItemClickListener) {
        this.context = context;
        // The caller's list is kept by reference, not copied. Changes made to it need a notify
        // call to show.
        this.dataList = dataList;
        this.onItemClickListener = onItemClickListener;

    }
    // Interface for item click handling
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    @Override
    public TopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout for each item
        View view = LayoutInflater.from(context).inflate(R.layout.item_top, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String currentItem = dataList.get(position);
        holder.textView.setText(currentItem); // Set the text for each item

        // Highlight the selected item in purple, the others in white
        if (position == selectedItemPosition) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.purple));
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.textView.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Set up the item click listener
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time instead of using the bound position, which can be
            // out of date after inserts or removals. A full refresh repaints both the old and the
            // new selected row. The listener is called last so it sees the updated selection.
            selectedItemPosition = holder.getAdapterPosition(); // Update selected position
            notifyDataSetChanged(); // Refresh the RecyclerView
            onItemClickListener.onItemClick(selectedItemPosition); // Notify click event
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size(); // Return the size of the list
    }

    /**
     * Selection set from code. This never calls onItemClickListener. A position outside the list
     * simply leaves no row highlighted.
     */
    public void setSelectedItemPosition(int position) {
        this.selectedItemPosition = position;
        notifyDataSetChanged(); // Refresh the RecyclerView
    }
}
