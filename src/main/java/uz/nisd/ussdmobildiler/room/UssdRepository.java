/*
 * Gives callers one object over the local database. Each method forwards to the UssdDao method of
 * the same name with the same arguments, so reads come back filtered by operator and writes
 * replace rows by id. Each instance builds its own Room database named "ussd" on the given
 * application, and every call runs synchronously on the caller's thread.
 */
package uz.nisd.ussdmobildiler.room;

import android.app.Application;

import androidx.room.Room;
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

public class UssdRepository {

    private final UssdDao ussdDao;

    /**
     * Takes the Application rather than an activity, so the database keeps no screen's context
     * alive.
     */
    public UssdRepository(Application application) {
        // MainActivity and the list screens read on the main thread, as they are written.
        ussdDao = Room.databaseBuilder(application, UssdDatabase.class, "ussd")
                .allowMainThreadQueries()
                .build()
                .ussdDao();
    }

    public List<Dealer> dealer() {
        return ussdDao.dealer();
    }

    public List<Company> companies() {
        return ussdDao.companies();
    }

    /**
     * typeId is the type_id a list screen receives as its intent extra; both values must match a
     * row.
     */
    public List<Category> category(int companyId, int typeId) {
        return ussdDao.category(companyId, typeId);
    }

    public List<Bonus> bonus(int companyId) {
        return ussdDao.bonus(companyId);
    }

    public List<Code> code(int companyId) {
        return ussdDao.code(companyId);
    }

    public List<Internet> internet(int companyId) {
        return ussdDao.internet(companyId);
    }

    public List<Minute> minute(int companyId) {
        return ussdDao.minute(companyId);
    }

    public List<Service> service(int companyId) {
        return ussdDao.service(companyId);
    }

    public List<Sms> sms(int companyId) {
        return ussdDao.sms(companyId);
    }

    public List<Tarif> tarif(int companyId) {
        return ussdDao.tarif(companyId);
    }

    /**
     * Like every insert here, this replaces rows that share an id and leaves rows missing from
     * list as they were.
     */
    public void insertBanner(List<Banner> list) {
        ussdDao.insertBanner(list);
    }

    public void insertBonus(List<Bonus> list) {
        ussdDao.insertBonus(list);
    }

    public void insertCategory(List<Category> list) {
        ussdDao.insertCategory(list);
    }

    public void insertCode(List<Code> list) {
        ussdDao.insertCode(list);
    }

    public void insertCompany(List<Company> list) {
        ussdDao.insertCompany(list);
    }

    public void insertDealer(List<Dealer> list) {
        ussdDao.insertDealer(list);
    }

    public void insertInternet(List<Internet> list) {
        ussdDao.insertInternet(list);
    }

    public void insertMinute(List<Minute> list) {
        ussdDao.insertMinute(list);
    }

    public void insertService(List<Service> list) {
        ussdDao.insertService(list);
    }

    public void insertSms(List<Sms> list) {
        ussdDao.insertSms(list);
    }

    public void insertTarif(List<Tarif> list) {
        ussdDao.insertTarif(list);
    }

    /**
     * Takes a whole statement. For example, new SimpleSQLiteQuery("DELETE FROM bonus") empties the
     * bonus table before a fresh list is inserted.
     */
    public void deleteTable(SupportSQLiteQuery query) {
        ussdDao.deleteTable(query);
    }
}
