/*
 * Room entity for a named group of one operator's rows of one type; category-bearing rows point to
 * it by id.
 */
package uz.nisd.ussdmobildiler.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "category")
public class Category {
    @PrimaryKey
    public int id;
    public int company_id;
    public int type_id;
    public String name;
}
