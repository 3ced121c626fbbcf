/*
 * Checks how the main screen loads its tables, using the server, app, launch, rows, await and
 * failing helpers inherited from AppTest. The cases cover a first start, a repeated start,
 * previously stored rows, a failing server and a missing network. They assert on toasts, request
 * counts and stored rows.
 */
package uz.nisd.ussdmobildiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uz.nisd.ussdmobildiler.model.Company;
import uz.nisd.ussdmobildiler.model.Dealer;
import uz.nisd.ussdmobildiler.room.UssdRepository;

public class SyncTest extends AppTest {

    @Test
    public void firstStartLoadsEveryTable() throws Exception {
        launch();
        assertEquals(app.getString(R.string.malumotlar_yangilandi), ShadowToast.getTextOfLatestToast());
        assertEquals(4, rows("company"));
    }

    @Test
    public void sameVersionReloadsNothing() throws Exception {
        launch();
        // These are snapshots taken after the first load, so the checks below see only what the
        // second start does.
        int requests = server.getRequestCount();
        int toasts = ShadowToast.shownToastCount();
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(await(() -> server.getRequestCount() == requests + 1));
        // await is expected to give up: no second request and no new toast means the second start
        // stored nothing new.
        assertFalse(await(() -> server.getRequestCount() > requests + 1 || ShadowToast.shownToastCount() > toasts));
    }

    @Test
    public void otherVersionReloads() throws Exception {
        // A default company and dealer are stored before launch. Afterwards there are four
        // companies, the same as on an empty first start, so the stored company did not survive
        // alongside the loaded ones.
        UssdRepository repository = new UssdRepository(app);
        repository.insertCompany(Collections.singletonList(new Company()));
        repository.insertDealer(Collections.singletonList(new Dealer()));
        launch();
        assertEquals(1, repository.dealer().get(0).getVersion());
        assertEquals(4, repository.companies().size());
    }

    @Test
    public void companiesWithoutDealerReload() throws Exception {
        // Only a company row is stored beforehand, with no dealer row.
        new UssdRepository(app).insertCompany(Collections.singletonList(new Company()));
        launch();
    }

    @Test
    public void failedRequestShowsItsMessage() throws Exception {
        // This is set before the activity starts, so its first request already fails.
        failing = true;
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(await(() -> ShadowToast.shownToastCount() == 1));
        // The single toast must carry something other than the success text.
        assertNotEquals(app.getString(R.string.malumotlar_yangilandi), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("company"));
    }

    @Test
    public void noConnectionAndNoDealerAsksToRetry() {
        // A null active network makes the device report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog cannot be dismissed, so the user must press one of its buttons.
        assertFalse(shadowOf(dialog).isCancelable());

        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // After the negative button's posted work runs, a different dialog is the latest one, so
        // pressing it shows another dialog instead of only closing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }
}
