/*
 * Main screen that lets the user pick one of four operators, opens per-operator detail screens,
 * and keeps a local Room database in step with a remote API. On creation it checks connectivity
 * and, when online, asks the dealer endpoint for a version; an empty company or dealer table, or a
 * version that differs from the stored dealer row, starts LoadAllDataTask. That task clears eleven
 * tables and enqueues one Retrofit call per table, and each successful body is inserted through
 * UssdRepository. The field iconId, read from the saved theme and refreshed on every operator tap,
 * picks the company row (index iconId - 1) for call-center and balance dials and the companyId
 * extra sent to detail screens.
 */
package uz.nisd.ussdmobildiler;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.nisd.ussdmobildiler.companies.CodeActivity;
import uz.nisd.ussdmobildiler.companies.InternetActivity;
import uz.nisd.ussdmobildiler.companies.MinutesActivity;
import uz.nisd.ussdmobildiler.companies.ServiceActivity;
import uz.nisd.ussdmobildiler.companies.SmsActivity;
import uz.nisd.ussdmobildiler.companies.TarifActivity;
import uz.nisd.ussdmobildiler.model.Banner;
import uz.nisd.ussdmobildiler.model.Bonus;
import uz.nisd.ussdmobildiler.model.Category;
import uz.nisd.ussdmobildiler.model.Code;
import uz.nisd.ussdmobildiler.model.Company;
import uz.nisd.ussdmobildiler.model.Dealer;
import uz.nisd.ussdmobildiler.model.Internet;
import uz.nisd.ussdmobildiler.model.Minute;
import uz.nisd.ussdmobildiler.model.Service;
import uz.nisd.ussdmobildiler.model.Sms;
import uz.nisd.ussdmobildiler.model.Tarif;
import uz.nisd.ussdmobildiler.network.ApiClient;
import uz.nisd.ussdmobildiler.room.UssdRepository;

/**
 * Also acts as the drawer's item listener, so taps on drawer entries arrive in
 * onNavigationItemSelected.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    private AppBarConfiguration mAppBarConfiguration;
    /**
     * Drawer header view, assigned in onCreate; initComponents reads the header image and text
     * from it, so it must be set before initComponents runs.
     */
    View headerView;
    Toolbar toolbar;
    Utils utils;
    /**
     * Holds this activity; used to build intents and toasts, including from Retrofit callbacks
     * that run after onCreate.
     */
    Context context;
    /**
     * Operator number from the saved theme, 1 to 4 as set by the four operator image buttons; any
     * other value matches no branch, so the dial buttons do nothing and most detail screens get no
     * companyId extra.
     */
    int iconId;

    /**
     * Single access point for the local tables; its reads such as dealer() and companies() are
     * called directly inside click listeners and network callbacks.
     */
    UssdRepository repository;
    /**
     * Progress dialog created once here and reused by every LoadAllDataTask run.
     */
    ProgressDialog dialog;

    ImageView btnMobiuz,btnUzmobile,btnBeeline,btnUcell,btnBalance;
    ImageView headerImage;
    TextView headerTV;
    View viewMain,viewMainDark;

    CardView cardUssd,cardTarif,cardInternet,cardDaqiqa,cardSms,cardXizmat;
    ImageView btnOperator,btnPayment,btnShare,btnTelegram,btnBonus;
    /**
     * Store listing address, used both for the rate entry and for sharing.
     */
    public final String APP_URL = "https://play.google.com/store/apps/details?id=uz.nisd.ussdmobildiler";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        context = MainActivity.this;

        utils = new Utils(context);

        Theme.changeToTheme(this);

        toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        // Must exist before checkInternetAndDownloadData, which reads the dealer table when
        // offline and the company and dealer tables in the version callback.
        repository = new UssdRepository(this.getApplication());
        dialog = new ProgressDialog(this);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState aligns the toolbar's drawer indicator with the drawer's current open or closed
        // state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // Index 0 is the first header view of the navigation drawer.
        headerView = navigationView.getHeaderView(0);

        // The data check only enqueues a request here; its callback runs later, after the rest of
        // onCreate has finished binding views and listeners.
        checkInternetAndDownloadData();
        iconId = utils.loadTheme();
        // Views must be bound before buttonClick attaches listeners and before btnBonusAnimation
        // animates btnBonus, so this order matters.
        initComponents();
        buttonClick();
        btnBonusAnimation();
        // Subscribes on each creation so topic messages for the app reach this device.
        subscribeTopic();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the toolbar menu; returning true makes it visible.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();

        // Starts the language chooser, finishes this activity so back does not return here, then
        // clears the saved language through Utils.
        if (id == R.id.nav_change_language) {
            Intent intent = new Intent(MainActivity.this, LanguageChooser.class);
            startActivity(intent);
            finish();
            utils.deleteLanguage();
        } else if (id == R.id.nav_diller) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.diller_alert_dialog,null);

            AlertDialog dialog = builder.create();

            dialog.setView(view);

            ImageView closeBtn = view.findViewById(R.id.diller_close_btn);
            TextView tvPhone1 = view.findViewById(R.id.diller_phone_1);
            TextView tvPhone2 = view.findViewById(R.id.diller_phone_2);
            TextView tvCompanyDiller = view.findViewById(R.id.diller_company_name);
            TextView tvName = view.findViewById(R.id.diller_name);

            // Each line reads row 0 of the dealer table, so the table must hold at least one row
            // or get(0) throws.
            tvCompanyDiller.setText(repository.dealer().get(0).getCompany_name());
            tvName.setText(repository.dealer().get(0).getUser_name());
            tvPhone1.setText(repository.dealer().get(0).getUser_phone());

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only the first phone view is wired; tapping it dials the dealer's phone through
            // callOperator in plain call mode.
            tvPhone1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callOperator(repository.dealer().get(0).getUser_phone(),"call");
                }
            });

            // The window animation style is set before show so it applies to the dialog's
            // entrance.
            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_style;
            dialog.show();

        } else if (id == R.id.nav_rate) {
            // Opens the store listing so the user can rate the app.
            networkLink(APP_URL);
        } else if (id == R.id.nav_privacy_policy) {
            // External pages are opened through networkLink as view intents.
            networkLink("https://company.mobi.uz/ru/lawinfo/");
        } else if (id == R.id.nav_humans) {
            networkLink("https://humans.uz/");
        }

        // Returning true marks the tapped drawer item as handled and selected.
        return true;
    }

    /**
     * Online: checks the server version. Offline with an empty dealer table: shows a
     * non-cancelable dialog whose only button recreates the activity, which reruns onCreate and
     * this check. Offline with stored dealer data: nothing happens and the screen works from the
     * cached tables. hasInternetConnection is inherited from BaseActivity.
     */
    private void checkInternetAndDownloadData() {
        if (hasInternetConnection())
            getDatabaseVersion();
        else if (!hasInternetConnection() && repository.dealer().isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(R.string.internetga_boglanish);
                builder.setMessage(R.string.bir_martalik_malumot);
                builder.setNegativeButton(R.string.qayta_urinish, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        recreate();
                    }
                });

                // Non-cancelable so the user cannot reach the main screen without any stored
                // dealer data, since other handlers read dealer row 0.
                builder.setCancelable(false);

                builder.show();
        }
    }

    /**
     * Pulses the bonus button: scale goes from its current value to 1.2 over 500 ms, then REVERSE
     * plays it back, and INFINITE repeats this for as long as the view lives.
     */
    private void btnBonusAnimation() {
        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(btnBonus,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        scaleDown.setDuration(500);

        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);

        scaleDown.start();
    }

    /**
     * Binds every view field; header image and text come from headerView because the drawer header
     * is inflated separately from the activity layout.
     */
    private void initComponents() {
        btnBalance = findViewById(R.id.main_image_balance);
        btnOperator = findViewById(R.id.main_operator);
        btnBeeline = findViewById(R.id.main_image_beeline);
        btnUcell = findViewById(R.id.main_image_ucell);
        btnMobiuz = findViewById(R.id.main_image_mobiuz);
        btnUzmobile = findViewById(R.id.main_image_uzmobile);
        headerImage = headerView.findViewById(R.id.nav_header_image);
        headerTV = headerView.findViewById(R.id.nav_header_text);
        cardUssd = findViewById(R.id.main_ussd);
        cardTarif = findViewById(R.id.main_tarif);
        cardInternet = findViewById(R.id.main_internet);
        cardDaqiqa = findViewById(R.id.main_daqiqalar);
        cardSms = findViewById(R.id.main_sms);
        cardXizmat = findViewById(R.id.main_xizmat);
        btnPayment = findViewById(R.id.action_payment);
        btnShare = findViewById(R.id.action_share);
        btnTelegram = findViewById(R.id.action_telegram);
        btnBonus = findViewById(R.id.action_bonus);
        viewMain = findViewById(R.id.arcView1);
        viewMainDark = findViewById(R.id.arcView2);
    }

    /**
     * Attaches all click listeners; they read iconId at click time, so a later operator switch
     * changes what each tap targets.
     */
    private void buttonClick() {
        btnOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps iconId to a company row by position, e.g. iconId 3 dials the call-center
                // number of companies().get(2); this relies on the company table rows being stored
                // in the same order as the theme numbers.
                if (iconId == 1)
                    callOperator(repository.companies().get(0).getCallcenter(),"call");
                else if (iconId == 2)
                    callOperator(repository.companies().get(1).getCallcenter(),"call");
                else if (iconId == 3)
                    callOperator(repository.companies().get(2).getCallcenter(),"call");
                else if (iconId == 4)
                    callOperator(repository.companies().get(3).getCallcenter(),"call");
            }
        });

        btnBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored balance code has every '#' stripped and callOperator appends one
                // encoded '#', e.g. "*100#" becomes "*100" and then "tel:*100%23"; a code such as
                // "*1#2#" becomes "*12" before the suffix, so inner '#' signs are lost.
                if (iconId == 1)
                    callOperator(repository.companies().get(0).getU_balans().replace("#",""), "ussd");
                else if (iconId == 2)
                    callOperator(repository.companies().get(1).getU_balans().replace("#",""), "ussd");
                else if (iconId == 3)
                    callOperator(repository.companies().get(2).getU_balans().replace("#",""), "ussd");
                else if (iconId == 4)
                    callOperator(repository.companies().get(3).getU_balans().replace("#",""), "ussd");
            }
        });

        btnUcell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each operator button saves its theme number, rereads it into iconId so later
                // taps use the new operator, then slides the arc views in with that operator's
                // colors without recreating the activity.
                Theme.setTheme(MainActivity.this,4);
                iconId = utils.loadTheme();
                animation(R.color.ucell,R.color.ucellDark);
            }
        });

        btnBeeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Theme.setTheme(MainActivity.this,3);
                iconId = utils.loadTheme();
                animation(R.color.beeline,R.color.beelineDark);
            }
        });

        btnMobiuz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Theme.setTheme(MainActivity.this,1);
                iconId = utils.loadTheme();
                animation(R.color.mobiuz,R.color.mobiuzDark);
            }
        });

        btnUzmobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Theme.setTheme(MainActivity.this,2);
                iconId = utils.loadTheme();
                animation(R.color.uzmobile,R.color.uzmobileDark);
            }
        });

        cardUssd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // companyId equals iconId for values 1 to 4; for any other value the extra is not
                // added at all, unlike the bonus button, which passes iconId unconditionally.
                Theme.changeToTheme(MainActivity.this);
                Intent intent = new Intent(context, CodeActivity.class);
                if (iconId == 1){
                    intent.putExtra("companyId",1);
                } else if (iconId == 2){
                    intent.putExtra("companyId",2);
                } else if (iconId == 3){
                    intent.putExtra("companyId",3);
                } else if (iconId == 4){
                    intent.putExtra("companyId",4);
                }
                startActivity(intent);
            }
        });

        cardInternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Theme.changeToTheme(MainActivity.this);
                Intent intent = new Intent(context, InternetActivity.class);
                // The internet screen gets typeId 1, the minutes and tariff screens both get
                // typeId 2, and the USSD, SMS and service screens get no typeId.
                intent.putExtra("typeId",1);
                if (iconId == 1){
                    intent.putExtra("companyId",1);
                } else if (iconId == 2){
                    intent.putExtra("companyId",2);
                } else if (iconId == 3){
                    intent.putExtra("companyId",3);
                } else if (iconId == 4){
                    intent.putExtra("companyId",4);
                }
                startActivity(intent);
            }
        });

        cardDaqiqa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Theme.changeToTheme(MainActivity.this);
                Intent intent = new Intent(context, MinutesActivity.class);
                intent.putExtra("typeId",2);
                if (iconId == 1){
                    intent.putExtra("companyId",1);
                } else if (iconId == 2){
                    intent.putExtra("companyId",2);
                } else if (iconId == 3){
                    intent.putExtra("companyId",3);
                } else if (iconId == 4){
                    intent.putExtra("companyId",4);
                }
                startActivity(intent);
            }
        });

        cardTarif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Theme.changeToTheme(MainActivity.this);
                Intent intent = new Intent(context, TarifActivity.class);
                intent.putExtra("typeId",2);
                if (iconId == 1){
                    intent.putExtra("companyId",1);
                } else if (iconId == 2){
                    intent.putExtra("companyId",2);
                } else if (iconId == 3){
                    intent.putExtra("companyId",3);
                } else if (iconId == 4){
                    intent.putExtra("companyId",4);
                }
                startActivity(intent);
            }
        });

        cardSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Theme.changeToTheme(MainActivity.this);
                Intent intent = new Intent(context, SmsActivity.class);
                if (iconId == 1){
                    intent.putExtra("companyId",1);
                } else if (iconId == 2){
                    intent.putExtra("companyId",2);
                } else if (iconId == 3){
                    intent.putExtra("companyId",3);
                } else if (iconId == 4){
                    intent.putExtra("companyId",4);
                }
                startActivity(intent);
            }
        });

        cardXizmat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Theme.changeToTheme(MainActivity.this);
                Intent intent = new Intent(context, ServiceActivity.class);
                if (iconId == 1){
                    intent.putExtra("companyId",1);
                } else if (iconId == 2){
                    intent.putExtra("companyId",2);
                } else if (iconId == 3){
                    intent.putExtra("companyId",3);
                } else if (iconId == 4){
                    intent.putExtra("companyId",4);
                }
                startActivity(intent);
            }
        });

        // Shows a dialog with two payment choices, each handed to payment with its app package and
        // a method index.
        btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                View view = getLayoutInflater().inflate(R.layout.payment_alert_dialog,null);
                AlertDialog dialog = builder.create();

                dialog.setView(view);

                RelativeLayout paymeBtn = view.findViewById(R.id.payment_payme_btn);
                RelativeLayout clickBtn = view.findViewById(R.id.payment_click_btn);
                ImageView closeBtn = view.findViewById(R.id.payment_close_btn);

                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                paymeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Method 0 selects the first fallback web address in payment, method 1 the
                        // second.
                        payment("uz.dida.payme",0);
                    }
                });

                clickBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        payment("air.com.ssdsoftwaresolutions.clickuz",1);
                    }
                });

                // The dialog_style animation is set before show, as for the dealer dialog.
                dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_style;
                dialog.show();
            }
        });

        btnTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the messaging link stored in dealer row 0 as a view intent; it needs a
                // non-empty dealer table.
                networkLink(repository.dealer().get(0).getUser_telegram());
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the store listing address as plain text.
                share(APP_URL);
            }
        });

        btnBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Theme.changeToTheme(MainActivity.this);
                Intent intent = new Intent(MainActivity.this, BonusActivity.class);
                // Passes iconId as is, plus the method extra "inner", to the bonus screen.
                intent.putExtra("companyId",iconId);
                intent.putExtra("method","inner");
                startActivity(intent);
            }
        });
    }

    /**
     * Both arc views jump 500 pixels down, take the new background color, then slide back to 0;
     * the dark layer takes 350 ms against 300 ms with a different interpolator, so it settles
     * slightly after the main layer.
     */
    private void animation(int color,int darkColor) {
        viewMain.setTranslationY(500);
        viewMain.setBackgroundResource(color);
        viewMain.animate()
                .translationY(0)
                .setDuration(300)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .start();

        viewMainDark.setTranslationY(500);
        viewMainDark.setBackgroundResource(darkColor);
        viewMainDark.animate()
                .translationY(0)
                .setDuration(350)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * entry; in that case the matching web address is opened instead, e.g. method 1 with no app
     * present opens the second address in a browser.
     */
    private void payment(String packageName,int method) {
        String url = method == 0 ? "https://payme.uz/" : "https://click.uz/";
        Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);

        if (i == null){

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));

            context.startActivity(intent);
        } else {
            // NEW_TASK is added because the intent is started through context rather than as a
            // result-bearing child of this screen.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    /**
     * Opens any URI with a view intent; the system picks the handling app from the URI scheme.
     */
    private void networkLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));

        context.startActivity(intent);
    }

    /**
     * Wraps a plain-text send intent in a chooser titled with the ulashing string so the user
     * picks the target app each time.
     */
    private void share(String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);

        startActivity(Intent.createChooser(intent,getString(R.string.ulashing)));
    }

    /**
     * Builds a tel: URI: "call" uses the number as is, "ussd" appends an encoded '#' (%23),
     * because a raw '#' would start a URI fragment and be cut off from the dialed string.
     */
    private void callOperator(String num,String method) {
        Uri uri = null;

        if (method.equals("call"))
            uri = Uri.parse("tel:" + num);
        else if (method.equals("ussd"))
            uri = Uri.parse("tel:" + num + Uri.encode("#"));

        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(uri);
        // Without CALL_PHONE the method only requests it (request code 1) and returns; this tap
        // places no call, and the user has to tap again after granting.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},1);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Each network fetcher follows the same pattern: enqueue runs the request off the main thread,
     * Retrofit delivers the callback on the main thread, a successful non-null body is inserted
     * into its table, a non-success HTTP response is ignored, and a transport failure shows its
     * message in a toast.
     */
    private void getBannerFromNetwork() {
        ApiClient.getApiInterface().getBanner().enqueue(new Callback<List<Banner>>() {
            @Override
            public void onResponse(Call<List<Banner>> call, Response<List<Banner>> response) {
                if (response.isSuccessful() && response.body() != null)
                    repository.insertBanner(response.body());
            }

            @Override
            public void onFailure(Call<List<Banner>> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the bonus table used by the bonus screen.
     */
    private void getBonusFromNetwork() {
        ApiClient.getApiInterface().getBonus().enqueue(new Callback<List<Bonus>>() {
            @Override
            public void onResponse(Call<List<Bonus>> call, Response<List<Bonus>> response) {
                if (response.isSuccessful() && response.body() != null)
                    repository.insertBonus(response.body());
            }

            @Override
            public void onFailure(Call<List<Bonus>> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the category table.
     */
    private void getCategoryFromNetwork() {
        ApiClient.getApiInterface().getCategory().enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                if (response.isSuccessful() && response.body() != null)
                    repository.insertCategory(response.body());
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the USSD code table.
     */
    private void getCodeFromNetwork() {
        ApiClient.getApiInterface().getCode().enqueue(new Callback<List<Code>>() {
            @Override
            public void onResponse(Call<List<Code>> call, Response<List<Code>> response) {
                if (response.isSuccessful() && response.body() != null)
                    repository.insertCode(response.body());
            }

            @Override
            public void onFailure(Call<List<Code>> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the company table whose row positions the call-center and balance buttons rely on.
     */
    private void getCompanyFromNetwork() {
        ApiClient.getApiInterface().getCompany().enqueue(new Callback<List<Company>>() {
            @Override
            public void onResponse(Call<List<Company>> call, Response<List<Company>> response) {
                if (response.isSuccessful() && response.body() != null)
                    repository.insertCompany(response.body());
            }

            @Override
            public void onFailure(Call<List<Company>> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the dealer table read by the dealer dialog, the messaging button and the version
     * check; failures get a long toast and a debug log under the tag "Dealer: ".
     */
    private void getDealerFromNetwork() {
        ApiClient.getApiInterface().getDealer().enqueue(new Callback<List<Dealer>>() {
            @Override
            public void onResponse(Call<List<Dealer>> call, Response<List<Dealer>> response) {
                if (response.isSuccessful() && response.body() != null)
                    repository.insertDealer(response.body());
            }

            @Override
            public void onFailure(Call<List<Dealer>> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                Log.d("Dealer: ",t.getMessage());
            }
        });
    }

    /**
     * Fills the internet table.
     */
    private void getInternetFromNetwork() {
        ApiClient.getApiInterface().getInternet().enqueue(new Callback<List<Internet>>() {
            @Override
            public void onResponse(Call<List<Internet>> call, Response<List<Internet>> response) {
                if (response.isSuccessful() && response.body() != null)
                    repository.insertInternet(response.body());
            }

            @Override
            public void onFailure(Call<List<Internet>> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the minute table.
     */
    private void getMinuteFromNetwork() {
        ApiClient.getApiInterface().getMinute().enqueue(new Callback<List<Minute>>() {
            @Override
            public void onResponse(Call<List<Minute>> call, Response<List<Minute>> response) {
                if (response.isSuccessful() && response.body() != null)
                    repository.insertMinute(response.body());
            }

            @Override
            public void onFailure(Call<List<Minute>> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the service table.
     */
    private void getServiceFromNetwork() {
        ApiClient.getApiInterface().getService().enqueue(new Callback<List<Service>>() {
            @Override
            public void onResponse(Call<List<Service>> call, Response<List<Service>> response) {
                if (response.isSuccessful() && response.body() != null)
                    repository.insertService(response.body());
            }

            @Override
            public void onFailure(Call<List<Service>> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the SMS table.
     */
    private void getSmsFromNetwork() {
        ApiClient.getApiInterface().getSms().enqueue(new Callback<List<Sms>>() {
            @Override
            public void onResponse(Call<List<Sms>> call, Response<List<Sms>> response) {
                if (response.isSuccessful() && response.body() != null)
                    repository.insertSms(response.body());
            }

            @Override
            public void onFailure(Call<List<Sms>> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the tariff table; like the others it inserts only if its own request succeeds,
     * independently of the other ten.
     */
    private void getTarifFromNetwork() {
        ApiClient.getApiInterface().getTarif().enqueue(new Callback<List<Tarif>>() {
            @Override
            public void onResponse(Call<List<Tarif>> call, Response<List<Tarif>> response) {
                if (response.isSuccessful() && response.body() != null)
                    repository.insertTarif(response.body());
            }

            @Override
            public void onFailure(Call<List<Tarif>> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread,
     * so the DELETE statements stay off the main thread. The fetchers only enqueue requests, so
     * doInBackground returns once the deletes are done and the requests are queued; the inserts
     * happen later in each callback.
     */
    private class LoadAllDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Touches outside the progress dialog are ignored while tables are being cleared.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Tables are cleared before the fetches are queued so fresh rows are not mixed with
            // old ones from a previous version.
            deleteTableByName("banner");
            deleteTableByName("bonus");
            deleteTableByName("category");
            deleteTableByName("code");
            deleteTableByName("company");
            deleteTableByName("dealer");
            deleteTableByName("internet");
            deleteTableByName("minute");
            deleteTableByName("service");
            deleteTableByName("sms");
            deleteTableByName("tarif");

            getBannerFromNetwork();
            getBonusFromNetwork();
            getCategoryFromNetwork();
            getCodeFromNetwork();
            getCompanyFromNetwork();
            getDealerFromNetwork();
            getInternetFromNetwork();
            getMinuteFromNetwork();
            getServiceFromNetwork();
            getSmsFromNetwork();
            getTarifFromNetwork();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // hide keeps the reused dialog attached to the activity for the next run.
            dialog.hide();
            Toast.makeText(context, getString(R.string.malumotlar_yangilandi), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds "delete from <name>" by concatenation and runs it as a raw Room query; it is only
     * called with the fixed table names in LoadAllDataTask.
     */
    private void deleteTableByName(String tableName) {
        String query = "delete from " + tableName;
        repository.deleteTable(new SimpleSQLiteQuery(query));
    }

    /**
     * Uses the dealer endpoint as a version probe: it compares the version of the first server row
     * with the version of the first stored dealer row, e.g. server 7 against stored 6 starts a
     * full reload, while equal versions with non-empty tables leave the data as is.
     */
    private void getDatabaseVersion() {

        ApiClient.getApiInterface().getDealer().enqueue(new Callback<List<Dealer>>() {
            @Override
            public void onResponse(Call<List<Dealer>> call, Response<List<Dealer>> response) {
                // Reload all data when nothing is stored yet or the server's version differs from the local one
                if (response.isSuccessful() && response.body() != null) {
                    // An empty company or dealer table means the stored data is missing or incomplete,
                    // so everything is loaded without comparing versions.
                    if (repository.companies().isEmpty() || repository.dealer().isEmpty())
                        new LoadAllDataTask().execute();
                    else if (response.body().get(0).getVersion() != repository.dealer().get(0).getVersion())
                        new LoadAllDataTask().execute();
                }
            }

            @Override
            public void onFailure(Call<List<Dealer>> call, Throwable t) {
                // A failed probe leaves the stored tables untouched and only reports the error in
                // a long toast and a debug log.
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                Log.d("Dealer: ",t.getMessage());
            }
        });
    }

    /**
     * Messages sent to the "USSD" topic through Firebase Cloud Messaging are delivered to every
     * device subscribed here.
     */
    private void subscribeTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("USSD");
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then finish ends this activity explicitly.
        super.onBackPressed();
        finish();
    }
}
