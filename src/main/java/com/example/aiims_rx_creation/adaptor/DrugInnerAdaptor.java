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
import com.example.aiims_rx_creation.model.Drug;
import com.example.aiims_rx_creation.model.DrugNameId;
import com.example.aiims_rx_creation.util.ServiceUrl;

import java.util.List;

/**
 * Lists searchable drugs. A drug counts as selected when its code is in rv3Items4, which this
 * adapter only reads and never changes.
 */
public class DrugInnerAdaptor extends RecyclerView.Adapter<DrugInnerAdaptor.ViewHolder> {
    private Context context;
    private List<Drug> drugList;
    private List<DrugNameId> drugNameIdList; // List for drug names and IDs
    private OnItemClickListener onItemClickListener;
    private List<String> rv3Items4;

    public interface OnItemClickListener {
        /**
         * Hands over the row's own views so the caller can restyle the tapped row straight away
         * without waiting for a rebind.
         */
        void onItemClick(String name, String code, View view, ImageButton tick, LinearLayout innerRvLayout);
    }

    public DrugInnerAdaptor(Context context, List<Drug> drugList, List<String> rv3Items4, List<DrugNameId> drugNameIdList, OnItemClickListener listener) {
        this.context = context;
        this.drugList = drugList;
        this.drugNameIdList = drugNameIdList;
        this.rv3Items4 = rv3Items4;
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public DrugInnerAdaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.inner_rv_layout, parent, false);
        return new DrugInnerAdaptor.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DrugInnerAdaptor.ViewHolder holder, int position) {
        Drug item = drugList.get(position);
        String name = item.getName();
        String code = item.getCode();

        // In statewide mode the label gets a stock quantity from drugNameIdList, matched by drugId
        // against the drug code, and the first match wins. For example, "Paracetamol" with
        // quantity " 120 " shows "Paracetamol (Qty: 120)", and with no match it shows "(Qty: 0)".
        if (ServiceUrl.IS_STATEWIDE_TRUE) {
            // Statewide - fetch quantity for the matching drug ID
            String quantity = "0"; // Default value if no match is found
            // This is a linear scan on every bind, so its cost grows with the size of
            // drugNameIdList.
            for (DrugNameId drugNameId : drugNameIdList) {
                if (drugNameId.getDrugid().equals(code)) {
                    quantity = drugNameId.getQuantity().trim(); // Get quantity string and trim any spaces
                    break;
                }
            }

            // Modify the name to include quantity
            String modifiedName = name + " (Qty: " + quantity + ")";
            holder.innerTextView.setText(modifiedName); // Set modified name to TextView
        } else {
            // Non-Statewide - use the original name
            holder.innerTextView.setText(name); // Set original name to TextView
        }

        // Check if rv3Items4 contains the current item's code
        if (rv3Items4.contains(code)) {
            // Item is present in rv3Items4, set the green background and check mark
            holder.innerRvLayout.setBackgroundColor(context.getResources().getColor(R.color.green)); // Set your green color
            holder.tickImageView.setImageResource(R.drawable.baseline_check_circle_outline_24); // Set ic_check
        } else {
            // Item is not in rv3Items4, set the default background and outline icon
            if (position % 2 == 0) {
                holder.innerRvLayout.setBackgroundColor(context.getResources().getColor(R.color.blue));
            } else {
                holder.innerRvLayout.setBackgroundColor(context.getResources().getColor(R.color.yellow));
            }
            holder.tickImageView.setImageResource(R.drawable.outline_circle_24); // Default icon
        }

        // Set text color
        holder.innerTextView.setTextColor(Color.WHITE);

        // Set click listener on the tickImageView
        holder.tickImageView.setOnClickListener(v -> {
            // The listener receives the plain name and code captured at bind time, never the label
            // with the quantity added.
            onItemClickListener.onItemClick(name, code, holder.itemView, holder.tickImageView, holder.innerRvLayout);
        });
    }

    @Override
    public int getItemCount() {
        return drugList.size();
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
