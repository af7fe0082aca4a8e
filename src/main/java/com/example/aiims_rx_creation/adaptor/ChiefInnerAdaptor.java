/*
 * Lists chief complaints as rows with a tick button and marks the ones already chosen. A row whose
 * code is in rv3Items1 is drawn green with a check icon; the others alternate blue and yellow with
 * an empty circle. The adapter only reads the selection list and never changes it or a row's look
 * when the tick is tapped. Instead it passes the name, code, row view, tick button and row layout
 * to the listener, which decides what selection means and may restyle the row itself.
 */
package com.example.aiims_rx_creation.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.model.ChiefComplaint;

import java.util.List;

public class ChiefInnerAdaptor extends RecyclerView.Adapter<ChiefInnerAdaptor.ViewHolder> {

    private Context context;
    private List<ChiefComplaint> chiefComplaints;
    /**
     * Codes already chosen, checked with contains against each complaint's code on every bind.
     * Changes by the owner show after the adapter is notified.
     */
    private List<String> rv3Items1;
    private OnItemClickListener onItemClickListener;

    // Interface for click events
    public interface OnItemClickListener {
        /**
         * Gets the views themselves so the handler can change colour and icon at once without a
         * rebind. These views belong to a recycled holder and may later show another complaint.
         */
        void onItemClick(String text, String chiefCode, View itemView, ImageButton tickImageButton, LinearLayout innerRvLayout);
    }

    public ChiefInnerAdaptor(Context context, List<ChiefComplaint> chiefComplaints, List<String> rv3Items1, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.chiefComplaints = chiefComplaints;
        this.rv3Items1 = rv3Items1;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.inner_rv_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChiefComplaint complaint = chiefComplaints.get(position);
        String name = complaint.getName();
        String code = complaint.getCode();

        holder.innerTextView.setText(name);

        // Set initial state based on rv3Items1
        if (rv3Items1.contains(code)) {
            // Both branches set the background and the icon, so a recycled holder never keeps the
            // chosen look of its earlier complaint.
            holder.innerRvLayout.setBackgroundColor(context.getResources().getColor(R.color.green));
            holder.tickImageView.setImageResource(R.drawable.baseline_check_circle_outline_24); // set to "check"
        } else {
            // Set alternate color based on position
            if (position % 2 == 0) {
                // Unselected rows alternate by position: row 0 blue, row 1 yellow, row 2 blue.
                holder.innerRvLayout.setBackgroundColor(context.getResources().getColor(R.color.blue));
            } else {
                holder.innerRvLayout.setBackgroundColor(context.getResources().getColor(R.color.yellow));
            }
            holder.tickImageView.setImageResource(R.drawable.outline_circle_24); // set to "circle"
        }

        holder.innerTextView.setTextColor(Color.WHITE);


        // Handle tickImageButton click
        holder.tickImageView.setOnClickListener(v -> {
            // name and code are captured at bind time. Each bind sets a new listener, so the
            // callback reports the complaint this row currently shows.
            onItemClickListener.onItemClick(name, code, holder.itemView, holder.tickImageView, holder.innerRvLayout);
        });
    }

    @Override
    public int getItemCount() {
        return chiefComplaints.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView innerTextView;
        ImageButton tickImageView;
        LinearLayout innerRvLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            innerTextView = itemView.findViewById(R.id.innerTextView);
            tickImageView = itemView.findViewById(R.id.tickImageView);
            innerRvLayout = itemView.findViewById(R.id.innerRvLayout);
        }
    }
}
