package uz.nisd.ussdmobildiler.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /** The server's address is the system property ussd.api. */
    public static final String BASE_URL = System.getProperty("ussd.api", "http://127.0.0.1:8080/");

    private static ApiInterface apiInterface;

    public static ApiInterface getApiInterface() {
        // Built on the first call and shared by every later one.
        if (apiInterface == null)
            apiInterface = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, where the activity and its views live.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterface.class);
        return apiInterface;
    }
}
