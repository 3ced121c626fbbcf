/*
 * Room entity for the bonus table, with only the columns it inherits from Row.
 */
package uz.nisd.ussdmobildiler.model;

import androidx.room.Entity;

@Entity(tableName = "bonus")
public class Bonus extends Row {
}
