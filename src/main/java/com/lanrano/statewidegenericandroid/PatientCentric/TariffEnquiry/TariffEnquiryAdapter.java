/*
 * Backs a filterable ListView of tariffs with two lists, the full one and the displayed one.
 * getCount, getItem and getView all read the displayed list. The Filter replaces that list with
 * either the full list or a newly built filtered one, then tells the view to redraw. Rows reuse
 * their inflated views through a ViewHolder kept in each view's tag.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.TariffEnquiry;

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
 * Rows of the tariff list. The filter keeps the tariffs whose name contains the search text,
 * ignoring case; an empty text shows the full list again.
 */
public class TariffEnquiryAdapter extends BaseAdapter implements Filterable {
    private final ArrayList<TariffEnquiryDetails> mOriginalValues;
    private ArrayList<TariffEnquiryDetails> mDisplayedValues;
    private final LayoutInflater inflater;

    /**
     * Both fields start as the very list passed in, not a copy, so until a filter runs the adapter
     * shows whatever the caller's list holds.
     */
    public TariffEnquiryAdapter(Activity activity, ArrayList<TariffEnquiryDetails> tariffList) {
        this.mOriginalValues = tariffList;
        this.mDisplayedValues = tariffList;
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
        // The row position serves as the id, so an item's id changes whenever filtering changes
        // the displayed list.
        return position;
    }

    private static class ViewHolder {
        TextView tvPatCategory;
        TextView tvTariffName;
        TextView tvTariffCharge;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // three TextViews are looked up once and kept in the tag. Recycled rows get the holder
        // back from the tag instead.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tariffenquiry_listview, parent, false);
            holder = new ViewHolder();
            holder.tvPatCategory = convertView.findViewById(R.id.pat_category);
            holder.tvTariffName = convertView.findViewById(R.id.tariff_name);
            holder.tvTariffCharge = convertView.findViewById(R.id.tv_tariff_charge);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TariffEnquiryDetails details = mDisplayedValues.get(position);
        holder.tvPatCategory.setText(details.getPatCategory());
        holder.tvTariffName.setText(details.getTariffName());
        holder.tvTariffCharge.setText(details.getTariffCharge());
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
                    // The search text and each tariff name are both lower-cased before the
                    // contains check, so typing "ray" matches a name such as "Chest X-Ray".
                    String text = constraint.toString().toLowerCase();
                    ArrayList<TariffEnquiryDetails> filtered = new ArrayList<>();
                    for (TariffEnquiryDetails details : mOriginalValues) {
                        if (details.getTariffName().toLowerCase().contains(text)) {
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
                // publishResults runs on the UI thread after performFiltering has finished on a
                // worker thread. That is why the displayed list is swapped here.
                mDisplayedValues = (ArrayList<TariffEnquiryDetails>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
