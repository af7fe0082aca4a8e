/*
 * Shows biomedical waste entries in a RecyclerView. Three parallel string lists are read at the
 * same index to give each row its barcode, weight and colour label, and the label picks the tint
 * for that row. The adapter keeps the caller's lists and listener as given. Taps on edit and
 * delete are passed back to the listener with the row's index. The row count comes from
 * barcodeList alone, so weightList and colorLabelList must be at least as long.
 */
package com.example.aiims_rx_creation.BioMedicalWaste;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.aiims_rx_creation.R;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class BMWItemAdapter extends RecyclerView.Adapter<BMWItemAdapter.ViewHolder> {
    /**
     * Index i of each of these three lists describes the same item; the constructor stores the
     * caller's list references.
     */
    private List<String> barcodeList;
    private List<String> weightList;
    private List<String> colorLabelList;
    /**
     * Receives the index of the row whose edit or delete control was tapped.
     */
    private OnItemClickListener listener;
    private Context context;

    public interface OnItemClickListener {
        void onEditClick(int position);
        void onDeleteClick(int position);
    }

    /**
     * The context is used both to inflate rows and to resolve colour resources during binding.
     */
    public BMWItemAdapter(Context context,List<String> barcodeList, List<String> weightList, List<String> colorLabelList, OnItemClickListener listener) {
        this.barcodeList = barcodeList;
        this.weightList = weightList;
        this.colorLabelList = colorLabelList;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bmw_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( @NonNull ViewHolder holder, int position) {
        // All three lookups use the same position; an IndexOutOfBoundsException follows if
        // weightList or colorLabelList is shorter than barcodeList.
        String barcode = barcodeList.get(position);
        String weight = weightList.get(position);
        String colorLabel = colorLabelList.get(position);

        holder.barcodeTextView.setText("Barcode: " + barcode);

        holder.weightTextView.setText("Weight: " + weight);

        // The label text is shown exactly as stored, without a prefix like the two lines above.
        holder.colorLabelTextView.setText(colorLabel);

        // The String switch matches labels exactly and is case-sensitive. A null label throws
        // NullPointerException. A label such as "red" matches no case, so the views keep the
        // colours they already had, which for a recycled holder are those of the item it last
        // showed.
        switch (colorLabel){
            case "Red":
                // Each case fills the card with the colour named InnerDustbin, and uses the
                // matching Dustbin colour for the strokes, icon tints, the delete strip background
                // and the edit text.
                holder.recycleviewItem.setCardBackgroundColor(context.getResources().getColor(R.color.redInnerDustbin));
                holder.colorLabelCardView.setStrokeColor(context.getResources().getColor(R.color.redDustbin));
                holder.recycleviewItem.setStrokeColor(context.getResources().getColor(R.color.redDustbin));
                holder.colorLableImage.setColorFilter(context.getResources().getColor(R.color.redDustbin));
                holder.deleteButtonLayout2.setBackgroundColor(context.getResources().getColor(R.color.redDustbin));
                holder.editImage.setColorFilter(context.getResources().getColor(R.color.redDustbin));
                holder.editTextView.setTextColor(context.getResources().getColor(R.color.redDustbin));
                break;
            case "Blue":
                holder.recycleviewItem.setCardBackgroundColor(context.getResources().getColor(R.color.blueInnerDustbin));
                holder.recycleviewItem.setStrokeColor(context.getResources().getColor(R.color.blueDustbin));
                holder.colorLableImage.setColorFilter(context.getResources().getColor(R.color.blueDustbin));
                holder.deleteButtonLayout2.setBackgroundColor(context.getResources().getColor(R.color.blueDustbin));
                holder.editImage.setColorFilter(context.getResources().getColor(R.color.blueDustbin));
                holder.colorLabelCardView.setStrokeColor(context.getResources().getColor(R.color.blueDustbin));
                holder.editTextView.setTextColor(context.getResources().getColor(R.color.blueDustbin));
                break;
            case "Black":
                holder.recycleviewItem.setCardBackgroundColor(context.getResources().getColor(R.color.blackInnerDustbin));
                holder.recycleviewItem.setStrokeColor(context.getResources().getColor(R.color.blackDustbin));
                holder.colorLableImage.setColorFilter(context.getResources().getColor(R.color.blackDustbin));
                holder.deleteButtonLayout2.setBackgroundColor(context.getResources().getColor(R.color.blackDustbin));
                holder.colorLableImage.setColorFilter(context.getResources().getColor(R.color.blackDustbin));
                holder.colorLabelCardView.setStrokeColor(context.getResources().getColor(R.color.blackDustbin));
                holder.editImage.setColorFilter(context.getResources().getColor(R.color.blackDustbin));
                holder.editTextView.setTextColor(context.getResources().getColor(R.color.blackDustbin));
                break;
            case "Yellow":
                holder.recycleviewItem.setCardBackgroundColor(context.getResources().getColor(R.color.yellowInnerDustbin));
                holder.recycleviewItem.setStrokeColor(context.getResources().getColor(R.color.yellowdustbin));
                holder.colorLableImage.setColorFilter(context.getResources().getColor(R.color.yellowdustbin));
                holder.deleteButtonLayout2.setBackgroundColor(context.getResources().getColor(R.color.yellowdustbin));
                holder.colorLableImage.setColorFilter(context.getResources().getColor(R.color.yellowdustbin));
                holder.editImage.setColorFilter(context.getResources().getColor(R.color.yellowdustbin));
                holder.colorLabelCardView.setStrokeColor(context.getResources().getColor(R.color.yellowdustbin));
                holder.editTextView.setTextColor(context.getResources().getColor(R.color.yellowdustbin));
                break;
        }

        // Set listeners for edit and delete buttons
        holder.editButton.setOnClickListener(v -> listener.onEditClick(position));
        // The position is the one captured when this row was last bound, not a value looked up at
        // tap time.
        holder.deleteButton.setOnClickListener(v -> listener.onDeleteClick(position));
    }


    @Override
    public int getItemCount() {
        // Only barcodeList is counted, for example three barcodes give three rows even if the
        // other lists are longer.
        return barcodeList.size();
    }


    /**
     * Looks up each child view once, when a row is inflated, so that binding reuses the references
     * instead of searching the view tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView barcodeTextView;
        TextView weightTextView;
        TextView colorLabelTextView;
        /**
         * editButton and deleteButton receive the clicks, while deleteButtonLayout2 is a different
         * view (id deleteButtonLayout) that only gets the label colour.
         */
        LinearLayout editButton,deleteButton,deleteButtonLayout2;
        TextView editTextView;
        ImageView editImage,colorLableImage;
        MaterialCardView recycleviewItem,colorLabelCardView;
        public ViewHolder(View itemView) {
            super(itemView);
            barcodeTextView = itemView.findViewById(R.id.barcodeTextView);
            weightTextView = itemView.findViewById(R.id.weightTextView);
            colorLabelTextView = itemView.findViewById(R.id.colorLabelTextView);
            editButton = itemView.findViewById(R.id.editLayout);
            editTextView = itemView.findViewById(R.id.editTextView);
            editImage = itemView.findViewById(R.id.editImage);
            deleteButton = itemView.findViewById(R.id.deletebutton );
            deleteButtonLayout2 = itemView.findViewById(R.id.deleteButtonLayout);
            recycleviewItem = itemView.findViewById(R.id.recycleviewItem);
            colorLabelCardView = itemView.findViewById(R.id.colorLabelCardView);
            colorLableImage = itemView.findViewById(R.id.colorLableImage);
        }
    }
}
