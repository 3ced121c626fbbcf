/*
 * Room entity for the sms table, with only the columns it inherits from Row.
 */
package uz.nisd.ussdmobildiler.model;

import androidx.room.Entity;

@Entity(tableName = "sms")
public class Sms extends Row {
}
