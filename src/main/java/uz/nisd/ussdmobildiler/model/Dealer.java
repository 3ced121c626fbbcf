/*
 * Room entity for a dealer record: company and user names, phone and telegram strings, and an int
 * version, each with a getter. The server's dealer list is turned into these objects by Gson,
 * which matches JSON keys to these field names, so renaming a field breaks both the download and
 * the stored column.
 */
package uz.nisd.ussdmobildiler.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "dealer")
public class Dealer {
    @PrimaryKey
    public int id;
    public String company_name;
    public String user_name;
    public String user_phone;
    public String user_telegram;
    public int version;

    public String getCompany_name() {
        return company_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_telegram() {
        return user_telegram;
    }

    public int getVersion() {
        return version;
    }
}
