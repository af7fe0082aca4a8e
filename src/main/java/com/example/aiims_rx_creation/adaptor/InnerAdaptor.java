/*
 * Lists lab tests as rows whose look shows whether each test's code is in the selection list:
 * selected rows are green with a check icon, and the others alternate blue and yellow with an
 * outline icon. The adapter only reads the selection list. Pressing a row's tick button hands the
 * Lab, the row view, the button and the row layout to OnItemClickListener, which is left to change
 * the selection and restyle the row.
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

import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.model.Lab;

import java.util.List;

public class InnerAdaptor extends RecyclerView.Adapter<InnerAdaptor.ViewHolder> {

    private Context context;
    private List<Lab> labList;

    private OnItemClickListener onItemClickListener;
    /**
     * Codes of selected tests, held by reference; changes the caller makes show up on the next
     * bind of each row.
     */
    private List<String> rv3ItemsInvestigation;

    public interface OnItemClickListener {
        void onItemClick(Lab lab, View view, ImageButton tickImageView, LinearLayout innerRvLayout);
    }

    public InnerAdaptor(Context context, List<Lab> labList, List<String> rv3ItemsInvestigation, OnItemClickListener listener) {
        this.context = context;
        this.labList = labList;
        this.rv3ItemsInvestigation = rv3ItemsInvestigation;
        this.onItemClickListener = listener;
    }

    @Override
    public InnerAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.inner_rv_layout, parent, false);
        return new InnerAdaptor.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InnerAdaptor.ViewHolder holder, int position) {
        Lab item = labList.get(position);
        String name = item.getName();
        String code = item.getCode();
        holder.innerTextView.setText(name);

        // Check if rv3ItemsInvestigation contains the current item's code
        if (rv3ItemsInvestigation.contains(code)) {
            // Item is present in rv3ItemsInvestigation, set the green background and check mark
            holder.innerRvLayout.setBackgroundColor(context.getResources().getColor(R.color.green)); // Set your green color
            // The check is by code using equals, so a test is shown as selected when any entry in
            // the list equals its code string.
            holder.tickImageView.setImageResource(R.drawable.baseline_check_circle_outline_24);  // Set the ic_check icon
        } else {
            // Item is not in rv3ItemsInvestigation, set the default background and outline icon
            if (position % 2 == 0) {
                // Unselected rows alternate by position; e.g. position 0 is blue and position 3 is
                // yellow.
                holder.innerRvLayout.setBackgroundColor(context.getResources().getColor(R.color.blue));
            } else {
                holder.innerRvLayout.setBackgroundColor(context.getResources().getColor(R.color.yellow));
            }
            holder.tickImageView.setImageResource(R.drawable.outline_circle_24);  // Default icon
        }

        // Set text color
        holder.innerTextView.setTextColor(Color.WHITE);

        // Set click listener on the tickImageView
        holder.tickImageView.setOnClickListener(v -> {
            // Passes the Lab object bound to this row, not a position, together with the row's
            // views so the listener can restyle them directly without a rebind.
            onItemClickListener.onItemClick(item, holder.itemView, holder.tickImageView, holder.innerRvLayout);
        });
    }


    @Override
    public int getItemCount() {
        return labList.size();
    }

    /**
     * Holds the views of inner_rv_layout, found once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView innerTextView;
        ImageButton tickImageView;
        LinearLayout innerRvLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            innerTextView = itemView.findViewById(R.id.innerTextView);
            tickImageView = itemView.findViewById(R.id.tickImageView);
            innerRvLayout = itemView.findViewById(R.id.innerRvLayout);
        }
    }

}
