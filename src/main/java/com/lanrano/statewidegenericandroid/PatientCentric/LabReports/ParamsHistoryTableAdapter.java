/*
 * Backs the parameter history list: each TestDetails becomes a row showing name, range, result and
 * date, plus a chart button. The button asks for a bar or line chart, stores the row's parameter
 * code in ManagingSharedData and starts the chosen chart activity with the hosting activity's
 * hosCode extra. Rows with an empty parameter name hide the name block, and values that read
 * Normal or are longer than five characters hide the chart button.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.LabReports;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.Chart.BarChartActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.Chart.LineChartActivity;
import com.lanrano.statewidegenericandroid.PatientCentric.LabReports.model.TestDetails;
import com.lanrano.statewidegenericandroid.R;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;

import java.util.ArrayList;

public class ParamsHistoryTableAdapter extends BaseAdapter {

    Activity activity;
    ManagingSharedData msd;

    public ArrayList<TestDetails> testList;
Dialog dialog;

    public ParamsHistoryTableAdapter(Activity activity, ArrayList<TestDetails> testList) {

        this.activity = activity;
        this.testList= testList;
        dialog = new Dialog(activity);


    }

    @Override
    public int getCount() {
        return testList.size();
    }

    @Override
    public Object getItem(int position) {
        return testList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's views in the view's tag, so recycled rows skip findViewById.
     */
    private class ViewHolder{
        TextView tvValue, tvRange, date,tvParameterName;
        ImageButton graph;

        LinearLayout llName;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        msd=new ManagingSharedData(activity);
        LayoutInflater mInflater = activity.getLayoutInflater();
        ViewHolder holder = null;

        // Rows are recycled, so every visibility and text below is set on each path; otherwise a
        // reused row would keep the state of the item it showed before.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.historyview_row, null);
            holder = new ViewHolder();

            holder.llName=(LinearLayout)convertView.findViewById(R.id.ll_name) ;
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);

            holder.tvParameterName = (TextView) convertView.findViewById(R.id.tv_parameter_name);
            holder.tvRange = (TextView) convertView.findViewById(R.id.category);
            holder.tvValue = (TextView) convertView.findViewById(R.id.tv_value);
            holder.graph=(ImageButton)convertView.findViewById(R.id.graph);
            convertView.setTag(holder);
        }
        else {holder = (ViewHolder) convertView.getTag();

        }


        final TestDetails item = testList.get(position);


        holder.tvParameterName.setText(item.getParametername().toString());

        holder.tvRange.setText("Range "+item.getRange().toString());

        holder.tvValue.setText("Result "+item.getValue().toString());

        holder.date.setText(item.getEntryDate().toString());
        // Reset to visible on each bind because the value check below may have hidden it for
        // another item that used this view.
        holder.graph.setVisibility(View.VISIBLE);




        holder.graph.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {


                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setMessage("Choose Chart Type");
                alert.setIcon(R.drawable.graph);
                alert.setCancelable(true);

                alert.setPositiveButton("Bar Chart", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {

                        // The parameter code goes through ManagingSharedData; the hospital of the
                        // history is handed on as the history got it.
                        msd.setStrParaCode(item.getParametercode());
                        Intent  chart_clickIntent = new Intent(activity, BarChartActivity.class);
                        chart_clickIntent.putExtra("hosCode", activity.getIntent().getStringExtra("hosCode"));
                        activity.startActivity(chart_clickIntent);
                        dialog.cancel();
                    }

                });
                alert.setNegativeButton("Line Chart", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {

                        msd.setStrParaCode(item.getParametercode());
                        Intent  chart_clickIntent = new Intent(activity, LineChartActivity.class);
                        chart_clickIntent.putExtra("hosCode", activity.getIntent().getStringExtra("hosCode"));
                        activity.startActivity(chart_clickIntent);
                        dialog.cancel();

                    }
                });
                androidx.appcompat.app.AlertDialog alert11 = alert.create();
                alert11.show();


            }
        });


        // An empty name marks a continuation row of the parameter above, as ParameterView produces
        // them, so the whole name block is hidden; the else branch undoes that for recycled rows.
        if(item.getParametername().toString().equalsIgnoreCase("")){
            holder.llName.setVisibility(View.GONE);
        }else{
            holder.tvParameterName.setVisibility(View.VISIBLE);
            holder.llName.setVisibility(View.VISIBLE);

            holder.tvParameterName.setText(item.getParametername().toString());
            holder.date.setText(item.getEntryDate().toString());
        }

        // For example, 12.5 keeps the chart button, while 123.45 (six characters) or Normal hides
        // it; a value longer than 20 characters also shows -- in place of Result and its value.
        if(item.getValue().equalsIgnoreCase("Normal")||item.getValue().length()>5){
            if(item.getValue().length()>20){
                holder.tvValue.setText("--");
            }
            holder.graph.setVisibility(View.GONE);
        }
        return convertView;

    }

    /**
     * Returns an empty array, so the adapter supplies no autofill options.
     */
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }
}
