/*
 * Room entity for the banner table: rows keyed by id, each holding an image string.
 */
package uz.nisd.ussdmobildiler.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "banner")
public class Banner {
    @PrimaryKey
    public int id;
    public String image;
}
