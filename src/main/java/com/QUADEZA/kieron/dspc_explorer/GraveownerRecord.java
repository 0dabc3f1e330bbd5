package com.QUADEZA.kieron.dspc_explorer;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Grave owner representation containing information about the owner of the grave
 */
public class GraveownerRecord implements Serializable {
    private int grave_id;
    private String grave_ref_code;
    private String grave_owner_name;
    private String grave_owner_address;
    private String graveopen_date;
    private String grave_size;
    private String grave_row;
    private String grave_depth;
    private String grave_location;
    /**
     * The image array is stored and returned as given, without a copy, so changes made through any
     * holder of the array show in this record.
     */
    private byte[] grave_image;
    private int section_id;

    /**
     * grave_size takes no part in equals or hashCode.
     */
    public String getGrave_size() {
        return grave_size;
    }

    public void setGrave_size(String grave_size) {
        this.grave_size = grave_size;
    }

    /**
     * constructor for a grave and its owner
     */
    public GraveownerRecord(int grave_id, String grave_ref_code, String grave_owner_name, String grave_owner_address, String grave_size, String graveopen_date, String grave_row, String grave_depth, String grave_location, byte[] grave_image, int section_id) {
        // grave_size comes before graveopen_date in the parameter list, unlike the field order, so
        // positional callers must follow the parameter list.
        this.grave_id = grave_id;
        this.grave_ref_code = grave_ref_code;
        this.grave_owner_name = grave_owner_name;
        this.grave_owner_address = grave_owner_address;
        this.grave_size = grave_size;
        this.graveopen_date = graveopen_date;
        this.grave_row = grave_row;
        this.grave_depth = grave_depth;
        this.grave_location = grave_location;
        this.grave_image = grave_image;
        this.section_id = section_id;
    }

    //setters for all of the grave owner record values

    /**
     * set the id for the grave
     */
    public void setGrave_id(int grave_id) {
        // Setters change fields that hashCode uses, so a record held in a hash-based collection
        // must not be modified while it is there.
        this.grave_id = grave_id;
    }

    /**
     * set the section Id that this grave belongs to
     */
    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    /**
     * Set the grave code for the grave
     */
    public void setGrave_ref_code(String grave_ref_code) {
        this.grave_ref_code = grave_ref_code;
    }

    /**
     * Set the owner of the grave's name
     */
    public void setGrave_owner_name(String grave_owner_name) {
        this.grave_owner_name = grave_owner_name;
    }

    /**
     * Set the address that the owner could be reached at
     */
    public void setGrave_owner_address(String grave_owner_address) {
        this.grave_owner_address = grave_owner_address;
    }

    /**
     * Set the date that this grave was opened
     */
    public void setGraveopen_date(String graveopen_date) {
        this.graveopen_date = graveopen_date;
    }

    /**
     * Set the row that the grave is within the section
     */
    public void setGrave_row(String grave_row) {
        this.grave_row = grave_row;
    }

    /**
     * Set the value for how far within the row the grave is
     */
    public void setGrave_depth(String grave_depth) {
        this.grave_depth = grave_depth;
    }

    /**
     * Set the string representation of the grave location
     */
    public void setGrave_location(String grave_location) {
        this.grave_location = grave_location;
    }

    /**
     * Set a byte array of the image
     */
    public void setGrave_image(byte[] grave_image) {
        this.grave_image = grave_image;
    }

    /**
     * Get the code for the grave
     * @return the code for the grave
     */
    public String getGrave_ref_code() {
        return grave_ref_code;
    }


    /**
     * determines if two grave owners are equal
     * @param o the object to compare with
     * @return true if all compared fields are equal
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a GraveownerRecord,
        // which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        GraveownerRecord that = (GraveownerRecord) o;

        // grave_size is not compared, so two records that differ only in size are equal. hashCode
        // also leaves it out, which keeps the two methods consistent.
        if (grave_id != that.grave_id) return false;
        if (section_id != that.section_id) return false;
        // Each string check treats two nulls as equal and a null against a non-null as unequal.
        if (grave_ref_code != null ? !grave_ref_code.equals(that.grave_ref_code) : that.grave_ref_code != null)
            return false;
        if (grave_owner_name != null ? !grave_owner_name.equals(that.grave_owner_name) : that.grave_owner_name != null)
            return false;
        if (grave_owner_address != null ? !grave_owner_address.equals(that.grave_owner_address) : that.grave_owner_address != null)
            return false;
        if (graveopen_date != null ? !graveopen_date.equals(that.graveopen_date) : that.graveopen_date != null)
            return false;
        if (grave_row != null ? !grave_row.equals(that.grave_row) : that.grave_row != null)
            return false;
        if (grave_depth != null ? !grave_depth.equals(that.grave_depth) : that.grave_depth != null)
            return false;
        if (grave_location != null ? !grave_location.equals(that.grave_location) : that.grave_location != null)
            return false;
        // Arrays.equals compares the image bytes by content, and two null images count as equal.
        return Arrays.equals(grave_image, that.grave_image);

    }

    /**
     * Create a hashcode for the grave and owner used for comparisons between graves
     * @return the hashcode of the grave owner
     */
    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, so equal records always hash alike. For
        // example, grave_id 3 and section_id 5 give 31 * 3 + 5 = 98 before the strings are mixed
        // in; each null field adds 0 at its step.
        int result = grave_id;
        result = 31 * result + section_id;
        result = 31 * result + (grave_ref_code != null ? grave_ref_code.hashCode() : 0);
        result = 31 * result + (grave_owner_name != null ? grave_owner_name.hashCode() : 0);
        result = 31 * result + (grave_owner_address != null ? grave_owner_address.hashCode() : 0);
        result = 31 * result + (graveopen_date != null ? graveopen_date.hashCode() : 0);
        result = 31 * result + (grave_row != null ? grave_row.hashCode() : 0);
        result = 31 * result + (grave_depth != null ? grave_depth.hashCode() : 0);
        result = 31 * result + (grave_location != null ? grave_location.hashCode() : 0);
        // Arrays.hashCode hashes by content to match Arrays.equals; a null array contributes 0.
        result = 31 * result + Arrays.hashCode(grave_image);
        return result;
    }

    /**
     * Get the name of the grave owner
     * @return the name of the grave owner
     */
    public String getGrave_owner_name() {
        return grave_owner_name;
    }

    /**
     * Get the address of the grave owner if that value has ever been set
     * @return the address of the grave owner
     */
    public String getGrave_owner_address() {
        return grave_owner_address;
    }

    /**
     * get the the date that this grave was opened
     * @return the date that this grave was opened
     */
    public String getGraveopen_date() {
        return graveopen_date;
    }

    /**
     * get the row number that this grave can be found in
     * @return the row number that this grave can be found in
     */
    public String getGrave_row() {
        return grave_row;
    }

    /**
     * Get how Deep into the row the grave can be found
     * @return How Deep into the row the grave can be found
     */
    public String getGrave_depth() {
        return grave_depth;
    }

    /**
     * Get a string representation of where the grave is found
     * @return A string representation of where the grave is found
     */
    public String getGrave_location() {
        return grave_location;
    }

    /**
     * Get a byte representation of the grave image
     * @return A byte representation of the grave image
     */
    public byte[] getGrave_image() {
        return grave_image;
    }

    /**
     * Get the section id for the current grave
     * @return the section id for the current grave
     */
    public int getSection_id() {
        return section_id;
    }

    /**
     * get the grave id for the current grave
     * @return the grave id for the current grave
     */
    public int getGrave_id() {
        return grave_id;
    }

    /**
     * Get a string representation of the grave owner
     * @return A string representation of the grave owner
     */
    @Override
    public String toString() {
        //create a basic meaningful representation of the grave owner
        return "Grave Code: " + this.getGrave_ref_code() + "\n" +
                "Grave Owner: " + this.getGrave_owner_name() + "\n" +
                "Section: " + this.getSection_id() + " Row: " + this.getGrave_row() + " Grave in Row: " + this.getGrave_depth() + "\n" +
                "GPS Location: " + this.getGrave_location();
    }

}
