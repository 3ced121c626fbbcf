/*
 * Room database with one table per entity class listed in the annotation, at schema version 1,
 * with no schema file exported. Room generates the implementation and the UssdDao behind ussdDao.
 * Any change to an entity changes the schema, and Room refuses to open an older installed database
 * unless the version is raised and a migration is given.
 */
package uz.nisd.ussdmobildiler.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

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

@Database(entities = {Banner.class, Bonus.class, Category.class, Code.class, Company.class, Dealer.class,
        Internet.class, Minute.class, Service.class, Sms.class, Tarif.class}, version = 1, exportSchema = false)
public abstract class UssdDatabase extends RoomDatabase {
    public abstract UssdDao ussdDao();
}
