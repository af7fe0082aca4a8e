/*
 * Lists diagnoses as rows with a tick button and marks the ones already chosen. A row whose code
 * is in rv3Items2 is green with a check icon; the others alternate blue and yellow with an empty
 * circle. Tapping the tick changes nothing here. The adapter passes the name, code, row view, tick
 * button and row layout to the listener, which decides what selection means and may restyle the
 * row at once.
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
import com.example.aiims_rx_creation.model.Diagnosis;

import java.util.List;

public class DiagonosisinnerAdaptor extends RecyclerView.Adapter<DiagonosisinnerAdaptor.ViewHolder> {

    private Context context;
    private List<Diagnosis> diagnosisList;
    /**
     * Codes of diagnoses already chosen, checked with contains on every bind. The owner's later
     * changes show only after the adapter is notified.
     */
    private List<String> rv3Items2;
    private OnItemClickListener onItemClickListener;

    // Interface for click events
    public interface OnItemClickListener {
        /**
         * Receives the live views so the handler can change colour and icon without a rebind. The
         * holder is recycled, so these views may later show another diagnosis.
         */
        void onItemClick(String name, String diagnosisCode, View itemView, ImageButton tickImageView, LinearLayout innerRvLayout);
    }

    public DiagonosisinnerAdaptor(Context context, List<Diagnosis> diagnosisList, List<String> rv3Items2, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.diagnosisList = diagnosisList;
        this.rv3Items2 = rv3Items2;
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
        Diagnosis diagnosis = diagnosisList.get(position);
        String name = diagnosis.getName();
        String diagnosisCode = diagnosis.getCode();  // Diagnosis code from the model

        holder.innerTextView.setText(name);

        // Set initial state based on rv3Items2
        if (rv3Items2.contains(diagnosisCode)) {
            // Both branches set the background and the icon, so a recycled row never keeps the
            // chosen look of its earlier diagnosis.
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
            // name and diagnosisCode are captured at bind time. Each bind replaces the listener,
            // so the callback names the diagnosis this row shows now.
            onItemClickListener.onItemClick(name, diagnosisCode, holder.itemView, holder.tickImageView, holder.innerRvLayout);
        });
    }

    @Override
    public int getItemCount() {
        return diagnosisList.size();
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
