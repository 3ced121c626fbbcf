/*
 * Checks what the list screens draw from the stubbed data once the main_image_beeline operator is
 * chosen. Each test launches MainActivity, waits for the first sync to fill the database, then
 * clicks a button. It builds the screen from the intent MainActivity started and reads back the
 * text of every view in the screen's list.
 */
package uz.nisd.ussdmobildiler;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import uz.nisd.ussdmobildiler.companies.CodeActivity;
import uz.nisd.ussdmobildiler.companies.TarifActivity;

public class ListScreensTest extends AppTest {

    /** The texts of the screen that the button opens once Beeline is chosen. */
    List<String> open(int button, Class<? extends Activity> screen) throws Exception {
        MainActivity main = launch();
        // The operator is chosen first, so the next click carries that operator's companyId, which
        // is 3.
        main.findViewById(R.id.main_image_beeline).performClick();
        main.findViewById(button).performClick();
        // Built from the started intent itself, so the screen runs with exactly the companyId and
        // typeId extras MainActivity set.
        Activity activity = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
        LinearLayout list = activity.findViewById(R.id.list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        return texts;
    }

    @Test
    public void codesOfTheChosenOperatorOnly() throws Exception {
        // Only one code row is expected, which shows that rows of other operators are filtered out
        // by company_id.
        assertEquals(asList("Mening raqamim\n*110*10#"), open(R.id.main_ussd, CodeActivity.class));
    }

    @Test
    public void tariffsUnderTheirCategoriesOfTheirType() throws Exception {
        // With a typeId, each category name comes first, followed by its rows shown as name,
        // newline, code.
        assertEquals(asList("Asosiy", "Oddiy\n*110*1#"), open(R.id.main_tarif, TarifActivity.class));
    }

    @Test
    public void bonusesOfTheChosenOperator() throws Exception {
        assertEquals(asList("Bonus ballar\n*106#"), open(R.id.action_bonus, BonusActivity.class));
    }
}
