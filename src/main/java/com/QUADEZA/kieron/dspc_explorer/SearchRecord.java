/*
 * Describes one grave: ids, reference code, owner, size, opening date, section, row, depth,
 * location and an optional image as raw bytes, plus the RegistrarRecord entries for the people in
 * it. ResultActivity builds a list of these with Gson from the search response and passes the
 * tapped one to GraveActivity as a Serializable extra. equals and hashCode compare content,
 * including the image bytes and the people list. toString renders the grave code followed by one
 * name line per person.
 */
package com.QUADEZA.kieron.dspc_explorer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Serialization covers the people list too, which is why RegistrarRecord is also Serializable.
 */
public class SearchRecord implements Serializable {

    private int grave_id;
    private String grave_ref_code;
    private String grave_owner_name;
    private String grave_owner_address;
    private String grave_size;
    private String graveopen_date;
    private String section_code;
    private String grave_row;
    private String grave_depth;
    private String grave_location;
    /**
     * May be null when the JSON has no image; both equals and hashCode accept null here.
     */
    private byte[] grave_image;
    private int section_id;
    /**
     * The list ResultActivity walks to blank out null middle names; it must be non-null before
     * that loop and before toString.
     */
    private ArrayList<RegistrarRecord> people;

    /**
     * Field-by-field content comparison, with the two ints checked first as the cheapest early
     * exit.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchRecord that = (SearchRecord) o;

        if (grave_id != that.grave_id) return false;
        if (section_id != that.section_id) return false;
        if (grave_ref_code != null ? !grave_ref_code.equals(that.grave_ref_code) : that.grave_ref_code != null)
            return false;
        if (grave_owner_name != null ? !grave_owner_name.equals(that.grave_owner_name) : that.grave_owner_name != null)
            return false;
        if (grave_owner_address != null ? !grave_owner_address.equals(that.grave_owner_address) : that.grave_owner_address != null)
            return false;
        if (grave_size != null ? !grave_size.equals(that.grave_size) : that.grave_size != null) return false;
        if (graveopen_date != null ? !graveopen_date.equals(that.graveopen_date) : that.graveopen_date != null)
            return false;
        if (section_code != null ? !section_code.equals(that.section_code) : that.section_code != null) return false;
        if (grave_row != null ? !grave_row.equals(that.grave_row) : that.grave_row != null) return false;
        if (grave_depth != null ? !grave_depth.equals(that.grave_depth) : that.grave_depth != null) return false;
        if (grave_location != null ? !grave_location.equals(that.grave_location) : that.grave_location != null)
            return false;
        // Arrays.equals compares the bytes themselves, so two records holding separate but
        // identical image arrays are equal; == would only match the same array object.
        if (!Arrays.equals(grave_image, that.grave_image)) return false;
        // ArrayList.equals compares element by element with RegistrarRecord.equals, in order, so
        // the same people in a different order make the graves unequal.
        return people != null ? people.equals(that.people) : that.people == null;

    }

    /**
     * Follows the same field set as equals. For example, grave_id 2 and section_id 5 give 31*2+5 =
     * 67 before the string fields are folded in, each step multiplying by 31.
     */
    @Override
    public int hashCode() {
        int result = grave_id;
        result = 31 * result + section_id;
        result = 31 * result + (grave_ref_code != null ? grave_ref_code.hashCode() : 0);
        result = 31 * result + (grave_owner_name != null ? grave_owner_name.hashCode() : 0);
        result = 31 * result + (grave_owner_address != null ? grave_owner_address.hashCode() : 0);
        result = 31 * result + (grave_size != null ? grave_size.hashCode() : 0);
        result = 31 * result + (graveopen_date != null ? graveopen_date.hashCode() : 0);
        result = 31 * result + (section_code != null ? section_code.hashCode() : 0);
        result = 31 * result + (grave_row != null ? grave_row.hashCode() : 0);
        result = 31 * result + (grave_depth != null ? grave_depth.hashCode() : 0);
        result = 31 * result + (grave_location != null ? grave_location.hashCode() : 0);
        // Arrays.hashCode hashes the byte contents and gives 0 for a null array, matching the
        // content comparison in equals.
        result = 31 * result + Arrays.hashCode(grave_image);
        result = 31 * result + (people != null ? people.hashCode() : 0);
        return result;
    }

    /**
     * The people parameter has no element type, so the compiler does not check what the list
     * holds; an element that is not a RegistrarRecord only shows up as a ClassCastException when
     * toString or ResultActivity reads it.
     */
    public SearchRecord(int grave_id, String grave_ref_code, String grave_owner_name,
                        String grave_owner_address, String grave_size, String graveopen_date,
                        String section_code, String grave_row, String grave_depth, String grave_location, byte[] grave_image,
                        int section_id, ArrayList people) {
        this.grave_id = grave_id;
        this.grave_ref_code = grave_ref_code;
        this.grave_owner_name = grave_owner_name;
        this.grave_owner_address = grave_owner_address;
        this.grave_size = grave_size;
        this.graveopen_date = graveopen_date;
        this.section_code = section_code;
        this.grave_row = grave_row;
        this.grave_depth = grave_depth;
        this.grave_location = grave_location;
        this.grave_image = grave_image;
        this.section_id = section_id;
        this.people = people;
    }

    public void setGrave_id(int grave_id) {
        this.grave_id = grave_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public void setGrave_ref_code(String grave_ref_code) {
        this.grave_ref_code = grave_ref_code;
    }

    public void setGrave_owner_name(String grave_owner_name) {
        this.grave_owner_name = grave_owner_name;
    }

    public void setGrave_owner_address(String grave_owner_address) {
        this.grave_owner_address = grave_owner_address;
    }

    public void setGrave_size(String grave_size) {
        this.grave_size = grave_size;
    }

    public void setGraveopen_date(String graveopen_date) {
        this.graveopen_date = graveopen_date;
    }

    public void setGrave_row(String grave_row) {
        this.grave_row = grave_row;
    }

    public void setGrave_depth(String grave_depth) {
        this.grave_depth = grave_depth;
    }

    public void setGrave_location(String grave_location) {
        this.grave_location = grave_location;
    }

    public void setGrave_image(byte[] grave_image) {
        this.grave_image = grave_image;
    }

    public String getGrave_ref_code() {
        return grave_ref_code;
    }

    public String getGrave_owner_name() {
        return grave_owner_name;
    }

    public String getGrave_owner_address() {
        return grave_owner_address;
    }

    public String getGrave_size() {
        return grave_size;
    }

    public String getGraveopen_date() {
        return graveopen_date;
    }

    public String getGrave_row() {
        return grave_row;
    }

    public String getGrave_depth() {
        return grave_depth;
    }

    public String getGrave_location() {
        return grave_location;
    }

    public byte[] getGrave_image() {
        return grave_image;
    }

    public int getSection_id() {
        return section_id;
    }

    public int getGrave_id() {
        return grave_id;
    }

    /**
     * Returns the stored list itself, so ResultActivity's middle-name changes act on this record's
     * own entries.
     */
    public ArrayList<RegistrarRecord> getPeople() {
        return people;
    }

    public void setPeople(ArrayList<RegistrarRecord> people) {
        this.people = people;
    }

    public String getSection_code() {
        return section_code;
    }

    public void setSection_code(String section_code) {
        this.section_code = section_code;
    }

    /**
     * For code "A1" and one person Ann, "", Lee, the result is "Grave Code: A1\npeople in
     * grave:\nAnn  Lee". The empty middle name leaves two spaces, and a null one would print as
     * "null".
     */
    @Override
    public String toString () {
        String details;
        details = "Grave Code: " + getGrave_ref_code() + "\npeople in grave:";
        // Throws NullPointerException when people is null, and an empty list leaves just the two
        // header parts.
        for (RegistrarRecord r : getPeople()) {
            details = details +("\n" + r.getReg_first_name()+" "+r.getReg_middle_name() + " " +r.getReg_last_name());
        }
        return details;
    }
}
