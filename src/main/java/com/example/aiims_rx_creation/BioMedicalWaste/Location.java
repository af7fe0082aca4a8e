/*
 * An immutable value holder for one location and its type, with both ids and both names set once
 * in the constructor and exposed only through getters.
 */
package com.example.aiims_rx_creation.BioMedicalWaste;

public class Location {
    private int locationTypeId;
    private int locationId;
    private String locationType;
    private String locationName;

    public Location(int locationTypeId, int locationId, String locationType, String locationName) {
        this.locationTypeId = locationTypeId;
        this.locationId = locationId;
        this.locationType = locationType;
        this.locationName = locationName;
    }

    /**
     * Lists all four fields for logging; DropdownAdapter shows rows through getLocationName, not
     * through this method.
     */
    @Override
    public String toString() {
        return "Location{" +
                "locationTypeId=" + locationTypeId +
                ", locationId=" + locationId +
                ", locationType='" + locationType + '\'' +
                ", locationName='" + locationName + '\'' +
                '}';
    }

    public int getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationType() {
        return locationType;
    }

    public int getLocationTypeId() {
        return locationTypeId;
    }
}
