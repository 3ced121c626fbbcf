/*
 * Gives every screen a shared base. Before the activity receives its context, the base context is
 * swapped for one whose locale is the language stored through Utils. After creation, the title is
 * set again from the activity's label resource, or from the application label when the activity
 * has none. It also offers a check for a connected network.
 */
package uz.nisd.ussdmobildiler;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        // Every screen shows its strings in the language saved by LanguageChooser.
        String language = new Utils(base).loadLanguage();
        if (language != null) {
            // Works on a copy of the current configuration. When no language is saved, this block
            // is skipped and the phone's locale stays.
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(new Locale(language));
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system reads the title in the phone's language: read it again in the saved one.
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), 0);
            // A labelRes of 0 means the activity declares no label of its own, so the
            // application's label is used.
            setTitle(info.labelRes != 0 ? info.labelRes : info.applicationInfo.labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            // getComponentName names this running activity, so a failed lookup is rethrown as an
            // unchecked crash rather than handled.
            throw new IllegalStateException(e);
        }
    }

    public boolean hasInternetConnection() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False both when there is no active network and when one exists but is not connected.
        return info != null && info.isConnected();
    }
}
