/*
 * Wraps the app's private "ussd" preferences file, which holds the chosen theme id and language
 * code. Every Utils instance asks for the same file name, so a value saved through one instance is
 * read by any other.
 */
package uz.nisd.ussdmobildiler;

import android.content.Context;
import android.content.SharedPreferences;

public class Utils {

    private final SharedPreferences preferences;

    public Utils(Context context) {
        preferences = context.getSharedPreferences("ussd", Context.MODE_PRIVATE);
    }

    public void saveTheme(int themeId) {
        preferences.edit().putInt("theme", themeId).apply();
    }

    /** The operator's theme id, 1 to 4; 1 (Mobiuz) when none is saved. */
    public int loadTheme() {
        return preferences.getInt("theme", 1);
    }

    public void saveLanguage(String language) {
        preferences.edit().putString("language", language).apply();
    }

    public String loadLanguage() {
        // Returns null until a language is chosen, or after deleteLanguage. LanguageChooser and
        // BaseActivity both branch on that null.
        return preferences.getString("language", null);
    }

    public void deleteLanguage() {
        preferences.edit().remove("language").apply();
    }
}
