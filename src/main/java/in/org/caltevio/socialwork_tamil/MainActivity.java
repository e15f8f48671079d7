/*
 * Hosts a Tamil and English social work glossary in a four-tab pager, and handles search, the
 * navigation drawer, day and night themes, the explanation font size, image downloads for
 * explanations, and sharing a word to WhatsApp, Twitter, Facebook, email or another app. At
 * startup, onCreate checks the app-status record that AppInfoTask refreshes; setAppInfo stores a
 * newer record, and showUpdateDialog compares its version code and expiry date with this build's.
 * The share methods keep the word, image and view of a pending share in fields, start a download
 * task when the image is missing, and finish in the matching Share method, either directly or
 * through a Set…DownloadProgressCompleted callback. Explanation images fill up to four slots whose
 * paths, views and the swipePosition field are read again by the Set_Explanation_Image_0N
 * callbacks. Many fields and methods are public or static so that helper listeners, tasks and
 * other screens can reach them.
 */
package in.org.caltevio.socialwork_tamil;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.listeners.OnPublishListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

public class MainActivity extends AppCompatActivity implements android.support.v7.widget.SearchView.OnQueryTextListener
{
    public static final int REQUEST_READ_CONTACTS_CODE = 79;
    public static final int PERMISSION_READ_STATE = 60;
    /**
     * Besides holding the glossary search box, this view is the anchor for every download-complete
     * Snackbar, so it must be set in onCreate before any share finishes.
     */
    AutoCompleteTextView searchTextView;
    private SearchView searchView;
    Object placeholder;
    /**
     * Set to the base context in onCreate and read statically by the share and image methods when
     * they call getImages; it stays null until the first onCreate.
     */
    public static Context context = null;
    /**
     * Set by the first back press and cleared later by ResetFlagRunnable, so only a second press
     * inside that window reaches super.onBackPressed.
     */
    boolean backPressedOnce;
    public static final int STORAGE_PERMISSION_CODE = 23;
    private GoogleApiClient apiClient;
    ViewPager viewPager = null;
    FragmentTabAdapter pagerAdapter = null;
    /**
     * Static so that showFontSetterFabIcon, hideFontSetterFabIcon and updateTabIcons work from
     * outside an instance; both views are assigned again each time onCreate runs.
     */
    public static TabLayout tabLayout = null;
    public static FloatingActionButton floatingActionButton = null;
    /**
     * Filled by click_cir_wrd_feedback just before ContactUsActivity starts, so that activity can
     * read the feedback target from this static field.
     */
    public static String feedback_url_ = "";
    RecentFragment recentFragment;
    /**
     * Holds the view and word of the last copy action; click_cir_Copy_Word_Exp overwrites both on
     * each tap.
     */
    View copyView = null;
    Glossary copyWord = null;
    /**
     * Each numbered group of view, image and path describes one explanation image slot, 1 to 4.
     * click_cir_Show_Exp_With_Image fills it, and the matching Set_Explanation_Image_0N callback
     * reads it after a download, so a second request made before a download ends overwrites the
     * slot that the earlier download will check.
     */
    ImageView imageView1 = null;
    GlossaryImage image1 = null;
    String imagePath1 = null;
    ImageView imageView2 = null;
    GlossaryImage image2 = null;
    String imagePath2 = null;
    ImageView imageView3 = null;
    GlossaryImage image3 = null;
    String imagePath3 = null;
    ImageView imageView4 = null;
    GlossaryImage image4 = null;
    String imagePath4 = null;
    Button expWithImageButton = null;
    /**
     * The image list of the word whose images are being shown; set_All_Image_Loaded compares a
     * slot number against its size.
     */
    List<GlossaryImage> images = null;

    /**
     * Static, so a null check keeps calls made before initFontSetterFabIcon from failing.
     */
    public static void showFontSetterFabIcon() {
        if (floatingActionButton != null) {
            floatingActionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a non-cancelable update dialog only when the stored server version code is higher than
     * this build's and the strict level is one of four accepted values. An expired build also
     * replaces the message and strict level first. Example: this build's code 12 and a stored code
     * 13 with an accepted level shows the dialog; a stored code of 12 shows nothing, even when the
     * build has expired.
     */
    private void showUpdateDialog(Resources resources, apmgr appInfo) {
        String StrictLevel = appInfo.Strict_Level_;
        String title = resources.getString(R.string.app_title);
        String ok = resources.getString(R.string.exp_dialog_ok);
        String msg = appInfo.Message_;

        // An expired build gets the fixed expiry message and a fixed strict level in place of the
        // server's values, so the server text cannot hide the expiry notice.
        if (IsExpiryApp(resources, appInfo)) {
            msg = resources.getString(R.string.exp_dialog_up_msg);
            StrictLevel = _Log.decode("");
        }

        // Fallbacks for an empty server message and empty info link; the link is written back into
        // appInfo, so ExitDialogClickListener later receives the filled-in value.
        if (msg.isEmpty()) {
            msg = resources.getString(R.string.exp_dialog_visit_at_msg);
        }
        if (appInfo.Info_Page_Link_.isEmpty()) {
            appInfo.Info_Page_Link_ = resources.getString(R.string.exp_dialog_visit_at_link);
        }

        // An empty version string on either side counts as 0; a non-numeric one makes parseInt
        // throw, and onCreate catches that around checkAppStatus.
        String versionCodeStr = resources.getString(R.string.app_version_code);
        int versionCode = 0;
        if (!versionCodeStr.isEmpty()) {
            versionCode = Integer.parseInt(versionCodeStr);
        }
        int dbVersionCode = 0;
        dbVersionCode = appInfo.Version_Code_.isEmpty() == false ? Integer.parseInt(appInfo.Version_Code_) : 0;

        if (dbVersionCode > versionCode) {
            // The lower-cased strict level must be non-empty and match one of the four accepted
            // values; any other level leaves the dialog unshown even when an update exists.
            if (!StrictLevel.toLowerCase().equals("")) {
                if (StrictLevel.toLowerCase().equals(_Log.decode(""))
                        || StrictLevel.toLowerCase().equals(_Log.decode(""))
                        || StrictLevel.toLowerCase().equals(_Log.decode(""))
                        || StrictLevel.toLowerCase().equals(_Log.decode(""))
                        ) {

                    // setCancelable(false) means only the positive button closes the dialog, so
                    // the choice always goes through ExitDialogClickListener.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
                    builder1.setTitle(title);
                    builder1.setCancelable(false);

                    // The message is rendered as web content rather than plain text, and
                    // ExpWebViewClient handles navigation from links inside it.
                    WebView webV = new WebView(MainActivity.this);
                    webV.loadData(msg, _Log.decode(""), null);
                    webV.setWebViewClient(new ExpWebViewClient(MainActivity.this));
                    builder1.setView(webV);

                    // Starts another app-info refresh while the dialog is open, so the stored
                    // record keeps up with the server for the next check.
                    startAppInfoTask();
                    builder1.setPositiveButton(ok, new ExitDialogClickListener(MainActivity.this, StrictLevel, appInfo));
                    builder1.show();
                }
            }
        }
    }

    public static void hideFontSetterFabIcon() {
        if (floatingActionButton != null) {
            floatingActionButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Compares the stored expiry date with today by year, month and day only, ignoring the time of
     * day. A null date, or any exception during the comparison, reports not expired. Expiry on the
     * current day counts as still valid, expiry one day earlier counts as expired, and any later
     * year counts as valid whatever its month and day.
     */
    public boolean IsExpiryApp(Resources resources, apmgr appInfo) {
        boolean isExpiryApp = false;
        try {
            if ((appInfo.Expire_Date_ != null)) {
                GregorianCalendar fgpayEndCal = new GregorianCalendar();
                fgpayEndCal.setTime(appInfo.Expire_Date_);

                int dbExpiryYear = fgpayEndCal.get(Calendar.YEAR);
                // Calendar.MONTH is 0-based, so one is added on both sides; only the difference
                // matters, so both must be shifted the same way.
                int dbExpiryMonth = fgpayEndCal.get(Calendar.MONTH) + 1;
                int dbExpiryDay = fgpayEndCal.get(Calendar.DAY_OF_MONTH);

                final GregorianCalendar sysDtTime = new GregorianCalendar();
                int sysYear = sysDtTime.get(Calendar.YEAR);
                int sysMonth = sysDtTime.get(Calendar.MONTH) + 1;
                int sysDay = sysDtTime.get(Calendar.DAY_OF_MONTH);
                // Trace: same year and same month, expiry day 10 against today 10 passes all three
                // tests; against today 11 the day test fails and the app is expired. Same year
                // with an earlier expiry month fails the middle test.
                if (dbExpiryYear == sysYear || dbExpiryYear > sysYear) {
                    if (dbExpiryYear > sysYear || dbExpiryMonth == sysMonth || dbExpiryMonth > sysMonth) {
                        if (dbExpiryYear > sysYear || dbExpiryMonth > sysMonth || dbExpiryDay >= sysDay) {
                            isExpiryApp = false;
                        } else {
                            isExpiryApp = true;
                        }
                    } else {
                        isExpiryApp = true;
                    }
                } else {
                    isExpiryApp = true;
                }
            }
        } catch (Exception e) {
            // Any failure while reading the date is treated as not expired, so the app keeps
            // running rather than showing the expiry dialog.
            isExpiryApp = false;
        }
        return isExpiryApp;
    }

    /**
     * Starts _WService; its static flags feed IsInternetAvail and the IS_LIVE_UI marker that
     * onStart and onDestroy toggle.
     */
    private void startWService() {
        Intent intent = new Intent(MainActivity.this
                , _WService.class);
        startService(intent);
    }

    /**
     * Builds the activity in order: ask for permissions, refresh and check the app status, start
     * Facebook, build the toolbar, search box, drawer and pager, link the tabs, prepare the font
     * button and stored font size, then start the indexing client, tab icons, sync helper and
     * service.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = getBaseContext();

        // Asks for permissions once at startup; hasPermissions skips the request when all four are
        // already held.
        requestAllPermission();

        // checkAppStatus reads the locally stored app record, while the refresh task started just
        // before runs in the background, so this launch sees the record saved by an earlier
        // refresh.
        apmgr amgr = new apmgr();
        startAppInfoTask();
        try {
            checkAppStatus(amgr.get_AppMgr());
        } catch (Exception e) {
            Log.d(_Log.decode(""), _Log.decode(""));
        }
        // The Facebook SDK must be initialized before AppEventsLogger and before any
        // SimpleFacebook publish later in ShareFacebookApp.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        final Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The home indicator shows a menu icon, and onOptionsItemSelected opens the drawer when it
        // is pressed.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        searchTextView = (AutoCompleteTextView) findViewById(R.id.swg_search);

        // The suggestions come from the static glossary word list; threshold 1 shows them from the
        // first typed character.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(MainActivity.this, R.layout.swg_sug_lst, Glossary.GLOSSARY_WORD_LIST);
        // The drop-down is made 8 pixels wider than the screen width so it spans the whole
        // display.
        searchTextView.setDropDownWidth(getResources().getDisplayMetrics().widthPixels + 8);
        if (searchTextView != null) {
            searchTextView.setAdapter(adapter);
            searchTextView.setOnItemClickListener(new SuggestionItemClickListener(MainActivity.this));
            searchTextView.setOnClickListener(new SearchClickListener(MainActivity.this));
            searchTextView.setCursorVisible(false);
            searchTextView.setThreshold(1);
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Set up the navigation drawer.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        if (navigationView != null) {
            setupNavigationListener(navigationView);
        }

        // Set up the ViewPager with the sections adapter.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        if (viewPager != null) {
            // A limit of 4 keeps every page of the four-tab adapter alive, so switching tabs does
            // not rebuild fragments.
            viewPager.setOffscreenPageLimit(4);
            setupViewPager(viewPager);
        }

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Attaching the tabs to the pager gives one tab for each adapter page, in the order
        // setupViewPager added them.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // The font button must be found before it is hidden; it stays hidden until the explanation
        // tab is reached or the font changes.
        initFontSetterFabIcon();
        hideFontSetterFabIcon();
        // Loads the saved explanation font size into AppSettings before any explanation is drawn.
        SetExplanationFontSize();

        // The indexing client is built here but connected in onStart and disconnected in onStop.
        apiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        refreshTabIcons();

        startSyncHelper();
        startWService();
        // The progress bar is looked up last; image downloads started before this point would find
        // it null in resetDownloadState, which checks for that.
        downloadProgressBar = (ProgressBar) findViewById(R.id.image_download_progressbar);

    }

    /**
     * Returns true below Android M, or when the context or permission array is null, because
     * runtime checks are skipped; otherwise it returns false at the first permission not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Opens the URL through an implicit intent; if no activity can handle it, a long toast is
     * shown and the stack trace is printed instead of crashing.
     */
    void openUrlInBrowser(String webSiteUrl) {
        Intent intent = null;
        try {
            intent = new Intent(_Log.decode(""),
                    Uri.parse(webSiteUrl));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ToastHelper.ShowLongText(_Log.decode(""));
            ex.printStackTrace();
        }
    }

    /**
     * All four permissions are requested together with request code 1 as soon as any one of them
     * is missing.
     */
    protected void requestAllPermission() {
        String[] permissions = new String[]{_Log.decode(""),
                _Log.decode(""), _Log.decode(""), _Log.decode("")};
        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this
                    , permissions, 1);
        }
    }

    /**
     * Reads the saved font size string from shared preferences into AppSettings; an empty value
     * keeps the current size, and a non-numeric value is logged and also keeps it.
     */
    public void SetExplanationFontSize() {
        try {
            SharedPreferences pref = getSharedPreferences(_Log.decode(""), Context.MODE_PRIVATE);
            String font_size = pref.getString(_Log.decode(""), "");
            if (!font_size.isEmpty()) {
                try {
                    AppSettings.EXPLANATION_FONT_SIZE = Integer.parseInt(font_size);
                } catch (Exception e) {
                    Log.e(_Log.decode(""), _Log.decode(""));
                }
            }
        } catch (Exception e) {
            Log.e(_Log.decode(""), _Log.decode(""));
        }
    }

    public void initFontSetterFabIcon() {
        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab_FontSetter);
    }

    /**
     * Only results carrying STORAGE_PERMISSION_CODE produce a toast, choosing the text by whether
     * the first result was granted; other request codes pass silently.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_CODE) {
            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(MainActivity.this, _Log.decode(""), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(MainActivity.this, _Log.decode(""), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Uses the current resources to decide whether the update or expiry dialog is needed for the
     * given record.
     */
    private void checkAppStatus(apmgr appInfo) {

        Resources res = getResources();
        showUpdateDialog(res, appInfo);
    }

    private void refreshTabIcons() {
        updateTabIcons();

    }

    /**
     * The helper is only constructed, and no reference to it is kept in this activity.
     */
    private void startSyncHelper() {

        AppDataHelper syncHelper = new AppDataHelper(this);
    }

    /**
     * Used by the key handler and the home button; it must be found in onCreate before any key or
     * menu event arrives.
     */
    DrawerLayout drawerLayout;

    /***
     * Called when a key goes down.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The menu key toggles the drawer and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
                return true;
            } else {
                TabLayout tabView = (TabLayout) findViewById(R.id.tabs);
                if (tabView != null) {
                    if (tabView.getSelectedTabPosition() == 3) {
                        showFontSetterFabIcon();
                        tabView.getTabAt(2).select();
                    } else if (tabView.getSelectedTabPosition() == 2) {
                        hideFontSetterFabIcon();
                        tabView.getTabAt(1).select();
                    } else if (tabView.getSelectedTabPosition() == 1) {
                        hideFontSetterFabIcon();
                        tabView.getTabAt(0).select();
                    } else if (tabView.getSelectedTabPosition() == 0) {
                        onBackPressed();
                        // Returning false after onBackPressed lets the first press's toast show
                        // while the second press finishes the activity.
                        return false;
                    }
                }
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    /**
     * Switches to the opposite of the current configuration's night bit and records it in Glossary
     * flags before applyNightMode recreates the activity. The reading flag is set only when both
     * the word position and alphabet index are above 0, marking that a word was being read at the
     * switch. The view argument is unused, so menu handlers call this with null.
     */
    public void click_SwapDayNightMode(View view) {
        Glossary.IS_DAY_NIGHT_MODE_SWAP_ = true;
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                applyNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                if (Glossary.CURRENT_WORD_POSITION_ > 0 && Glossary.CURRENT_ALPHABET_INDEX_ > 0) {
                    Glossary.IS_DAY_NIGHT_MODE_EXPLANATION_CURRENT_READING_ = true;
                }
                Glossary.IS_NIGHT_MODE_ = true;
                ToastHelper.ShowLongText(_Log.decode(""));
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                applyNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                if (Glossary.CURRENT_WORD_POSITION_ > 0 && Glossary.CURRENT_ALPHABET_INDEX_ > 0) {
                    Glossary.IS_DAY_NIGHT_MODE_EXPLANATION_CURRENT_READING_ = true;
                }
                Glossary.IS_NIGHT_MODE_ = false;
                ToastHelper.ShowLongText(_Log.decode(""));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Checks the menu item that matches AppCompat's default night mode; an unknown mode leaves
        // all four items unchecked.
        switch (AppCompatDelegate.getDefaultNightMode()) {
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                menu.findItem(R.id.menu_night_mode_system).setChecked(true);
                break;
            case AppCompatDelegate.MODE_NIGHT_AUTO:
                menu.findItem(R.id.menu_night_mode_auto).setChecked(true);
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                menu.findItem(R.id.menu_night_mode_day).setChecked(true);
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                menu.findItem(R.id.menu_night_mode_night).setChecked(true);
                break;
            default:
                break;
        }

        return true;
    }

    // after clicking each button
    public void show_Downloaded_Image(View view) {
        SharedPreferences pref = getSharedPreferences(_Log.decode("")
                , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The click handler may receive the checkbox itself, since findViewById on a view returns
        // that view when its id matches.
        CheckBox chkShowDownloadedImage = (CheckBox) view.findViewById(R.id.chk_show_downloaded_image);

        Boolean boolIsShowImage = chkShowDownloadedImage.isChecked();
        editor.putBoolean(_Log.decode("")
                , boolIsShowImage).apply();
    }

    // after clicking each button
    public void show_Online_Image(View view) {
        SharedPreferences pref = getSharedPreferences(_Log.decode("")
                , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Stores the online-image choice as a boolean that showImageOptionsDialog reads back on
        // its next opening.
        CheckBox chkShowOnlineImage = (CheckBox) view.findViewById(R.id.chk_show_online_image);

        Boolean boolIsShowOnlineImage = chkShowOnlineImage.isChecked();
        editor.putBoolean(_Log.decode("")
                , boolIsShowOnlineImage).apply();
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {

        // Hides the soft keyboard from the search view's window and shows the submitted query as a
        // toast; returning true marks the submit as handled.
        final InputMethodManager imm = (InputMethodManager) getSystemService(_Log.decode(""));
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The first press only arms the flag and shows a toast; ResetFlagRunnable runs after 2000
        // ms, so a second press within that time exits.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, _Log.decode(""), Toast.LENGTH_SHORT).show();
            // gives a short window for the second back press
            new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Styles the first item's title in two parts: characters 0 to 3 in light grey on a parsed
        // colour, and the rest in white on black. The spans assume the title has at least three
        // characters.
        getMenuInflater().inflate(R.menu.settings_actions, menu);
        MenuItem item = menu.getItem(0);
        SpannableString title = new SpannableString(_Log.decode(""));
        title.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, 3, 0);
        title.setSpan(new BackgroundColorSpan(Color.parseColor(_Log.decode(""))), 0, 3, 0);
        title.setSpan(new ForegroundColorSpan(Color.WHITE), 3, title.length(), 0);
        title.setSpan(new BackgroundColorSpan(Color.BLACK), 3, title.length(), 0);
        item.setTitle(title);
        return true;
    }

    /**
     * Sends a word through a general share intent or an email chooser, depending on shareType.
     * Both branches attach the local file of defaultShareImage, so startDefaultShare or its
     * download task must have set that image first.
     */
    public void ShareDefaultShareApp(Glossary defaultShareWord) {
        Uri uri = Uri.parse(DirHelper.SdAppDirectory_ + _Log.decode("") + defaultShareImage.Name_);

        if (shareType.toLowerCase().equals("")) {
            Intent intent = new Intent();
            intent.setAction(_Log.decode(""));
            intent.putExtra(_Log.decode(""), GetWhatsAppTextContent(shareDefaultWord));
            intent.putExtra(_Log.decode(""), uri);
            intent.setType(_Log.decode(""));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else if (shareType.toLowerCase().equals("")) {
            Log.i(_Log.decode(""), "");
            Intent emailIntent = new Intent(_Log.decode(""));
            emailIntent.setData(Uri.parse(_Log.decode("")));
            emailIntent.setType(_Log.decode(""));

            emailIntent.putExtra(_Log.decode(""), shareHeader);
            // The email branch attaches the path returned by GlossaryImage.SET_WATER_MARK for the
            // local file rather than the plain image path.
            Uri imgUri = Uri.parse(GlossaryImage.SET_WATER_MARK(uri.getPath()));
            emailIntent.putExtra(_Log.decode("")
                    , imgUri);
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String emailBodyRawData = GetEmailTextContent(shareDefaultWord);
            Log.d(_Log.decode("")
                    , emailBodyRawData);
            emailIntent.putExtra(_Log.decode("")
                    , emailBodyRawData);

            try {
                // A chooser is used, and when no mail app exists the ActivityNotFoundException
                // becomes a short toast rather than a crash.
                startActivity(Intent.createChooser(emailIntent, _Log.decode("")));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(MainActivity.this, _Log.decode(""), Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Shortens the fifth piece of the split link text so the link and title together fit in 139
     * characters. Example: a combined length of 150 gives 153 and an excess of 14, so a
     * 40-character piece keeps its first 26 characters plus the appended marker. That piece is
     * then replaced wherever it occurs in rw.
     */
    public String setTW_Url(String rw, String tit) {
        int totalLength = (rw + tit).length();
        String splitTok = _Log.decode("");
        String[] strSplitTok = rw.split(splitTok);
        // The split must give at least five pieces, or indexing [4] throws; trimming also needs
        // the piece to be longer than the excess.
        String parameters = strSplitTok[4];
        if (totalLength > 139) {
            String colon = _Log.decode("");
            int trimIndex = totalLength + 3;
            int trimExcess = (trimIndex - 139);
            int actualLength = parameters.length();
            int snipStLoc = (actualLength - trimExcess);
            String trimmed = parameters.substring(0, snipStLoc);

            trimmed = trimmed + colon;
            rw = rw.replace(parameters, trimmed);

            Log.e(_Log.decode("")
                    , "" + rw.length());
        }
        return rw;
    }

    /**
     * Loads the images of a word's explanation into up to four slots inside the tapped button's
     * parent row. The button tag holds the word and its swipe-list position. Each slot shows a
     * file already on disk at once, or posts a delayed download runnable when it is missing. The
     * imageDownloadInProgress flag blocks a second request until resetDownloadState clears it.
     */
    public void click_cir_Show_Exp_With_Image(View view) {
        if (imageDownloadInProgress) {
            ToastHelper.ShowLongText(_Log.decode(""));
            return;
        }
        // The progress bar and the busy flag are set before any lookup, so every exit path below
        // must reach resetDownloadState for them to clear.
        downloadProgressBar.setVisibility(View.VISIBLE);
        imageDownloadInProgress = true;

        expWithImageButton = (Button) view.findViewById(R.id.cir_ExpWithImage);
        expWithImageButton.setVisibility(View.INVISIBLE);
        String toastMsg = _Log.decode("");
        ToastHelper.ShowLongText(toastMsg);

        // The tag is split into the word and its position in GLOSSARY_LIST_SWIPE; a non-numeric
        // position makes parseInt throw.
        String tempViewTag = expWithImageButton.getTag().toString();
        String[] arr = tempViewTag.split(_Log.decode(""));
        String word = arr[0];
        Glossary recentWord = Glossary.GetGlossaryByWord(word);
        images = recentWord.getImages(context, recentWord._Id);

        // A null image list shows a message and starts the 3-second reset; this branch never
        // touches the row.
        if (images == null) {
            ToastHelper.ShowLongText(_Log.decode(""));
            resetDownloadState();
        } else {
            LinearLayout imageRow = (LinearLayout) expWithImageButton.getParent();
            swipePosition = Integer.parseInt(arr[1]);
            // The image list is stored on the swipe entry so that entry keeps the images after
            // this method returns.
            Glossary.GLOSSARY_LIST_SWIPE.get(swipePosition).images = images;

            int count = imageRow.getChildCount();
            int loop = 0;
            // Both counters advance together; each child of the row is matched by its tag to one
            // of four image slots, and untagged children are skipped.
            for (int i = 0; loop < count; loop++, i++) {
                View childView = imageRow.getChildAt(i);
                String frameLayoutTag = "";

                if (childView.getTag() != null && images != null && images.size() > 0) {
                    frameLayoutTag = childView.getTag().toString();
                    if (frameLayoutTag.equals(_Log.decode("")))
                    {
                        // IMAGE 1
                        if (images.size() > 0) {
                            // Slot 1 is filled only when the list has at least one image; slots 2
                            // to 4 follow the same pattern with sizes above 1, 2 and 3.
                            imageView1 = (ImageView) childView.findViewById(R.id.img_01);
                            image1 = images.get(0);
                            imagePath1 = DirHelper.SdAppDirectory_ + _Log.decode("") + image1.Name_;

                            boolean IsDirExist = DirHelper.IsFileExist(imagePath1);
                            if (IsDirExist == false) {
                                String pathSWGS = AppSettings.IMAGE_URL + _Log.decode("") + image1.Name_;
                                try {
                                    Handler handler = new Handler();
                                    // The download runs after retryDelayMillis (1000 ms) and goes
                                    // through FirstImageDownloadRunnable; the slot fields set
                                    // above must still describe this image when
                                    // Set_Explanation_Image_01 checks the result.
                                    handler.postDelayed(new FirstImageDownloadRunnable(MainActivity.this, pathSWGS), retryDelayMillis);
                                } catch (Exception ex) {
                                    Log.e(_Log.decode(""), ex.getMessage());
                                }
                            } else {
                                // A file already on disk counts as loaded at once;
                                // set_All_Image_Loaded marks the word complete only when this
                                // slot's number equals the list size.
                                set_All_Image_Loaded(swipePosition, 1);
                                Bitmap imagebitmap = BitmapFactory.decodeFile(imagePath1);
                                imageView1.setImageBitmap(imagebitmap);
                                imageView1.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (frameLayoutTag.equals(_Log.decode("")))
                    {
                        // IMAGE 2
                        if (images.size() > 1) {
                            // Same as slot 1, using the second image, the second path field and
                            // SecondImageDownloadRunnable.
                            imageView2 = (ImageView) childView.findViewById(R.id.img_02);
                            image2 = images.get(1);
                            imagePath2 = DirHelper.SdAppDirectory_ + _Log.decode("")
                                    + image2.Name_;

                            boolean IsDirExist = DirHelper.IsFileExist(imagePath2);
                            if (IsDirExist == false) {
                                String pathSWGS = AppSettings.IMAGE_URL + _Log.decode("") + image2.Name_;
                                try {
                                    Handler handler = new Handler();
                                    handler.postDelayed(new SecondImageDownloadRunnable(MainActivity.this, pathSWGS), retryDelayMillis);
                                } catch (Exception ex) {
                                    Log.e(_Log.decode(""), ex.getMessage());
                                }
                            } else {
                                set_All_Image_Loaded(swipePosition, 2);
                                Bitmap imagebitmap = BitmapFactory.decodeFile(imagePath2);
                                imageView2.setImageBitmap(imagebitmap);
                                imageView2.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (frameLayoutTag.equals(_Log.decode("")))
                    {
                        // IMAGE 3
                        if (images.size() > 2) {
                            // Same as slot 1, using the third image and
                            // ThirdImageDownloadRunnable.
                            imageView3 = (ImageView) childView.findViewById(R.id.img_03);
                            image3 = images.get(2);
                            imagePath3 = DirHelper.SdAppDirectory_ + _Log.decode("")
                                    + image3.Name_;

                            boolean IsDirExist = DirHelper.IsFileExist(imagePath3);
                            if (IsDirExist == false) {
                                String pathSWGS = AppSettings.IMAGE_URL + _Log.decode("") + image3.Name_;
                                try {
                                    Handler handler = new Handler();
                                    handler.postDelayed(new ThirdImageDownloadRunnable(MainActivity.this, pathSWGS), retryDelayMillis);
                                } catch (Exception ex) {
                                    Log.e(_Log.decode(""), ex.getMessage());
                                }
                            } else {
                                set_All_Image_Loaded(swipePosition, 3);
                                Bitmap imagebitmap = BitmapFactory.decodeFile(imagePath3);
                                imageView3.setImageBitmap(imagebitmap);
                                imageView3.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (frameLayoutTag.equals(_Log.decode("")))
                    {
                        // IMAGE 4
                        if (images.size() > 3) {
                            // Same as slot 1, using the fourth image and
                            // FourthImageDownloadRunnable.
                            imageView4 = (ImageView) childView.findViewById(R.id.img_04);
                            image4 = images.get(3);
                            imagePath4 = DirHelper.SdAppDirectory_ + _Log.decode("")
                                    + image4.Name_;

                            boolean IsDirExist = DirHelper.IsFileExist(imagePath4);
                            if (IsDirExist == false) {
                                String pathSWGS = AppSettings.IMAGE_URL + _Log.decode("") + image4.Name_;
                                try {
                                    Handler handler = new Handler();
                                    handler.postDelayed(new FourthImageDownloadRunnable(MainActivity.this, pathSWGS), retryDelayMillis);
                                } catch (Exception ex) {
                                    Log.e(_Log.decode(""), ex.getMessage());
                                }
                            } else {
                                set_All_Image_Loaded(swipePosition, 4);
                                Bitmap imagebitmap = BitmapFactory.decodeFile(imagePath4);
                                imageView4.setImageBitmap(imagebitmap);
                                imageView4.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Runs after the Facebook image download, shows a Snackbar on the search box, then shares the
     * word stored in shareWhatsAppWord, which click_cir_FaceBook_Share also fills.
     */
    public  void SetFaceBookDownloadProgressCompleted() {
        Snackbar.make(searchTextView, _Log.decode(""), Snackbar.LENGTH_LONG)
                .setAction(_Log.decode(""), null).show();
        ShareFacebookApp(shareWhatsAppWord);
    }

    /**
     * Opens a small, undimmed dialog at the bottom right of the screen holding a level label and a
     * slider with levels 0 to 9. The font button is hidden while the dialog is open, and
     * FontSetterCancelListener handles dismissal. FontSizeSeekBarListener turns slider moves into
     * font changes.
     */
    public void ShowFontLevelSetterDialog() {
        hideFontSetterFabIcon();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new FontSetterCancelListener(this));
        LinearLayout fontLayout = new LinearLayout(this);
        fontLayout.setOrientation(LinearLayout.VERTICAL);
        builder.setView(fontLayout);
        // The dialog is shown before its window is sized and placed, because getWindow attributes
        // are changed on the live dialog.
        final AlertDialog fontDialog = builder.show();
        android.view.WindowManager.LayoutParams wmlp = fontDialog.getWindow().getAttributes();
        wmlp.dimAmount = 0.0f;
        fontDialog.getWindow().setAttributes(wmlp);
        fontDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // The size is fixed at 450 by 150 pixels, and gravity with zero offsets pins it to the
        // bottom-right corner.
        fontDialog.getWindow().setLayout(450, 150);
        fontDialog.getWindow().setBackgroundDrawableResource(R.color.fontview_shadow_start_color);

        WindowManager.LayoutParams lp = fontDialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lp.x = 0;
        lp.y = 0;
        fontDialog.getWindow().setAttributes(lp);

        SeekBar sb = new SeekBar(this);
        // Progress 0 to 9 maps to font size minus 10, so size 10 is level 1 and size 19 is level
        // 10.
        sb.setMax(9);
        sb.setMinimumHeight(80);
        sb.setProgressDrawable(getResources().getDrawable(R.drawable.cus_font_prog));
        float[] outerRadius = new float[]{6, 6, 6, 6, 6, 6, 6, 6};
        ShapeDrawable sDrawable = new ShapeDrawable(new RoundRectShape(outerRadius, null, null));
        sDrawable.setIntrinsicHeight(90);
        sDrawable.setIntrinsicWidth(20);
        sDrawable.getPaint().setColor(ContextCompat.getColor(this, R.color.color_scheme_1_1));
        sb.setThumb(sDrawable);
        int FONT_VALUE = 0;
        String selectedLevelLabl = _Log.decode("");
        TextView txtFontLvl = new TextView(this);
        txtFontLvl.setPadding(23, 0, 0, 0);
        txtFontLvl.setTypeface(null, Typeface.BOLD);
        txtFontLvl.setTextColor(ContextCompat.getColor(this, R.color.colorFontSelectLevelHigh));
        // A stored size between 1 and 29 sets the bar to size minus 10 and the label to that value
        // plus one; for example, size 14 gives progress 4 and label level 5. Any other size starts
        // at progress 4 with a fixed label.
        if (AppSettings.EXPLANATION_FONT_SIZE > 0 && AppSettings.EXPLANATION_FONT_SIZE < 30) {
            FONT_VALUE = AppSettings.EXPLANATION_FONT_SIZE - 10;
            sb.setProgress(FONT_VALUE);
            txtFontLvl.setText(_Log.decode("") + (FONT_VALUE + 1));
        } else {
            sb.setProgress(4);
            txtFontLvl.setText(_Log.decode(""));
        }
        sb.setOnSeekBarChangeListener(new FontSizeSeekBarListener(MainActivity.this, txtFontLvl));

        fontLayout.addView(txtFontLvl);
        fontLayout.addView(sb);
    }

    // TEXT CONTENTS
    public String GetWhatsAppTextContent(Glossary shareWord) {
        // Builds the WhatsApp and default-share message: the WhatsApp title, both words, both
        // explanations, the word's URL text, its encoded id and the device fingerprint, joined by
        // fixed separators. The fingerprint is recomputed on every call.
        String deviceFingerPrint = getDeviceFingerprint();

        return Glossary._WHATS_APP_TITLE + _Log.decode("")
                + shareWord._En_Word
                + _Log.decode("")
                + shareWord._Ta_Word
                + _Log.decode("")
                + shareWord._En_Explanation
                + _Log.decode("")
                + shareWord._Ta_Explanation
                + _Log.decode("")
                + Utils.GET_SWG_URL_TEXT(shareWord._En_Word, _Log.decode("")
                        , _Log.decode("")
                )
                + _Log.decode("")
                + shareWord._Id_Enc
                + _Log.decode("")
                + deviceFingerPrint;
    }


    /**
     * Starts a default share for the word named in the tapped circle's tag, marking the share as
     * pending and keeping the view so the download callback can finish it.
     */
    public void click_cir_Default_Share(View view) {
        shareType = "";
        defaultSharePending = true;
        defaultShareView = view;

        CircleImageView shareCircle = (CircleImageView) defaultShareView
                .findViewById(R.id.cir_Default_Share);
        String tempViewTag = shareCircle.getTag().toString();
        shareDefaultWord = Glossary
                .GetGlossaryByWord(tempViewTag);

        startDefaultShare(view, shareCircle);
    }

    /**
     * Publishes a feed post with both words, both explanations, a link built from the web
     * location, the two word URL texts and the encoded id, and a picture URL from facebookImage.
     * click_cir_FaceBook_Share or its download callback must set facebookImage before this runs.
     */
    public void ShareFacebookApp(Glossary shareWord) {
        String en_word_url = Utils.GET_SWG_URL_TEXT(shareWord._En_Word, _Log.decode(""), _Log.decode(""));
        String ta_word_url = Utils.GET_SWG_URL_TEXT(shareWord._Ta_Word, _Log.decode(""), _Log.decode(""));
        String wordId = shareWord._Id_Enc;
        String url = AppSettings.URL_WEB_SWG_LOCATION_ +
                _Log.decode("")
                + en_word_url
                + _Log.decode("")
                + ta_word_url
                + _Log.decode("")
                + wordId;

        SimpleFacebook mSimpleFacebook = SimpleFacebook.getInstance(this);

        Feed feed = new Feed.Builder()
                .setMessage(_Log.decode(""))
                .setName(_Log.decode("") + en_word_url)
                .setCaption(shareWord._En_Explanation)
                .setDescription(shareWord._Ta_Explanation)
                .setPicture(AppSettings.IMAGE_URL + facebookImage.Name_)
                .setLink(url)
                .build();

        try {
            // SimpleFacebook reports success or failure through publishListener; exceptions thrown
            // while starting the publish are logged and shown as the Facebook error toast.
            mSimpleFacebook.publish(feed, true, publishListener);
        } catch (Exception ex) {
            Log.d(_Log.decode(""), ex.getMessage());
            ToastHelper.ShowLongText(facebookErrorMessage);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Action viewAction = Action.newAction(
                _Log.decode(""),
                _Log.decode(""),
                Uri.parse(_Log.decode("")),
                Uri.parse(_Log.decode(""))
        );
        AppIndex.AppIndexApi.end(apiClient, viewAction);
        apiClient.disconnect();
    }

    /**
     * Applies a new explanation font size only when the current size is between 1 and 29,
     * refreshes the font-setter swipe data, reloads ExplanationFragment at that index, and shows
     * the font button again.
     */
    public void set_ExplanationFonts(int fontSize) {
        if (AppSettings.EXPLANATION_FONT_SIZE > 0 && AppSettings.EXPLANATION_FONT_SIZE < 30) {
            AppSettings.EXPLANATION_FONT_SIZE = fontSize;
            Glossary.SetSwipeRefreshData(Glossary.GetGlossaryListSWIPE(Glossary.GLOSSARY_INDEX_SWIPE_REFRESH_FONT_SETTER),
                    Glossary.GLOSSARY_INDEX_SWIPE_REFRESH_FONT_SETTER);
            ExplanationFragment.reLoadNow(Glossary.GLOSSARY_INDEX_SWIPE_REFRESH_FONT_SETTER);
            showFontSetterFabIcon();
        }
    }

    /**
     * Created with the activity, so every Facebook publish reports to the same listener instance.
     */
    OnPublishListener publishListener = new PublishLogListener(this);

    /**
     * Shows the general settings layout in an AlertDialog and pre-checks each of the three options
     * saved as true in shared preferences. A false or missing value leaves the box as the layout
     * defines it. The stored values change only through the checkbox click handlers.
     */
    private void showImageOptionsDialog() {
        Boolean boolIsShowDownloadedImage = false;

        // The builder is shown first and its content then replaced with the settings layout, so
        // findViewById looks inside the replaced content.
        AlertDialog alert = new AlertDialog.Builder(this).show();
        alert.setContentView(R.layout.action_general_settings_);

        CheckBox chkShowImagesOption = null;

        // SHOW IMAGE OPTION
        chkShowImagesOption = (CheckBox) alert
                .findViewById(R.id.chk_show_downloaded_image);
        if (chkShowImagesOption != null) {
            SharedPreferences pref = getSharedPreferences(_Log.decode("")
                    , Context.MODE_PRIVATE);
            boolIsShowDownloadedImage = pref.getBoolean(_Log.decode("")
                    , false);
            if (boolIsShowDownloadedImage) {
                chkShowImagesOption.setChecked(boolIsShowDownloadedImage);
            }
        }

        // SHOW ONLINE IMAGE OPTION
        chkShowImagesOption = (CheckBox) alert
                .findViewById(R.id.chk_show_online_image);
        if (chkShowImagesOption != null) {
            SharedPreferences pref = getSharedPreferences(_Log.decode("")
                    , Context.MODE_PRIVATE);
            boolean boolIsShowOnlineImage = pref.getBoolean(_Log.decode("")
                    , false);
            if (boolIsShowOnlineImage) {
                chkShowImagesOption.setChecked(boolIsShowOnlineImage);
            }
        }

        // SHOW TAB ICON
        chkShowImagesOption = (CheckBox) alert
                .findViewById(R.id.chk_show_tab_icon);
        if (chkShowImagesOption != null) {
            SharedPreferences pref = getSharedPreferences(_Log.decode("")
                    , Context.MODE_PRIVATE);
            boolean boolShowTab = pref.getBoolean(_Log.decode(""), false
            );

            if (boolShowTab) {
                chkShowImagesOption.setChecked(boolShowTab);
            }
        }

        alert.show();
    }

    /**
     * Shares a word to WhatsApp after checking the service's internet flag and that a matching
     * package is installed. If the word's first image is not on disk, WhatsAppShareDownloadTask
     * fetches it; otherwise ShareWhatsApp runs at once. A word with no images shares nothing in
     * this method.
     */
    public void click_cir_WhatsApp_Share(View view) {
        if (IsInternetAvail() == false) {
            ToastHelper.ShowLongText(noInternetMessage);
            return;
        }
        // IsPackageExist matches by case-insensitive substring, so any installed package whose
        // name contains the given text passes.
        if (IsPackageExist(_Log.decode("")) == false) {
            ToastHelper.ShowLongText(whatsAppErrorMessage);
            return;
        }

        String toastMsg = preparingMessage;
        ToastHelper.ShowLongText(toastMsg);

        try {
            // The pending flag must be set before ShareWhatsApp runs, because that method acts
            // only when the flag is true and then clears it.
            whatsAppSharePending = true;
            whatsAppView = view;
            CircleImageView cimgBtnWhatsApp = (CircleImageView) whatsAppView
                    .findViewById(R.id.cir_Whatsapp);
            String tempViewTag = cimgBtnWhatsApp.getTag().toString();
            shareWhatsAppWord = Glossary
                    .GetGlossaryByWord(tempViewTag);

            // getImages is called without a null check here; an empty list skips the share
            // entirely.
            List<GlossaryImage> imageArrayObject = shareWhatsAppWord
                    .getImages(MainActivity.context, shareWhatsAppWord._Id);

            if (imageArrayObject.size() > 0) {
                whatsAppImage = imageArrayObject.get(0);

                String imgName = whatsAppImage.Name_;

                boolean IsDirExist = DirHelper
                        .IsFileExist(DirHelper.SdAppDirectory_ + _Log.decode("")
                                + imgName);
                if (IsDirExist == false) {
                    String pathSWGS = _Log.decode("")
                            + imgName;
                    new WhatsAppShareDownloadTask(MainActivity.this)
                            .execute(pathSWGS);
                } else {
                    ShareWhatsApp();
                }
            }
        } catch (android.content.ActivityNotFoundException anfe) {
            ToastHelper.ShowLongText(whatsAppErrorMessage);
        }
    }

    /**
     * Accepts the downloaded slot 1 image only when three sizes agree and are positive: the file
     * on disk, the downloaded byte count and the image's recorded Size_. Example: Size_ 20480 with
     * 20480 bytes downloaded and a 20480-byte file shows the bitmap; a 20000-byte file deletes it,
     * hides the view and shows the error. Nothing happens when slot 1 has no view.
     */
    public void Set_Explanation_Image_01(int downloadedFileLength,
                                         GlossaryImage image) {
        if (imageView1 != null) {
            long ContentLength = DirHelper
                    .GetFileSize(imagePath1);
            boolean isImageContentValid = (ContentLength == downloadedFileLength) ? true
                    : false;
            if (isImageContentValid && downloadedFileLength > 0
                    && image.Size_ == downloadedFileLength) {
                set_All_Image_Loaded(swipePosition, 1);
                Bitmap imagebitmap = BitmapFactory.decodeFile(imagePath1);
                imageView1.setImageBitmap(imagebitmap);
                imageView1.setVisibility(View.VISIBLE);
            } else {
                // incomplete file length: delete the file so it does not stay corrupted
                DirHelper.DeleteFile(imagePath1);
                imageView1.setImageBitmap(null);
                imageView1.setVisibility(View.GONE);

                showDownloadError(_Log.decode(""));
            }
        }
    }

    /**
     * Builds an identifier from the account's phone number and email, each replaced by a fixed
     * value when empty. It joins them with a separator, encrypts the result with nct and returns
     * the hex string. If that final encryption throws, the initial value is returned, so callers
     * always get a string.
     */
    final String getDeviceFingerprint() {
        String phoneNumber = acmgr.GetPhoneNumber(MainActivity.this.getBaseContext());

        if (phoneNumber.isEmpty()) {
            phoneNumber = _Log.decode("");
        }
        nct aesCipher = new nct();
        String encryptKey = _Log.decode("");
        String encryptPhoneNumber = "";
        try {
            byte[] encryptionBytes = null;
            encryptionBytes = aesCipher.encrypt(phoneNumber);
            encryptPhoneNumber = nct.bytesToHex(encryptionBytes);
            if (encryptPhoneNumber.isEmpty()) {
            }

        } catch (Exception ex) {
        }

        String emailId = acmgr.GetEmailId(MainActivity.this.getBaseContext());
        if (emailId.isEmpty()) {
            emailId = _Log.decode("");
        }

        _Log.decode("");
        String encryptEmailId = "";
        try {
            byte[] encryptionEmailBytes = null;
            encryptionEmailBytes = aesCipher.encrypt(emailId);
            encryptEmailId = nct.bytesToHex(encryptionEmailBytes);
            if (encryptEmailId.isEmpty()) {
            }

        } catch (Exception ex) {
        }

        String encryptPhoneNumber_EMAIL = phoneNumber +
                _Log.decode("") + emailId;

        String encryptPhoneNumber_EMAILFinal = _Log.decode("");
        try {
            byte[] encryptionEmailBytes = null;

            encryptionEmailBytes = aesCipher.encrypt(encryptPhoneNumber_EMAIL);
            encryptPhoneNumber_EMAILFinal = nct.bytesToHex(encryptionEmailBytes);

        } catch (Exception ex) {
        }

        return encryptPhoneNumber_EMAILFinal;
    }


    /**
     * Delay in milliseconds before each explanation image download runnable starts.
     */
    int retryDelayMillis = 1000;

    /**
     * Adds four pages in a fixed order: mosaic, index, explanation and recent. The back key and
     * updateTabIcons rely on positions 0 to 3 matching that order.
     */
    private void setupViewPager(ViewPager viewPager) {

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        pagerAdapter.addTab(new MosaicFragment(), _Log.decode(""));
        pagerAdapter.addTab(new IndexFragment(), "");
        pagerAdapter.addTab(new ExplanationFragment(), _Log.decode(""));
        recentFragment = new RecentFragment();
        pagerAdapter.addTab(recentFragment, _Log.decode(""));
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Same size check as slot 1, applied to the slot 2 path and view.
     */
    public void Set_Explanation_Image_02(int downloadedFileLength,
                                         GlossaryImage image) {
        if (imageView2 != null) {
            long ContentLength = DirHelper
                    .GetFileSize(imagePath2);
            boolean isImageContentValid = (ContentLength == downloadedFileLength) ? true
                    : false;
            if (isImageContentValid && downloadedFileLength > 0
                    && image.Size_ == downloadedFileLength) {
                set_All_Image_Loaded(swipePosition, 2);
                Bitmap imagebitmap = BitmapFactory
                        .decodeFile(imagePath2);
                imageView2.setImageBitmap(imagebitmap);
                imageView2.setVisibility(View.VISIBLE);
            } else {
                // incomplete file length: delete the file so it does not stay corrupted
                DirHelper
                        .DeleteFile(imagePath2);
                imageView2.setImageBitmap(null);
                imageView2.setVisibility(View.GONE);
                showDownloadError(_Log.decode(""));
            }
        }
    }

    /**
     * Same as the default share, but the word comes from the email circle's tag; both paths set
     * shareType before startDefaultShare.
     */
    public void click_cir_send_email(View view) {
        shareType = "";
        defaultSharePending = true;
        defaultShareView = view;

        CircleImageView shareCircle = (CircleImageView) defaultShareView
                .findViewById(R.id.cir_Email);
        String tempViewTag = shareCircle.getTag().toString();
        shareDefaultWord = Glossary
                .GetGlossaryByWord(tempViewTag);

        startDefaultShare(view, shareCircle);
    }

    /**
     * Shares a word to Twitter after the internet and package checks. A missing first image is
     * fetched by FileDownloadTask, whose completion ends in
     * SetTwitterShareDownloadProgressCompleted; otherwise ShareTwitterApp runs at once.
     */
    public void click_cir_Twitter_Share(View view) {
        if (IsInternetAvail() == false) {
            ToastHelper.ShowLongText(noInternetMessage);
            return;
        }
        if (IsPackageExist(_Log.decode("")
        ) == false) {
            ToastHelper.ShowLongText(twitterErrorMessage);
            return;
        }

        String toastMsg = preparingMessage;
        ToastHelper.ShowLongText(toastMsg);

        try {
            twitterSharePending = true;
            twitterView = view;
            CircleImageView cimgBtnTwitter = (CircleImageView) twitterView
                    .findViewById(R.id.cir_Twitter);
            String tempViewTag = cimgBtnTwitter.getTag().toString();
            shareTwitterWord = Glossary
                    .GetGlossaryByWord(tempViewTag);

            List<GlossaryImage> imageArrayObject = shareTwitterWord
                    .getImages(MainActivity.context, shareTwitterWord._Id);

            // This path, unlike WhatsApp, also shares when the image list is null or empty.
            if (imageArrayObject != null && imageArrayObject.size() > 0) {
                twitterImage = imageArrayObject.get(0);
                String imgName = twitterImage.Name_;
                // DOWNLOAD
                boolean IsDirExist = DirHelper
                        .IsFileExist(DirHelper.SdAppDirectory_ + _Log.decode("")
                                + imgName);
                if (IsDirExist == false) {
                    String pathSWGS = _Log.decode("")
                            + imgName;
                    new FileDownloadTask(this).execute(pathSWGS);
                } else {
                    ShareTwitterApp(shareTwitterWord);
                }
            } else {
                // sharing works without an image too
                ShareTwitterApp(shareTwitterWord);
            }
        } catch (android.content.ActivityNotFoundException anfe) {
            ToastHelper.ShowLongText(twitterErrorMessage);
        }
    }

    /**
     * Copies the web service result into a new apmgr, clearing any string field that contains a
     * marker value. It parses the expiry and creation dates after turning a 'T' separator into a
     * space. The record is persisted through update_AppMgr only when the server version code is
     * higher than this build's. A null result does nothing.
     */
    public void setAppInfo(SoapObject WebServiceResultSO) {
        if (WebServiceResultSO != null) {
            SimpleDateFormat jsonDateFormat = new SimpleDateFormat(_Log.decode(""), Locale.ENGLISH);
            appManager = new apmgr();
            // The id property is read and passed to parseInt; a value containing the marker is
            // first replaced by a fixed string.
            String appManageId = WebServiceResultSO.getProperty("").toString();
            if (appManageId.contains(_Log.decode(""))) {
                appManageId = _Log.decode("");
            }
            appManager.Id_ = Integer.parseInt(appManageId);
            appManager.Version_Code_ = WebServiceResultSO.getProperty(_Log.decode("")).toString();
            if (appManager.Version_Code_.contains(_Log.decode(""))
            ) {
                appManager.Version_Code_ = "";
            }
            appManager.Version_Name_ = WebServiceResultSO.getProperty(_Log.decode("")).toString();
            if (appManager.Version_Name_.contains(_Log.decode(""))) {
                appManager.Version_Name_ = "";
            }
            appManager.Flavor_ = WebServiceResultSO.getProperty(_Log.decode("")).toString();
            if (appManager.Flavor_.contains(_Log.decode(""))) {

                appManager.Flavor_ = "";
            }
            appManager.Strict_Level_ = WebServiceResultSO.getProperty(_Log.decode("")).toString();
            if (appManager.Strict_Level_.contains(_Log.decode(""))) {
                appManager.Strict_Level_ = "";
            }
            appManager.Message_ = WebServiceResultSO.getProperty(_Log.decode("")).toString();
            if (appManager.Message_.contains(_Log.decode(""))) {
                appManager.Message_ = "";
            }
            appManager.Info_Page_Link_ = WebServiceResultSO.getProperty(_Log.decode("")).toString();
            if (appManager.Info_Page_Link_.contains(_Log.decode(""))) {
                appManager.Info_Page_Link_ = "";
            }
            String exDate = "";
            try {
                exDate = WebServiceResultSO.getProperty(_Log.decode("")).toString();
                if (exDate.contains(_Log.decode(""))) {
                    // Replacing 'T' with a space turns an ISO-style timestamp into the form
                    // jsonDateFormat parses.
                    exDate = exDate.replace('T', ' ');
                }
                appManager.Expire_Date_ = jsonDateFormat.parse(exDate);

                if (exDate.contains(_Log.decode(""))) {
                    String[] arrExDate = exDate.split(_Log.decode(""));
                    appManager.Expire_Date_Str_ = arrExDate[0].trim();

                }
            } catch (Exception ex) {
                Log.d(_Log.decode(""), _Log.decode(""));
            }
            // An expiry string containing the marker clears the parsed date, and IsExpiryApp
            // treats a null date as not expired.
            if (exDate.contains(_Log.decode("")))
            {
                appManager.Expire_Date_ = null;
            }
            // Is_Active_ is set only on an exact string match and is otherwise left at its
            // default.
            if (WebServiceResultSO.getProperty(_Log.decode("")).toString().equals("")) {
                appManager.Is_Active_ = true;
            }

            String strCreatedAt = WebServiceResultSO.getProperty(_Log.decode("")).toString();
            // When the creation time contains the marker, a date is built from the device's
            // current year, month and day fields and parsed instead.
            if (strCreatedAt.contains(_Log.decode(""))) {

                GregorianCalendar Calendar = new GregorianCalendar();
                int Year = Calendar.get(Calendar.YEAR);
                int Month = Calendar.get(Calendar.MONTH);
                int Day = Calendar.get(Calendar.DAY_OF_MONTH);

                String localDt = Year + _Log.decode("") + Month + "" + _Log.decode("") + Day + _Log.decode("");
                try {
                    appManager.Created_At_ = jsonDateFormat.parse(localDt);
                } catch (Exception ex) {
                    Log.d(_Log.decode(""), _Log.decode(""));
                }

            } else {
                try {
                    if (strCreatedAt.contains(_Log.decode(""))) {
                        strCreatedAt = strCreatedAt.replace('T', ' ');
                    }
                    appManager.Created_At_ = jsonDateFormat.parse(strCreatedAt);
                } catch (Exception ex) {
                    Log.d(_Log.decode(""), _Log.decode(""));
                }
            }

            String appVersionCodeStr = getResources().getString(R.string.app_version_code);
            int thisAppVersionCode = 0;
            if (!appVersionCodeStr.isEmpty()) {
                thisAppVersionCode = Integer.parseInt(appVersionCodeStr);
            }

            int serverAppVersionCode = 0;
            serverAppVersionCode = appManager.Version_Code_.isEmpty() == false ? Integer.parseInt(appManager.Version_Code_) : 0;
            // Only a strictly higher server code is stored, so an equal or lower code leaves the
            // previous record for showUpdateDialog.
            if (serverAppVersionCode > thisAppVersionCode) {
                appManager.update_AppMgr(appManager);
            }
        }
    }

    /**
     * Same size check as slot 1, applied to the slot 3 path and view.
     */
    public void Set_Explanation_Image_03(int downloadedFileLength,
                                         GlossaryImage image) {
        if (imageView3 != null) {
            long ContentLength = DirHelper
                    .GetFileSize(imagePath3);
            boolean isImageContentValid = (ContentLength == downloadedFileLength) ? true
                    : false;
            if (isImageContentValid && downloadedFileLength > 0
                    && image.Size_ == downloadedFileLength) {
                set_All_Image_Loaded(swipePosition, 3);
                Bitmap imagebitmap = BitmapFactory
                        .decodeFile(imagePath3);
                imageView3.setImageBitmap(imagebitmap);
                imageView3.setVisibility(View.VISIBLE);
            } else {
                // incomplete file length: delete the file so it does not stay corrupted
                DirHelper
                        .DeleteFile(imagePath3);
                imageView3.setImageBitmap(null);
                imageView3.setVisibility(View.GONE);

                showDownloadError(_Log.decode(""));
            }
        }
    }

    /**
     * Sets an icon on each of the four tab positions when the saved tab-icon option is true, and
     * clears all icons when it is false. Positions beyond 3 get no icon.
     */
    private void updateTabIcons() {
        // SHOW TAB ICON
        SharedPreferences pref = getSharedPreferences(_Log.decode("")
                , Context.MODE_PRIVATE);
        boolean boolShowTab = pref.getBoolean(_Log.decode(""), false);

        if (boolShowTab) {
            int loop = 0;
            for (int i = 0; loop < tabLayout.getTabCount(); loop++, i++) {
                if (i == 0) {
                    tabLayout.getTabAt(i).setIcon(R.drawable.ic_home);
                }
                if (i == 1) {
                    tabLayout.getTabAt(i).setIcon(R.drawable.ic_library_books);
                }
                if (i == 2) {
                    tabLayout.getTabAt(i).setIcon(R.drawable.ic_action_book);
                }
                if (i == 3) {
                    tabLayout.getTabAt(i).setIcon(R.drawable.ic_history);
                }
            }
        } else {
            int loop = 0;
            for (int i = 0; loop < tabLayout.getTabCount(); loop++, i++) {
                tabLayout.getTabAt(i).setIcon(null);
            }
        }
    }

    /**
     * Writes the app title and version from resources into the drawer header text view, joined by
     * a fixed separator.
     */
    public void SetNavLeftHeaderAppInfo() {
        Resources resources = getResources();
        String appTitle = resources.getString(R.string.app_title);
        String appVersion = resources.getString(R.string.app_version);
        TextView textView = (TextView) findViewById(R.id.tv_Nav_Left_Header_App_Info);
        textView.setText(appTitle + _Log.decode("")
                + appVersion
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_night_mode_system: {
                applyNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            }
            case R.id.menu_night_mode_day: {
                if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                    click_SwapDayNightMode(null);
                break;
            }
            case R.id.menu_night_mode_night: {
                if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO)
                    click_SwapDayNightMode(null);
                break;
            }
            case R.id.menu_night_mode_auto: {
                applyNightMode(AppCompatDelegate.MODE_NIGHT_AUTO);
                break;
            }
            case R.id.action_image_options: {
                showImageOptionsDialog();
                return true;
            }
            case android.R.id.home: {
                drawerLayout.openDrawer(Gravity.START);
                return true;
            }
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the tab-icon checkbox state and then applies it at once through updateTabIcons.
     */
    public void showTabIcons(View view) {

        SharedPreferences pref = getSharedPreferences(_Log.decode("")
                , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        CheckBox chkShowDownloadedImage = (CheckBox) view.findViewById(R.id.chk_show_tab_icon);

        Boolean boolIsShowImage = chkShowDownloadedImage.isChecked();

        editor.putBoolean(_Log.decode("")
                , boolIsShowImage).apply();

        updateTabIcons();
    }

    private void closeActivity() {

        finish();
    }

    /**
     * Installs ViewInflaterFactory on this activity's layout inflater; a factory only affects
     * views inflated after it is set.
     */
    protected void setMenuBackground() {

        getLayoutInflater().setFactory(new ViewInflaterFactory(MainActivity.this));
    }

    // PUBLIC FUNCTIONS
    public void set_All_Image_Loaded(int wordIndex, int currentLoadValue) {
        if (images.size() == currentLoadValue) {
            Glossary.GLOSSARY_LIST_SWIPE.get(wordIndex)._IsAllImageLoaded = true;
            resetDownloadState();
        }
    }

    /**
     * Shares a word to Facebook with the same internet and package checks. It stores the word in
     * shareWhatsAppWord, which the WhatsApp flow also uses, so starting one share replaces the
     * other's pending word. A missing image is fetched by FacebookImageDownloadTask.
     */
    public void click_cir_FaceBook_Share(View view) {
        if (IsInternetAvail() == false) {
            ToastHelper.ShowLongText(noInternetMessage);
            return;
        }
        if (IsPackageExist(_Log.decode("")
        ) == false) {
            ToastHelper.ShowLongText(facebookErrorMessage);
            return;
        }

        String toastMsg = preparingMessage;
        ToastHelper.ShowLongText(toastMsg);

        try {
            facebookSharePending = true;
            facebookView = view;
            CircleImageView facebookCircle = (CircleImageView) facebookView
                    .findViewById(R.id.cir_Facebook);
            String tempViewTag = facebookCircle.getTag().toString();
            shareWhatsAppWord = Glossary
                    .GetGlossaryByWord(tempViewTag);

            List<GlossaryImage> imageArrayObject = shareWhatsAppWord
                    .getImages(MainActivity.context, shareWhatsAppWord._Id);

            if (imageArrayObject != null && imageArrayObject.size() > 0) {
                facebookImage = imageArrayObject.get(0);
                String imgName = facebookImage.Name_;
                // DOWNLOAD
                boolean IsDirExist = DirHelper
                        .IsFileExist(DirHelper.SdAppDirectory_ + _Log.decode("")
                                + imgName);
                if (IsDirExist == false) {
                    String pathSWGS = _Log.decode("")
                            + imgName;
                    new FacebookImageDownloadTask(this)
                            .execute(pathSWGS);
                } else {

                    ShareFacebookApp(shareWhatsAppWord);
                }
            } else {
                // sharing works without an image too
                ShareFacebookApp(shareWhatsAppWord);
            }
        } catch (android.content.ActivityNotFoundException anfe) {
            ToastHelper.ShowLongText(facebookErrorMessage);
        }
    }

    /**
     * The tag holds the word and its encoded id; the feedback text is built from the account
     * email, phone number and that id, stored in the static feedback_url_, and ContactUsActivity
     * is opened.
     */
    public void click_cir_wrd_feedback(View view) {
        CircleImageView cirImage = (CircleImageView) view.findViewById(R.id.cir_wrd_feedback);
        String imgTag = cirImage.getTag().toString();
        String[] arr = imgTag.split(_Log.decode(""));
        String encWord_Id = arr[1];
        String word = arr[0];
        feedback_url_ = _Log.decode("")
                + acmgr.GetEmailId(MainActivity.this)
                + _Log.decode("")
                + acmgr.GetPhoneNumber(MainActivity.this)
                + _Log.decode("")
                + encWord_Id
                + _Log.decode("");

        Intent showContactUs = new Intent(MainActivity.this, ContactUsActivity.class);
        startActivity(showContactUs);
    }

    @Override
    public void onStart() {
        super.onStart();
        _WService.IS_LIVE_UI = true;
        apiClient.connect();
        Action viewAction = Action.newAction(
                _Log.decode(""),
                _Log.decode(""),
                Uri.parse(_Log.decode("")),
                Uri.parse(_Log.decode(""))
        );
        AppIndex.AppIndexApi.start(apiClient, viewAction);
    }

    /**
     * Shared by the default and email shares: it uses the first image of shareDefaultWord,
     * downloads it with DefaultShareDownloadTask when missing, and otherwise shares at once. A
     * word with no images is shared without one.
     */
    private void startDefaultShare(View view, CircleImageView shareCircle) {

        String toastMsg = preparingMessage;
        ToastHelper.ShowLongText(toastMsg);

        try {
            List<GlossaryImage> imageArrayObject = shareDefaultWord
                    .getImages(MainActivity.context, shareDefaultWord._Id);

            if (imageArrayObject != null && imageArrayObject.size() > 0) {
                defaultShareImage = imageArrayObject.get(0);
                String imgName = defaultShareImage.Name_;
                // DOWNLOAD
                boolean IsDirExist = DirHelper
                        .IsFileExist(DirHelper.SdAppDirectory_ + _Log.decode("")
                                + imgName);
                if (IsDirExist == false) {
                    String pathSWGS = _Log.decode("")
                            + imgName;
                    new DefaultShareDownloadTask(this)
                            .execute(pathSWGS);
                } else {
                    ShareDefaultShareApp(shareDefaultWord);
                }
            } else {
                // sharing works without an image too
                ShareDefaultShareApp(shareDefaultWord);
            }

        } catch (android.content.ActivityNotFoundException anfe) {
            ToastHelper.ShowLongText(defaultShareErrorMessage);
        }
    }

    /**
     * Runs after the Twitter image download, shows a Snackbar on the search box, then shares
     * shareTwitterWord.
     */
    public void SetTwitterShareDownloadProgressCompleted() {
        Snackbar.make(searchTextView, _Log.decode(""), Snackbar.LENGTH_LONG)
                .setAction(_Log.decode(""), null).show();
        ShareTwitterApp(shareTwitterWord);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        startAppInfoTask();
        _WService.IS_LIVE_UI = false;
    }

    public void click_FontSetter(View view) {
        ShowFontLevelSetterDialog();
    }

    /**
     * Copies both words and both explanations of the word named in the circle's tag to the
     * clipboard, joined by fixed separators, then confirms with a toast naming the English word.
     */
    public void click_cir_Copy_Word_Exp(View view) {
        copyView = view;
        CircleImageView cir = (CircleImageView) copyView.findViewById(R.id.cir_ExpCopy);
        String swgField = cir.getTag().toString();

        copyWord = Glossary.GetGlossaryByWord(swgField);


        ClipboardManager clipboard = (ClipboardManager) getSystemService(_Log.decode(""));

        String clipboardLabel = _Log.decode("");
        String tmpWord = copyWord._En_Word
                + _Log.decode("")
                + copyWord._Ta_Word + _Log.decode("")
                + copyWord._En_Explanation + _Log.decode("")
                + copyWord._Ta_Explanation;
        ClipData clip = ClipData.newPlainText(clipboardLabel, tmpWord);
        clipboard.setPrimaryClip(clip);

        String msg = copyWord._En_Word + _Log.decode("");
        ToastHelper.ShowLongText(msg);
    }

    // A share's image did not download: no partial image is left to be shared later
    public void SetShareDownloadFailed(GlossaryImage image) {
        DirHelper.DeleteFile(DirHelper.SdAppDirectory_ + _Log.decode("") + image.Name_);
        // Showing the error also starts the delayed reset of the download flag and progress bar.
        showDownloadError(_Log.decode(""));
    }

    /**
     * Runs after the WhatsApp image download; ShareWhatsApp still checks the pending flag, so a
     * callback after the share has already happened does nothing.
     */
    public void SetDownloadProgressCompleted() {
        Snackbar.make(searchTextView, _Log.decode(""), Snackbar.LENGTH_LONG)
                .setAction(_Log.decode(""), null).show();
        ShareWhatsApp();
    }


    /**
     * Runs AppInfoTask with a fixed argument; its result is expected to reach setAppInfo, which
     * stores a newer server record.
     */
    public void startAppInfoTask() {

        new AppInfoTask(MainActivity.this).execute(_Log.decode(""));
    }

    /**
     * Same content as the WhatsApp text but without the WhatsApp title; the fingerprint is
     * recomputed on each call.
     */
    public String GetEmailTextContent(Glossary shareWord) {
        String deviceFingerPrint = getDeviceFingerprint();

        return shareWord._En_Word
                + _Log.decode("")
                + shareWord._Ta_Word
                + _Log.decode("")
                + shareWord._En_Explanation
                + _Log.decode("")
                + shareWord._Ta_Explanation
                + _Log.decode("")
                + Utils.GET_SWG_URL_TEXT(shareWord._En_Word, _Log.decode("")
                        , _Log.decode(""))
                + _Log.decode("")
                + shareWord._Id_Enc
                + _Log.decode("")
                + deviceFingerPrint;
    }

    public void SetDownloadProgressBarLevel(int progressBarLevel) {
    }


    /**
     * Prefixes the standard try-again message, shows it, and starts the 3-second reset so a new
     * download can begin.
     */
    private void showDownloadError(String msg) {
        String finalMsg = AppSettings.DOWNLOAD_ERROR_MESSAGE_TRY_AGAIN_AFTER_SOMETIME + _Log.decode("")
                + msg;
        ToastHelper.ShowLongText(finalMsg);
        resetDownloadState();
    }

    private void setupNavigationListener(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
    }

    /**
     * Clears the busy flag and hides the progress bar 3 seconds later, not at once, so repeated
     * taps during that time are still refused.
     */
    private void resetDownloadState() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (downloadProgressBar != null) {
                    downloadProgressBar.setVisibility(View.GONE);
                }
                imageDownloadInProgress = false;
            }
        }, 3000);
    }

    boolean whatsAppSharePending = false; // TRUE, means item click action required
    boolean twitterSharePending = false;
    boolean facebookSharePending = false;
    boolean defaultSharePending = false;
    View whatsAppView = null;
    View facebookView = null;
    View twitterView = null;
    View defaultShareView = null;
    /**
     * shareWhatsAppWord serves both the WhatsApp and the Facebook flows.
     */
    Glossary shareWhatsAppWord = null, shareDefaultWord = null, shareTwitterWord = null;

    /**
     * The first image of the word being shared through each channel, set before its download
     * starts and read by the matching Share method.
     */
    GlossaryImage whatsAppImage = null, facebookImage = null, defaultShareImage = null, twitterImage = null;
    /**
     * True from the start of an explanation image request until resetDownloadState runs.
     */
    boolean imageDownloadInProgress = false;
    /**
     * Position of the current word in GLOSSARY_LIST_SWIPE, taken from the button tag; the
     * Set_Explanation_Image callbacks pass it to set_All_Image_Loaded.
     */
    int swipePosition = -1;

    /**
     * Builds the word link text and encoded id, then lets setTW_Url trim it against shareHeader's
     * length.
     */
    public String GetTwitterTextContent(Glossary shareWord) {
        String wordTitle = _Log.decode("")
                + Utils.GET_SWG_URL_TEXT(shareWord._En_Word, _Log.decode(""), _Log.decode(""))
                + _Log.decode("")
                + shareWord._Id_Enc;
        String firstEntry = setTW_Url(wordTitle, shareHeader);
        return firstEntry;
    }

    /**
     * Prepended to the Twitter text and sent as the email header; it also counts toward the
     * Twitter length limit.
     */
    String shareHeader = "";
    String twitterText = "";

    /**
     * Sends the header plus trimmed link text, with the local file of twitterImage attached, to
     * the Twitter package; launch failures are logged and shown as the Twitter error toast.
     */
    public void ShareTwitterApp(Glossary shareWord) {
        Uri uri = Uri.parse(DirHelper.SdAppDirectory_ + _Log.decode("")
                + twitterImage.Name_);
        Intent shareIntent = new Intent();
        shareIntent.setAction(_Log.decode(""));
        shareIntent.setPackage(_Log.decode(""));
        twitterText = shareHeader + GetTwitterTextContent(shareTwitterWord);

        shareIntent.putExtra(_Log.decode(""), twitterText);
        // IMAGE
        shareIntent.putExtra(_Log.decode("")
                , uri);
        shareIntent.setType(_Log.decode(""));

        // TEMPORARY PERMISSION (FOR URI ACCESS)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {

            startActivity(shareIntent);


        } catch (Exception ex) {
            Log.d(_Log.decode(""), ex.getMessage());
            ToastHelper.ShowLongText(twitterErrorMessage);
        }
    }

    /**
     * Runs only while a WhatsApp share is pending and clears the flag first, so a repeated call
     * cannot send twice. It attaches the path returned by SET_WATER_MARK for the local image, adds
     * the read-URI grant, and starts the WhatsApp intent.
     */
    public void ShareWhatsApp() {
        if (whatsAppSharePending) {
            whatsAppSharePending = false;
            String imgName = whatsAppImage.Name_;
            Uri uri = Uri.parse(GlossaryImage.SET_WATER_MARK(Uri.parse(DirHelper.SdAppDirectory_
                    + _Log.decode("") + imgName).getPath()));
            Intent shareIntent = new Intent();
            shareIntent.setAction(_Log.decode(""));
            shareIntent.setPackage(_Log.decode(""));
            shareIntent.putExtra(_Log.decode(""), GetWhatsAppTextContent(shareWhatsAppWord));
            // IMAGE
            shareIntent.putExtra(_Log.decode(""), uri);
            shareIntent.setType(_Log.decode(""));
            // TEMPORARY PERMISSION (FOR URI ACCESS)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(shareIntent);
        }
    }

    /**
     * Same size check as slot 1, applied to the slot 4 path and view.
     */
    public void Set_Explanation_Image_04(int downloadedFileLength,
                                         GlossaryImage image) {
        if (imageView4 != null) {
            long ContentLength = DirHelper
                    .GetFileSize(imagePath4);
            boolean isImageContentValid = (ContentLength == downloadedFileLength) ? true
                    : false;
            if (isImageContentValid && downloadedFileLength > 0
                    && image.Size_ == downloadedFileLength) {
                set_All_Image_Loaded(swipePosition, 4);
                Bitmap imagebitmap = BitmapFactory
                        .decodeFile(imagePath4);
                imageView4.setImageBitmap(imagebitmap);
                imageView4.setVisibility(View.VISIBLE);
            } else {
                // incomplete file length: delete the file so it does not stay corrupted
                DirHelper
                        .DeleteFile(imagePath4);
                imageView4.setImageBitmap(null);
                imageView4.setVisibility(View.GONE);

                showDownloadError(_Log.decode(""));
            }
        }
    }

    /**
     * Runs after the default-share image download, shows a Snackbar, then shares shareDefaultWord.
     */
    public void SetDefaultShareDownloadProgressCompleted() {
        Snackbar.make(searchTextView, _Log.decode("")
                , Snackbar.LENGTH_LONG)
                .setAction(_Log.decode(""), null).show();
        ShareDefaultShareApp(shareDefaultWord);
    }

    /**
     * Toast texts used by the share methods before any network or download work starts.
     */
    String noInternetMessage = "";
    String preparingMessage = "";

    /**
     * Check is the internet available.
     */
    public boolean IsInternetAvail() {
        // Reads the connectivity flag kept by _WService; only the value 1 counts as connected, so
        // the result is false until the service sets it.
        boolean haseNet = (_WService.M_IS_INTERNET_CONNECTED == 1 ? true : false);

        return haseNet;
    }

    /**
     * Selects the default-share branch in ShareDefaultShareApp; both default share entry points
     * overwrite it.
     */
    String shareType = "";
    String twitterErrorMessage = "";
    String whatsAppErrorMessage = "";
    String facebookErrorMessage = "";
    String defaultShareErrorMessage = "";

    /**
     * Scans every installed application, logging each one's package name, source directory and
     * launch intent, and returns true at the first package whose lower-cased name contains the
     * lower-cased argument. An empty argument returns false without scanning.
     */
    public boolean IsPackageExist(String appPackageName) {
        if (!appPackageName.isEmpty()) {
            final PackageManager pm = getPackageManager();
            //get a list of installed apps.
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

            for (ApplicationInfo packageInfo : packages) {
                Log.d(_Log.decode("")
                        , _Log.decode("") + packageInfo.packageName);
                Log.d(_Log.decode("")
                        , _Log.decode("") + packageInfo.sourceDir);
                Log.d(_Log.decode("")
                        , _Log.decode("") + pm.getLaunchIntentForPackage(packageInfo.packageName));
                if (packageInfo.packageName.toLowerCase().contains(appPackageName.toLowerCase())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Sets AppCompat's default night mode and recreates the activity so the new theme takes
     * effect; below Honeycomb no recreation happens.
     */
    private void applyNightMode(int nightMode) {
        AppCompatDelegate.setDefaultNightMode(nightMode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            recreate();
        }
    }

    /**
     * The app record built by setAppInfo from the last web service result.
     */
    apmgr appManager = null;
    ProgressBar downloadProgressBar = null;
}
