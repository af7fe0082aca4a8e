package com.example.aiims_rx_creation.Nurse.Model;

import com.example.aiims_rx_creation.model.DistrictDetails;

/**
 * A district in the discharge screen's dropdown: the same id and name pair as DistrictDetails.
 */
public class DistrictListDetails extends DistrictDetails {
    public DistrictListDetails(String id, String name) {
        super(id, name);
    }
}
