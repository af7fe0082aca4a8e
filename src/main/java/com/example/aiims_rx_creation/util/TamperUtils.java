package com.example.aiims_rx_creation.util;

/**
 * Holds the log tag that the doctor desk's data loading writes under.
 */
public class TamperUtils {
    public static final String TAG = "TamperUtils";
}
