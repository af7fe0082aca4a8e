/*
 * Shows selected investigations as removable cards. Each JSONObject in the array gives the label
 * from test_name and the key from test_code. Tapping the cross removes that object from this array
 * and has the RecyclerView animate and rebind the rows that follow. It then removes the same code
 * from the singleton's investigation list and tells the listener, in that order. The caller's
 * array is changed in place, so the caller sees removals without a copy.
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

public class CardViewAdapter extends RecyclerView.Adapter<CardViewAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's JSONArray, changed in place by the cross button.
     */
    private JSONArray itemArray;
    private OnItemRemoveListener onItemRemoveListener;

    public CardViewAdapter(Context context, JSONArray itemArray, OnItemRemoveListener onItemRemoveListener) {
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
            // Get the JSON object at the current position
            JSONObject itemObject = itemArray.getJSONObject(position);

            // getString throws JSONException if a key is missing; the catch below only prints it,
            // so a recycled holder keeps the earlier row's text, colour or listener.
            String cardText = itemObject.getString("test_name");
            String investCode = itemObject.getString("test_code");

            holder.textView.setText(cardText);

            // Set the background color based on position index
            if (position % 2 == 0) {
                // Colours alternate by position, for example rows 0 and 2 blue and row 1 yellow.
                // The rebind after a removal keeps the stripes alternating.
                holder.rootLayout.setCardBackgroundColor(context.getResources().getColor(R.color.blue));
            } else {
                holder.rootLayout.setCardBackgroundColor(context.getResources().getColor(R.color.yellow));
            }

            holder.textView.setTextColor(Color.WHITE);

            holder.crossButton.setOnClickListener(v -> {
                // Read at click time, because removals above this row shift its index. NO_POSITION
                // means the row is leaving or its data is pending, so the click is ignored.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Remove the item from the JSONArray
                itemArray.remove(currentPosition);
                notifyItemRemoved(currentPosition);
                // Rebinds from the removed index on, so shifted rows refresh their stripe colour
                // and their captured code. The count passed is the new array length, which is at
                // least the number of rows left after that index.
                notifyItemRangeChanged(currentPosition, itemArray.length());

                // Remove investCode from the DataStoreSingleton if applicable
                DataStoreSingleton dataStoreSingleton = DataStoreSingleton.getInstance();
                // investCode was captured when this row was bound. Each rebind installs a new
                // listener, so it matches the card being removed. The listener is called after
                // this, so it sees both lists already updated.
                dataStoreSingleton.removeFromInvestigation(investCode);

                // Notify the OnItemRemoveListener interface after removing the item
                onItemRemoveListener.onItemRemoved(investCode);

                Log.d("CardViewAdapter", "Current itemArray: " + itemArray.toString());
                Log.d("CardViewAdapter", "Updated Investigation JSONArray: " + dataStoreSingleton.getInvestigationJSONArray().toString());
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
        void onItemRemoved(String investCode);
    }
}
