package uz.nisd.ussdmobildiler.model;

import androidx.room.PrimaryKey;

/** The columns that every list of an operator's codes shares: its rows show a name and a code. */
public class Row {
    /**
     * Each subclass is its own table, so an id need only be unique within one table.
     */
    @PrimaryKey
    public int id;
    public int company_id;
    public String name;
    public String code;
}
