/*
 * Room data access for the local copy of the server's lists. Each row-table read is filtered by
 * the operator's company_id, and category reads are also filtered by type_id. Reads run
 * synchronously and return lists. Writes take whole lists and replace any row whose primary key
 * already exists, so storing a fresh download over an old one updates rows in place. Rows absent
 * from the new list stay until their table is cleared through deleteTable.
 */
package uz.nisd.ussdmobildiler.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

import uz.nisd.ussdmobildiler.model.Banner;
import uz.nisd.ussdmobildiler.model.Bonus;
import uz.nisd.ussdmobildiler.model.Category;
import uz.nisd.ussdmobildiler.model.Code;
import uz.nisd.ussdmobildiler.model.Company;
import uz.nisd.ussdmobildiler.model.Dealer;
import uz.nisd.ussdmobildiler.model.Internet;
import uz.nisd.ussdmobildiler.model.Minute;
import uz.nisd.ussdmobildiler.model.Service;
import uz.nisd.ussdmobildiler.model.Sms;
import uz.nisd.ussdmobildiler.model.Tarif;

@Dao
public interface UssdDao {

    /**
     * Has no WHERE or ORDER BY, so it returns every stored dealer in no guaranteed order, and
     * callers choose from the list.
     */
    @Query("SELECT * FROM dealer")
    List<Dealer> dealer();

    @Query("SELECT * FROM company")
    List<Company> companies();

    /**
     * Both filters must match. For companyId 3 and typeId 2, only that operator's categories of
     * type 2 come back, and an empty list comes back when none match.
     */
    @Query("SELECT * FROM category WHERE company_id = :companyId AND type_id = :typeId")
    List<Category> category(int companyId, int typeId);

    /**
     * An empty table or an unknown companyId gives an empty list, since Room returns lists rather
     * than null.
     */
    @Query("SELECT * FROM bonus WHERE company_id = :companyId")
    List<Bonus> bonus(int companyId);

    @Query("SELECT * FROM code WHERE company_id = :companyId")
    List<Code> code(int companyId);

    @Query("SELECT * FROM internet WHERE company_id = :companyId")
    List<Internet> internet(int companyId);

    @Query("SELECT * FROM minute WHERE company_id = :companyId")
    List<Minute> minute(int companyId);

    @Query("SELECT * FROM service WHERE company_id = :companyId")
    List<Service> service(int companyId);

    @Query("SELECT * FROM sms WHERE company_id = :companyId")
    List<Sms> sms(int companyId);

    @Query("SELECT * FROM tarif WHERE company_id = :companyId")
    List<Tarif> tarif(int companyId);

    /**
     * REPLACE deletes the existing row with the same id before inserting the new one, so inserting
     * the same list twice still leaves one copy of each row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBanner(List<Banner> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBonus(List<Bonus> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCategory(List<Category> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCode(List<Code> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCompany(List<Company> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDealer(List<Dealer> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInternet(List<Internet> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMinute(List<Minute> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertService(List<Service> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSms(List<Sms> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTarif(List<Tarif> list);

    /** Runs the statement it is given, such as the delete of a whole table. */
    @RawQuery
    int deleteTable(SupportSQLiteQuery query);
}
