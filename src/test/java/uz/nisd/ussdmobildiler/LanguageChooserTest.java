/*
 * Checks both paths through LanguageChooser. A button click stores its language and forwards to
 * MainActivity. A language stored beforehand skips the buttons, and its translation appears in the
 * title.
 */
package uz.nisd.ussdmobildiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LanguageChooserTest extends AppTest {

    void assertOpensMain(LanguageChooser chooser) {
        assertEquals(MainActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        // finish() was called, so the chooser is leaving and Back will not return to it.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void choiceIsSavedAndOpensMain() {
        LanguageChooser chooser = Robolectric.setupActivity(LanguageChooser.class);
        chooser.findViewById(R.id.language_ru).performClick();
        assertEquals("ru", new Utils(app).loadLanguage());
        assertOpensMain(chooser);
    }

    @Test
    public void savedLanguageGoesStraightOnAndApplies() {
        // Saved before the activity is built, so attachBaseContext already sees "ru".
        new Utils(app).saveLanguage("ru");
        LanguageChooser chooser = Robolectric.setupActivity(LanguageChooser.class);
        assertOpensMain(chooser);
        // The title is the label that BaseActivity reads again in the ru locale, so this checks
        // the Russian string resource.
        assertEquals("USSD коды", chooser.getTitle().toString());
    }
}
