/*
 * Shows selected chief complaints as removable cards. Each JSONObject in the array gives the label
 * from cf_Name and the key from cf_Code. Tapping the cross removes that object from this array and
 * has the RecyclerView animate and rebind the rows that follow. It then removes the same code from
 * the singleton's complaint list and tells the listener, in that order. The caller's array is
 * changed in place, so the caller sees the removal without a copy.
 */
package com.example.aiims_rx_creation.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.util.DataStoreSingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChiefCardViewAdapter extends RecyclerView.Adapter<ChiefCardViewAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's JSONArray, changed in place when a cross is tapped.
     */
    private JSONArray itemArray;
    private OnItemRemoveListener onItemRemoveListener;

    public ChiefCardViewAdapter(Context context, JSONArray itemArray, OnItemRemoveListener onItemRemoveListener) {
        this.context = context;
        this.itemArray = itemArray;
        this.onItemRemoveListener = onItemRemoveListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cardview_rv_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Get the JSONObject at the current position
            JSONObject itemObject = itemArray.getJSONObject(position);

            // Extract the cf_Name and cf_Code from the JSONObject
            String cfName = itemObject.getString("cf_Name");
            // getString throws JSONException if cf_Name or cf_Code is missing; the catch only
            // prints it, so parts of a recycled holder keep the earlier complaint's text or
            // listener.
            String cfCode = itemObject.getString("cf_Code");

            // Set the card text to cf_Name
            holder.textView.setText(cfName);

            // Set the background color based on position index
            if (position % 2 == 0) {
                // Even positions are blue and odd ones yellow, so three complaints show blue,
                // yellow, blue.
                holder.rootLayout.setCardBackgroundColor(context.getResources().getColor(R.color.blue));
            } else {
                holder.rootLayout.setCardBackgroundColor(context.getResources().getColor(R.color.yellow));
            }

            // Set text color
            holder.textView.setTextColor(Color.WHITE);

            // Handle cross button click to remove the item from JSONArray
            holder.crossButton.setOnClickListener(v -> {
                // Read when the cross is tapped rather than taken from the bound position, because
                // earlier removals shift the index. NO_POSITION means the row is already leaving,
                // so the tap does nothing.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Remove the item from the JSONArray
                itemArray.remove(currentPosition);
                notifyItemRemoved(currentPosition);
                // Rebinding from the removed index on refreshes the stripes and the captured
                // cfCode of every shifted card. For example, removing row 1 of three turns the old
                // row 2 into a yellow row 1.
                notifyItemRangeChanged(currentPosition, itemArray.length());

                // Get DataStoreSingleton instance and remove cf_Code from Complaints
                DataStoreSingleton dataStoreSingleton = DataStoreSingleton.getInstance();
                // cfCode is the value captured at the last bind, so it names the card the user
                // tapped.
                dataStoreSingleton.removeFromComplaints(cfCode);

                // Notify listener for removal callback
                onItemRemoveListener.onItemRemoved(cfCode);

                // Runs after the listener, so both logged arrays already lack the removed
                // complaint.
                Log.d("ChiefCardViewAdapter", "Current itemArray: " + itemArray.toString());
                Log.d("ChiefCardViewAdapter", "Updated Complaints JSONArray: " + dataStoreSingleton.getComplaintsJSONArray().toString());
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return itemArray.length();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageButton crossButton;
        CardView rootLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.rv3TextView);
            crossButton = itemView.findViewById(R.id.crossButton);
            rootLayout = itemView.findViewById(R.id.CvRvLayout);
        }
    }

    public interface OnItemRemoveListener {
        void onItemRemoved(String cfCode);
    }
}
