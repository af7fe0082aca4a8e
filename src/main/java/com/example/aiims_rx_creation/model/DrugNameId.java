/*
 * Mutable holder for a drug's name, id and quantity, all kept as strings. The constructor sets all
 * three and each setter replaces one.
 */
package com.example.aiims_rx_creation.model;

public class DrugNameId {
    private String drugname;
    private String drugid;
    /**
     * Quantity is a string, so callers must parse it before doing any arithmetic, and a
     * non-numeric value is accepted here without complaint.
     */
    private String quantity;

    public DrugNameId(String drugname, String drugid, String quantity) {
        this.drugname = drugname;
        this.drugid = drugid;
        this.quantity = quantity;
    }

    public String getDrugid() {
        return drugid;
    }

    public String getDrugname() {
        return drugname;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setDrugid(String drugid) {
        this.drugid = drugid;
    }

    public void setDrugname(String drugname) {
        this.drugname = drugname;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
