/*
 * Retrofit description of the server's read endpoints, one GET per list, each returning a JSON
 * array. Gson turns each array into the entity classes that Room stores, so the JSON keys must
 * match the entity field names. ApiClient builds the implementation against its base URL, and
 * every path here is relative to it.
 */
package uz.nisd.ussdmobildiler.network;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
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

public interface ApiInterface {

    /**
     * The paths have no leading slash, so with a base URL ending in a slash, this requests banner
     * directly under that base.
     */
    @GET("banner")
    Call<List<Banner>> getBanner();

    @GET("bonus")
    Call<List<Bonus>> getBonus();

    @GET("category")
    Call<List<Category>> getCategory();

    @GET("code")
    Call<List<Code>> getCode();

    @GET("company")
    Call<List<Company>> getCompany();

    @GET("dealer")
    Call<List<Dealer>> getDealer();

    @GET("internet")
    Call<List<Internet>> getInternet();

    @GET("minute")
    Call<List<Minute>> getMinute();

    @GET("service")
    Call<List<Service>> getService();

    @GET("sms")
    Call<List<Sms>> getSms();

    @GET("tarif")
    Call<List<Tarif>> getTarif();
}
