/*
 * Room entity for an operator: an id and name plus the callcenter and u_balans strings, with
 * getters for the last two. Gson fills the same fields from the server's company list.
 */
package uz.nisd.ussdmobildiler.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "company")
public class Company {
    @PrimaryKey
    public int id;
    public String name;
    public String callcenter;
    public String u_balans;

    public String getCallcenter() {
        return callcenter;
    }

    public String getU_balans() {
        return u_balans;
    }
}
