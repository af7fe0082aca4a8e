/*
 * Shows a list of CrMapping records in a RecyclerView, one row per record with the patient name
 * and puk. A tapped row is reported to the OnCrMappingClickListener supplied by the caller. The
 * adapter keeps the list object it was given; setData refills that same list and redraws every
 * row.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrano.statewidegenericandroid.R;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;

import java.util.List;

public class CrMappingAdapter extends RecyclerView.Adapter<CrMappingAdapter.CrMappingViewHolder> {
    private List<CrMapping> crMappingList;
    private Context context;
    Intent intent;
    ManagingSharedData msd;
    private AppCompatActivity activity;
    private OnCrMappingClickListener listener;

    public CrMappingAdapter(Context context, List<CrMapping> crMappingList, ManagingSharedData msd, AppCompatActivity activity, OnCrMappingClickListener listener) {
        this.crMappingList = crMappingList;
        this.context = context;
        this.msd = msd;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public CrMappingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cr_mapping, parent, false);
        return new CrMappingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CrMappingViewHolder holder, int position) {
        // Each bind replaces the row's click listener, so a recycled view reports the record it
        // now shows.
        CrMapping crMapping = crMappingList.get(position);
        // A null name or puk shows as N/A rather than the text "null".
        holder.tvPatientName.setText("Patient Name: " + (crMapping.getPatientName() != null ? crMapping.getPatientName() : "N/A"));
        holder.tvCrno.setText("PIN No: " + (crMapping.getPuk() != null ? crMapping.getPuk() : "N/A"));

        holder.itemView.setOnClickListener(view -> {
            // With a null listener, taps do nothing instead of failing.
            if (listener != null) {
                listener.onCrMappingClick(crMapping);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return crMappingList != null ? crMappingList.size() : 0;
    }

    /**
     * Clears and refills the constructor's list in place, so a caller holding that list sees the
     * new contents too; notifyDataSetChanged then rebinds all rows.
     */
    public void setData(List<CrMapping> updatedList) {
        crMappingList.clear();
        crMappingList.addAll(updatedList);
        notifyDataSetChanged();
    }

    static class CrMappingViewHolder extends RecyclerView.ViewHolder {
        TextView tvPatientName; // For PatientName
        TextView tvCrno; // For CRNo

        public CrMappingViewHolder(View itemView) {
            super(itemView);
            tvPatientName = itemView.findViewById(R.id.tv_patient_name);
            tvCrno = itemView.findViewById(R.id.tv_crno);
        }
    }

    public interface OnCrMappingClickListener {
        void onCrMappingClick(CrMapping crMapping);
    }
}
