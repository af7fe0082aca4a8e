/*
 * Callback that receives a report's data string and a tag naming its source.
 */
package com.example.aiims_rx_creation.adaptor;

public interface OnReportPDFViewLisner {
    public void onReportClick(String encodedData,String from);
}
