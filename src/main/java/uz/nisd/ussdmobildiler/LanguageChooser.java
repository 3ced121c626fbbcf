/*
 * Opening screen that picks the app language. When a language is already stored, it forwards
 * straight to MainActivity. Otherwise it shows two buttons that store "uz" or "ru" and then
 * forward. BaseActivity applies the stored value to every later screen.
 */
package uz.nisd.ussdmobildiler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class LanguageChooser extends BaseActivity {

    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new Utils(this);

        // Checked before setContentView, so a user who has already chosen never sees the chooser
        // layout.
        if (utils.loadLanguage() != null) {
            openMain();
            return;
        }
        setContentView(R.layout.language_chooser);
        findViewById(R.id.language_uz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose("uz");
            }
        });
        findViewById(R.id.language_ru).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose("ru");
            }
        });
    }

    private void choose(String language) {
        utils.saveLanguage(language);
        openMain();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the chooser off the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
