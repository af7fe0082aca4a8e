/*
 * Shows each drug from a JSON array as a card, alternately blue and yellow by position, with a
 * cross button that removes that drug. The array and the name list passed in are held by reference
 * and changed in place, so the caller sees each removal. A removal updates these in order: the
 * array and the RecyclerView, the shared DataStoreSingleton (by drug id), the name list (by drug
 * name), and finally the OnItemRemoveListener, which gets the drug id.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.R;
import com.example.aiims_rx_creation.util.DataStoreSingleton;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrugCardViewAdapter extends RecyclerView.Adapter<DrugCardViewAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing data; each element is expected to be a JSON object with drugName and drugId keys,
     * and its length is the item count.
     */
    private JSONArray itemArray;
    private OnItemRemoveListener onItemRemoveListener;
    /**
     * Names of the drugs shown; one matching name is removed per cross press, so this list must
     * hold names, not ids.
     */
    private List<String> rv3ItemsDrug;

    // Constructor with Context parameter
    public DrugCardViewAdapter(Context context, JSONArray itemArray, List<String> rv3ItemsDrug,
                               OnItemRemoveListener onItemRemoveListener) {
        this.context = context;
        this.itemArray = itemArray;
        this.onItemRemoveListener = onItemRemoveListener;
        this.rv3ItemsDrug = rv3ItemsDrug;
    }

    @Override
    public DrugCardViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cardview_rv_layout, parent, false);
        return new DrugCardViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DrugCardViewAdapter.ViewHolder holder, int position) {
        try {
            // Get the current item from the JSONArray
            JSONObject jsonObject = itemArray.getJSONObject(position);
            // Missing keys fall back to placeholders; e.g. an object without drugId yields the
            // code "Unknown ID", which is then the value removal passes on.
            String itemName = jsonObject.optString("drugName", "Unknown Drug");
            String itemCode = jsonObject.optString("drugId", "Unknown ID");

            // Debug: Log item bind info
            Log.d("DrugCardViewAdapter", "Binding item at position " + position + " with name: " + itemName + " and code: " + itemCode);

            // Set item name to the TextView
            holder.textView.setText(itemName);

            // Set alternate colors for the card view
            holder.rootLayout.setCardBackgroundColor(position % 2 == 0 ?
                    context.getResources().getColor(R.color.blue) :
                    context.getResources().getColor(R.color.yellow));
            holder.textView.setTextColor(Color.WHITE);

            // Handle cross button click to remove item
            holder.crossButton.setOnClickListener(v -> {
                // The position is read at click time rather than taken from bind, because earlier
                // removals shift the rows; NO_POSITION means the holder is no longer laid out, so
                // nothing is removed.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Debug: Log removal action
                Log.d("DrugCardViewAdapter", "Removing item at position " + currentPosition + " with code: " + itemCode);

                // Remove item from the JSONArray
                itemArray.remove(currentPosition);
                // Removal is announced first, then the rows from that index on are rebound so
                // their even/odd colours are recomputed; e.g. removing index 1 of 4 moves the old
                // index 2 to index 1, turning it from blue to yellow.
                notifyItemRemoved(currentPosition);
                notifyItemRangeChanged(currentPosition, itemArray.length());

                // Update the DataStoreSingleton and rv3ItemsDrug
                DataStoreSingleton.getInstance().removeFromDrugs(itemCode);
                // itemName and itemCode are the values captured when this card was last bound;
                // List.remove(Object) drops only the first equal name.
                rv3ItemsDrug.remove(itemName);

                // Notify the listener
                onItemRemoveListener.onItemRemoved(itemCode);

                // Debug: Additional info after removal
                Log.d("DrugCardViewAdapter", "Successfully removed item with code: " + itemCode);
            });
        } catch (JSONException e) {
            // Debug: Log JSON parsing error
            Log.e("DrugCardViewAdapter", "Error processing item at position " + position, e);
        }
    }

    @Override
    public int getItemCount() {
        // Read live from the array, so it reflects removals made in the click handler.
        return itemArray.length();
    }

    public interface OnItemRemoveListener {
        void onItemRemoved(String itemCode);
    }

    /**
     * Caches the three views of cardview_rv_layout, looked up once per inflated card.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageButton crossButton; // Cross button for removing items
        CardView rootLayout; // Root layout of the card view

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.rv3TextView);
            crossButton = itemView.findViewById(R.id.crossButton); // Initialize cross button
            rootLayout = itemView.findViewById(R.id.CvRvLayout); // Initialize root layout
        }
    }
}
