/*
 * Room entity for the service table, with only the columns it inherits from Row.
 */
package uz.nisd.ussdmobildiler.model;

import androidx.room.Entity;

@Entity(tableName = "service")
public class Service extends Row {
}
