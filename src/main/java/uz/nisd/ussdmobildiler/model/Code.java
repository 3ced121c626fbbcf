/*
 * Room entity for the code table, with only the columns it inherits from Row.
 */
package uz.nisd.ussdmobildiler.model;

import androidx.room.Entity;

@Entity(tableName = "code")
public class Code extends Row {
}
