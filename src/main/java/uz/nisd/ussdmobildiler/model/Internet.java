/*
 * Room entity for the internet table: the Row columns plus a category_id that ties each row to a
 * Category.
 */
package uz.nisd.ussdmobildiler.model;

import androidx.room.Entity;

@Entity(tableName = "internet")
public class Internet extends CategoryRow {
}
