package com.lanrano.statewidegenericandroid.PatientCentric.LabEnquiry;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lanrano.statewidegenericandroid.R;

import java.util.ArrayList;

/**
 * Rows of the lab test list. The filter keeps the tests whose name contains the search text,
 * ignoring case; an empty text shows the full list again.
 */
public class LabEnquiryAdapter extends BaseAdapter implements Filterable {
    private final ArrayList<LabEnquiryDetails> mOriginalValues;
    private ArrayList<LabEnquiryDetails> mDisplayedValues;
    private final LayoutInflater inflater;

    public LabEnquiryAdapter(Activity activity, ArrayList<LabEnquiryDetails> labTestList) {
        this.mOriginalValues = labTestList;
        this.mDisplayedValues = labTestList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return mDisplayedValues.size();
    }

    @Override
    public Object getItem(int position) {
        return mDisplayedValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        TextView tvTestName;
        TextView tvLabName;
        TextView tvTestCharge;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.labenquiry_listview, parent, false);
            holder = new ViewHolder();
            holder.tvTestName = convertView.findViewById(R.id.tv_test_name);
            holder.tvLabName = convertView.findViewById(R.id.tv_lab_name);
            holder.tvTestCharge = convertView.findViewById(R.id.tv_test_charge);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LabEnquiryDetails details = mDisplayedValues.get(position);
        holder.tvTestName.setText(details.getTestName());
        holder.tvLabName.setText(details.getLabName());
        holder.tvTestCharge.setText(details.getTestCharge());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint == null || constraint.length() == 0) {
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;
                } else {
                    String text = constraint.toString().toLowerCase();
                    ArrayList<LabEnquiryDetails> filtered = new ArrayList<>();
                    for (LabEnquiryDetails details : mOriginalValues) {
                        if (details.getTestName().toLowerCase().contains(text)) {
                            filtered.add(details);
                        }
                    }
                    results.count = filtered.size();
                    results.values = filtered;
                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mDisplayedValues = (ArrayList<LabEnquiryDetails>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
