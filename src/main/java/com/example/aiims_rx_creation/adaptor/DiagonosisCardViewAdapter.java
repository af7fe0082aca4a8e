/*
 * Shows selected diagnoses as removable cards. Each JSONObject in the array gives the label from
 * diagnosisName and the key from diagnosisCode. Tapping the cross removes that object from this
 * array and has the RecyclerView animate and rebind the rows that follow. It then removes the same
 * code from the singleton's diagnosis list and tells the listener, in that order. The caller's
 * array is changed in place, so the screen owning it sees the removal at once.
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

public class DiagonosisCardViewAdapter extends RecyclerView.Adapter<DiagonosisCardViewAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's JSONArray, changed in place when a cross is tapped.
     */
    private JSONArray itemArray;
    private OnItemRemoveListener onItemRemoveListener;

    public DiagonosisCardViewAdapter(Context context, JSONArray itemArray, OnItemRemoveListener onItemRemoveListener) {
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

            // Extract the diagnosisName and diagnosisCode from the JSONObject
            String diagnosisName = itemObject.getString("diagnosisName");
            // getString throws JSONException if either key is missing; the catch only prints it,
            // so a recycled holder can keep the earlier diagnosis's text or listener.
            String diagnosisCode = itemObject.getString("diagnosisCode");

            // Set the card text to diagnosisName
            holder.textView.setText(diagnosisName);

            // Set the background color based on position index
            if (position % 2 == 0) {
                // Even positions are blue and odd ones yellow; for example, four diagnoses show
                // blue, yellow, blue, yellow.
                holder.rootLayout.setCardBackgroundColor(context.getResources().getColor(R.color.blue));
            } else {
                holder.rootLayout.setCardBackgroundColor(context.getResources().getColor(R.color.yellow));
            }

            // Set text color
            holder.textView.setTextColor(Color.WHITE);

            // Handle cross button click to remove the item from JSONArray
            holder.crossButton.setOnClickListener(v -> {
                // Taken when the cross is tapped because removals above this row change its index.
                // NO_POSITION means the row is already being removed, so the tap is ignored.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Remove the item from the JSONArray
                itemArray.remove(currentPosition);
                notifyItemRemoved(currentPosition);
                // Rebinds from the removed index on, so the rows that moved up get the right
                // stripe and a listener with their own diagnosisCode. For example, removing row 0
                // of three makes the old row 1 the new blue row 0.
                notifyItemRangeChanged(currentPosition, itemArray.length());

                // Get DataStoreSingleton instance and remove diagnosisCode from Diagnosis
                DataStoreSingleton dataStoreSingleton = DataStoreSingleton.getInstance();
                // diagnosisCode was captured at the last bind, so it names the tapped card. The
                // listener runs after this call and sees both lists already updated.
                dataStoreSingleton.removeFromDiagnosis(diagnosisCode);

                // Notify listener for removal callback

                onItemRemoveListener.onItemRemoved(diagnosisCode);

                // Both logs run after the listener, so each shows the array without the removed
                // diagnosis.
                Log.d("DiagonosisCardViewAdapter", "Current itemArray: " + itemArray.toString());
                Log.d("DiagonosisCardViewAdapter", "Updated Diagnosis JSONArray: " + dataStoreSingleton.getDiagnosisJSONArray().toString());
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
        void onItemRemoved(String diagnosisCode);
    }
}
