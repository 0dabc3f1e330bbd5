/*
 * Holds one registrar entry for a person: an int id plus twelve text fields covering name, sex,
 * age, religion, occupation, death place, marriage status, death and burial dates and a grave
 * reference code. In ResultActivity these objects arrive inside each SearchRecord's people list,
 * which Gson fills from the web service JSON by matching field names. ResultActivity then swaps a
 * null middle name for an empty string through the setter. equals and hashCode cover every field,
 * so a record compares by content and equal records hash alike.
 */
package com.QUADEZA.kieron.dspc_explorer;

import java.io.Serializable;

/**
 * Serializable is needed because a SearchRecord, with its list of these records, travels to
 * GraveActivity as an intent extra; a non-serializable element would make that hand-off fail.
 */
public class RegistrarRecord implements Serializable {
    /**
     * Stays 0 when the JSON has no value for it, and 0 then takes part in equals like any other
     * id.
     */
    private int reg_id;
    private String reg_first_name;
    private String reg_middle_name;
    private String reg_last_name;
    private String reg_sex;
    /**
     * Kept as text, not a number, so equals compares the exact characters: "42" and "042" count as
     * different.
     */
    private String reg_age;
    private String reg_religion;
    private String reg_occupation;
    private String reg_death_location;
    private String reg_marriage_status;
    /**
     * Both dates are plain strings in whatever form the service sends, so equality and hashing are
     * textual, not by calendar date.
     */
    private String regdeath_date;
    private String regburial_date;
    private String grave_ref_code;

    public void setReg_id(int reg_id) {
        this.reg_id = reg_id;
    }

    public void setReg_first_name(String reg_first_name) {
        this.reg_first_name = reg_first_name;
    }

    /**
     * Changing a field after the record has been hashed, for example null to "" as ResultActivity
     * does, changes hashCode, so a record already held in a hash-based collection would no longer
     * be found under its old hash.
     */
    public void setReg_middle_name(String reg_middle_name) {
        this.reg_middle_name = reg_middle_name;
    }

    public void setReg_last_name(String reg_last_name) {
        this.reg_last_name = reg_last_name;
    }

    public void setReg_sex(String reg_sex) {
        this.reg_sex = reg_sex;
    }

    public void setReg_age(String reg_age) {
        this.reg_age = reg_age;
    }

    public void setReg_religion(String reg_religion) {
        this.reg_religion = reg_religion;
    }

    public void setReg_occupation(String reg_occupation) {
        this.reg_occupation = reg_occupation;
    }

    public void setReg_death_location(String reg_death_location) {
        this.reg_death_location = reg_death_location;
    }

    public void setReg_marriage_status(String reg_marriage_status) {
        this.reg_marriage_status = reg_marriage_status;
    }

    public void setRegdeath_date(String regdeath_date) {
        this.regdeath_date = regdeath_date;
    }

    public void setRegburial_date(String regburial_date) {
        this.regburial_date = regburial_date;
    }

    public void setGrave_ref_code(String grave_ref_code) {
        this.grave_ref_code = grave_ref_code;
    }

    public int getReg_id() {
        return reg_id;
    }

    public String getReg_first_name() {
        return reg_first_name;
    }

    public String getReg_middle_name() {
        return reg_middle_name;
    }

    public String getReg_last_name() {
        return reg_last_name;
    }

    public String getReg_sex() {
        return reg_sex;
    }

    public String getReg_age() {
        return reg_age;
    }

    public String getReg_religion() {
        return reg_religion;
    }

    public String getReg_occupation() {
        return reg_occupation;
    }

    public String getReg_death_location() {
        return reg_death_location;
    }

    public String getReg_marriage_status() {
        return reg_marriage_status;
    }

    public String getRegdeath_date() {
        return regdeath_date;
    }

    public String getRegburial_date() {
        return regburial_date;
    }

    public String getGrave_ref_code() {
        return grave_ref_code;
    }

    /**
     * Two records are equal only when the id and all twelve strings match, checked in field order
     * with an early return on the first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class test means a subclass instance is never equal to a plain
        // RegistrarRecord, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        RegistrarRecord that = (RegistrarRecord) o;

        if (reg_id != that.reg_id) return false;
        // Each field uses the same null-safe test: null matches only null, otherwise String.equals
        // decides. A null middle name therefore differs from "", the value ResultActivity
        // substitutes.
        if (reg_first_name != null ? !reg_first_name.equals(that.reg_first_name) : that.reg_first_name != null)
            return false;
        if (reg_middle_name != null ? !reg_middle_name.equals(that.reg_middle_name) : that.reg_middle_name != null)
            return false;
        if (reg_last_name != null ? !reg_last_name.equals(that.reg_last_name) : that.reg_last_name != null)
            return false;
        if (reg_sex != null ? !reg_sex.equals(that.reg_sex) : that.reg_sex != null) return false;
        if (reg_age != null ? !reg_age.equals(that.reg_age) : that.reg_age != null) return false;
        if (reg_religion != null ? !reg_religion.equals(that.reg_religion) : that.reg_religion != null) return false;
        if (reg_occupation != null ? !reg_occupation.equals(that.reg_occupation) : that.reg_occupation != null)
            return false;
        if (reg_death_location != null ? !reg_death_location.equals(that.reg_death_location) : that.reg_death_location != null)
            return false;
        if (reg_marriage_status != null ? !reg_marriage_status.equals(that.reg_marriage_status) : that.reg_marriage_status != null)
            return false;
        if (regdeath_date != null ? !regdeath_date.equals(that.regdeath_date) : that.regdeath_date != null)
            return false;
        if (regburial_date != null ? !regburial_date.equals(that.regburial_date) : that.regburial_date != null)
            return false;
        return grave_ref_code != null ? grave_ref_code.equals(that.grave_ref_code) : that.grave_ref_code == null;

    }

    @Override
    public int hashCode() {
        // Every field that equals compares feeds the hash, so equal records always hash alike. For
        // example, with reg_id 1, first name "A" (hash 65) and the rest null, the first-name line
        // gives 31*1+65 = 96. Each later line then multiplies by 31.
        int result = reg_id;
        result = 31 * result + (reg_first_name != null ? reg_first_name.hashCode() : 0);
        result = 31 * result + (reg_middle_name != null ? reg_middle_name.hashCode() : 0);
        result = 31 * result + (reg_last_name != null ? reg_last_name.hashCode() : 0);
        result = 31 * result + (reg_sex != null ? reg_sex.hashCode() : 0);
        result = 31 * result + (reg_age != null ? reg_age.hashCode() : 0);
        result = 31 * result + (reg_religion != null ? reg_religion.hashCode() : 0);
        result = 31 * result + (reg_occupation != null ? reg_occupation.hashCode() : 0);
        result = 31 * result + (reg_death_location != null ? reg_death_location.hashCode() : 0);
        result = 31 * result + (reg_marriage_status != null ? reg_marriage_status.hashCode() : 0);
        result = 31 * result + (regdeath_date != null ? regdeath_date.hashCode() : 0);
        result = 31 * result + (regburial_date != null ? regburial_date.hashCode() : 0);
        // The multiply-and-add steps can pass the int range. They wrap around without error, and
        // the result depends only on the field values, so it stays consistent with equals.
        result = 31 * result + (grave_ref_code != null ? grave_ref_code.hashCode() : 0);
        return result;
    }

    /**
     * Stores all thirteen values as given, with no checks, so any of the strings may be null. The
     * argument order differs from nothing else in the class but must be kept in step with the
     * field list if fields are added.
     */
    public RegistrarRecord(int reg_id, String reg_first_name,  String reg_middle_name, String reg_last_name, String reg_sex, String reg_age,
                           String reg_religion, String reg_occupation, String reg_death_location, String reg_marriage_status,
                           String regdeath_date, String regburial_date, String grave_ref_code) {
        this.reg_id = reg_id;
        this.reg_first_name = reg_first_name;
        this.reg_middle_name = reg_middle_name;
        this.reg_last_name = reg_last_name;
        this.reg_sex = reg_sex;
        this.reg_age = reg_age;
        this.reg_religion = reg_religion;
        this.reg_occupation = reg_occupation;
        this.reg_death_location = reg_death_location;
        this.reg_marriage_status = reg_marriage_status;
        this.regdeath_date = regdeath_date;
        this.regburial_date = regburial_date;
        this.grave_ref_code = grave_ref_code;
    }
}
