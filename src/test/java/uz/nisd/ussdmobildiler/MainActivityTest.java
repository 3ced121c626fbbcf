/*
 * Drives MainActivity after its first sync against the stub server and checks what each control
 * starts. These include list screens carrying the chosen operator's id, calls to that operator's
 * numbers, payment and social links, the dealer dialog and the language reset. Robolectric's
 * shadow records every intent the activity starts. The click helpers return the next recorded
 * intent, or null when nothing was started.
 */
package uz.nisd.ussdmobildiler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    MainActivity activity;
    ShadowActivity shadow;

    @Before
    public void start() throws Exception {
        activity = launch();
        shadow = shadowOf(activity);
    }

    Intent click(View view) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // click sees only what that click started.
        return shadow.getNextStartedActivity();
    }

    Intent click(int id) {
        return click(activity.findViewById(id));
    }

    Intent drawer(int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return shadow.getNextStartedActivity();
    }

    int color(View view) {
        // Holds only while the background is a plain ColorDrawable; any other drawable makes the
        // cast throw.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void chosenOperatorGoesToEveryScreen() {
        click(R.id.main_image_beeline);
        // The main_image_beeline button stands for id 3, which is saved as the theme and, below,
        // sent as companyId, matching Theme's order of styles 1 to 4.
        assertEquals(3, new Utils(app).loadTheme());
        assertEquals(3, activity.iconId);
        assertEquals(app.getColor(R.color.beeline), color(activity.viewMain));
        assertEquals(app.getColor(R.color.beelineDark), color(activity.viewMainDark));

        // Each card gives a button id, the activity name part, and the expected typeId.
        // getIntExtra also returns 0 when the extra is absent, so cards expecting 0 pass whether
        // or not a typeId was sent.
        Object[][] cards = {{R.id.main_ussd, "Code", 0}, {R.id.main_tarif, "Tarif", 2}, {R.id.main_internet, "Internet", 1},
                {R.id.main_daqiqalar, "Minutes", 2}, {R.id.main_sms, "Sms", 0}, {R.id.main_xizmat, "Service", 0}};
        for (Object[] card : cards) {
            Intent intent = click((int) card[0]);
            assertEquals("uz.nisd.ussdmobildiler.companies." + card[1] + "Activity", intent.getComponent().getClassName());
            assertEquals(3, intent.getIntExtra("companyId", 0));
            assertEquals(card[2], intent.getIntExtra("typeId", 0));
        }
        // The bonus action opens a screen of the base package, unlike the cards.
        Intent bonus = click(R.id.action_bonus);
        assertEquals(BonusActivity.class.getName(), bonus.getComponent().getClassName());
        assertEquals(3, bonus.getIntExtra("companyId", 0));
        // Bonus also carries a method extra of "inner".
        assertEquals("inner", bonus.getStringExtra("method"));
    }

    @Test
    public void callCentreAndBalanceCallTheChosenOperator() {
        // Granted before the click, so MainActivity places the call instead of asking for the
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(R.id.main_image_beeline);
        Intent call = click(R.id.main_operator);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0611", call.getDataString());
        // The # of the balance code appears as %23, because a bare # would start a URI fragment
        // and cut the code short.
        assertEquals("tel:*102%23", click(R.id.main_image_balance).getDataString());
    }

    @Test
    public void withoutCallPermissionOnlyAsksForIt() {
        // With no permission granted, the intent the click starts is not a call.
        assertNotEquals(Intent.ACTION_CALL, click(R.id.main_operator).getAction());
        // The permission request must name CALL_PHONE and nothing else.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadow.getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void paymentOpensTheAppOrElseItsSite() throws Exception {
        // Registers a launcher activity under that package name, so the package manager reports it
        // as installed and launchable.
        ComponentName clickApp = new ComponentName("air.com.ssdsoftwaresolutions.clickuz", "Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(clickApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(clickApp, launcher);

        click(R.id.action_payment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first payment button opens a web address. The second, with the package present,
        // starts that package's launcher activity.
        assertEquals("https://payme.uz/", click(dialog.findViewById(R.id.payment_payme_btn)).getDataString());
        assertEquals(clickApp, click(dialog.findViewById(R.id.payment_click_btn)).getComponent());
        // The close button must dismiss the dialog, not just hide its contents.
        dialog.findViewById(R.id.payment_close_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void telegramAndShare() {
        assertEquals("https://t.me/namuna_diller", click(R.id.action_telegram).getDataString());
        // Sharing goes through a chooser, so the share intent itself sits inside EXTRA_INTENT.
        Intent chooser = click(R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the activity's own APP_URL, the same address the rate item opens.
        assertEquals(activity.APP_URL, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void drawerLinksAndLanguageChange() {
        assertEquals(activity.APP_URL, drawer(R.id.nav_rate).getDataString());
        assertEquals("https://company.mobi.uz/ru/lawinfo/", drawer(R.id.nav_privacy_policy).getDataString());
        assertEquals("https://humans.uz/", drawer(R.id.nav_humans).getDataString());

        // A language is stored first, so the check below shows that the drawer item deletes it.
        new Utils(app).saveLanguage("ru");
        assertEquals(LanguageChooser.class.getName(), drawer(R.id.nav_change_language).getComponent().getClassName());
        // MainActivity finishes, so Back from the chooser does not return to it.
        assertTrue(activity.isFinishing());
        // The language is cleared, so the chooser shows its buttons again rather than forwarding.
        assertNull(new Utils(app).loadLanguage());
    }

    @Test
    public void dealerDialogShowsAndCallsTheDealer() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Opens the dealer dialog from the drawer; its text comes from the dealer row that the
        // stub sync stored.
        drawer(R.id.nav_diller);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Namuna Savdo", ((TextView) dialog.findViewById(R.id.diller_company_name)).getText().toString());
        assertEquals("Aziz Karimov", ((TextView) dialog.findViewById(R.id.diller_name)).getText().toString());
        // Clicking the phone line starts a call to the stored user_phone, shown as a tel URI.
        assertEquals("tel:+998901234567", click(dialog.findViewById(R.id.diller_phone_1)).getDataString());
        dialog.findViewById(R.id.diller_close_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void optionsMenuBackAndPushTopic() {
        assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
        // Launch in @Before has already run, so this checks that the activity subscribed to the
        // "USSD" topic.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("USSD"));
        // Back finishes the main screen rather than leaving it running.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
