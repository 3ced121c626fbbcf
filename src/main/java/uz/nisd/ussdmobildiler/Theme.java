package uz.nisd.ussdmobildiler;

import android.app.Activity;

public class Theme {

    // Theme id n is operator n: 1 Mobiuz, 2 Uzmobile, 3 Beeline, 4 Ucell.
    private static final int[] STYLES = {R.style.Mobiuz, R.style.Uzmobile, R.style.Beeline, R.style.Ucell};

    public static void setTheme(Activity activity, int themeId) {
        new Utils(activity).saveTheme(themeId);
    }

    /**
     * Call this before super.onCreate. The saved id must be 1 to 4, so id 3 picks STYLES[2].
     */
    public static void changeToTheme(Activity activity) {
        activity.setTheme(STYLES[new Utils(activity).loadTheme() - 1]);
    }
}
