/*
 * Opens the language screen, picks Uzbek, and starts the main screen twice from the intent it
 * sends. After each start it prints the newest toast, or "nothing reloaded" if no new toast
 * appeared. It then saves the last main screen as a PNG image.
 */
package uz.nisd.ussdmobildiler;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The host's part of the start: the README's start command runs it against the server at ussd.api. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // The main screen is built from the chooser's next started intent, so it gets whatever
        // extras the language click put there.
        LanguageChooser chooser = Robolectric.setupActivity(LanguageChooser.class);
        chooser.findViewById(R.id.language_uz).performClick();
        Intent main = shadowOf(chooser).getNextStartedActivity();
        MainActivity activity = null;
        for (int run = 1; run <= 2; run++) {
            // The count is taken before each start so that only toasts from this run are reported.
            int toasts = ShadowToast.shownToastCount();
            activity = Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
            // 150 passes of 20 ms give background work about three seconds of real time, and
            // idle() runs whatever it posts back to the main looper.
            for (int i = 0; i < 150; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("start " + run + ": "
                    + (ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : "nothing reloaded"));
        }
        // After the loop, activity holds the second run's screen.
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The relative path depends on the working directory, and the target folder must already
        // exist or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
