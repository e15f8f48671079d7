/*
 * Robolectric tests of MainActivity's main screen, each starting from a glossary with 25 words for
 * A, B and C. They drive the activity through its public fields, key handlers and menu callbacks,
 * and check the tabs and their fragments, the font dialog, night mode, the image options, the
 * drawer, the back-key sequence and the expiry check. Most checks read static fields of
 * MainActivity, Glossary, AppSettings and _WService, which the fixture resets before every test.
 */
package in.org.caltevio.socialwork_tamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs before every test, so each one gets fresh statics and the same three-letter glossary.
     */
    @Before
    public void setUp() {
        GlossaryFixture.load("ABC", 25);
    }

    @Test
    public void mainScreenShowsFourTabsHidesTheFontButtonAndStartsTheSyncService() {
        // startMain also has the pager create its four fragments, which the fragment count below
        // depends on.
        MainActivity activity = GlossaryFixture.startMain();

        assertEquals(4, MainActivity.tabLayout.getTabCount());
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
        // The font button starts hidden while the first tab is selected.
        assertEquals(View.INVISIBLE, MainActivity.floatingActionButton.getVisibility());
        assertTrue(_WService.IS_LIVE_UI);
        boolean syncServiceStarted = false;
        // Drains every started service intent, since the activity may start more than one; the
        // flag turns true if any of them targets _WService.
        for (Intent service; (service = shadowOf(activity).getNextStartedService()) != null; ) {
            syncServiceStarted |= service.getComponent() != null
                    && _WService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(syncServiceStarted);
    }

    @Test
    public void removingATabLeavesTheOtherTabsTheirFragments() {
        MainActivity activity = GlossaryFixture.startMain();
        ViewPager pager = activity.viewPager;
        FragmentTabAdapter adapter = activity.pagerAdapter;
        // Keeps the fragment at position 2 so the test can show that the adapter keeps this same
        // instance after the removal instead of building a new one.
        Fragment third = adapter.getItem(2);

        adapter.removeTab(1);
        // Runs the queued fragment transaction, so the removal has taken effect before the pager
        // instantiates pages again.
        activity.getSupportFragmentManager().executePendingTransactions();
        adapter.startUpdate(pager);
        // The old third fragment is now at position 1, and assertSame shows that the adapter
        // returns the existing instance there.
        assertSame(third, adapter.instantiateItem(pager, 1));
        adapter.finishUpdate(pager);

        assertEquals(3, adapter.getCount());
        // getItemPosition reports the new index 1 instead of dropping the page, which lets a
        // ViewPager move the page rather than destroy it.
        assertEquals(1, adapter.getItemPosition(third));
    }

    @Test
    public void fontSliderSetsTheExplanationFontSizeAndKeepsIt() {
        MainActivity activity = GlossaryFixture.startMain();
        // Made visible by hand because the button starts hidden on the first tab.
        MainActivity.floatingActionButton.setVisibility(View.VISIBLE);
        MainActivity.floatingActionButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The button stays hidden while the dialog is open.
        assertEquals(View.INVISIBLE, MainActivity.floatingActionButton.getVisibility());
        SeekBar slider = findSeekBar(dialog.getWindow().getDecorView());
        // Setting progress 6 fires the slider's listener, which sets the size to 16, stores it and
        // shows the button again.
        slider.setProgress(6);

        assertEquals(16, AppSettings.EXPLANATION_FONT_SIZE);
        assertEquals(View.VISIBLE, MainActivity.floatingActionButton.getVisibility());
        // The size is stored as the string "16", not as an int.
        assertEquals("16", activity.getSharedPreferences("", Context.MODE_PRIVATE).getString("", ""));

        // what the next MainActivity.onCreate reads back
        AppSettings.EXPLANATION_FONT_SIZE = -1;
        // The static was cleared to -1 just above, so this call can get 16 only from the stored
        // preference.
        activity.SetExplanationFontSize();
        assertEquals(16, AppSettings.EXPLANATION_FONT_SIZE);
    }

    @Test
    public void nightItemSwitchesToNightModeAndRecreatesTheScreen() {
        MainActivity activity = GlossaryFixture.startMain();

        // Runs whatever startup left queued, so the isIdle checks below see only what the menu
        // items post.
        ShadowLooper.idleMainLooper();
        // the day item in day mode keeps the day
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_night_mode_day));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse(Glossary.IS_DAY_NIGHT_MODE_SWAP_);
        // The looper is still idle, so choosing the mode already in effect queued no recreation.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        // Choosing night while in day mode sets the default night mode, the night flag and the
        // swap flag, and queues a recreation of the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_night_mode_night));

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(Glossary.IS_NIGHT_MODE_);
        assertTrue(Glossary.IS_DAY_NIGHT_MODE_SWAP_);
        // the recreation is queued; running it lays the new screen out, which stops at the mosaic's
        // hidden picture names (MosaicFragment.getResourceID)
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void optionsMenuChecksTheCurrentNightMode() {
        MainActivity activity = GlossaryFixture.startMain();
        // A PopupMenu's Menu serves as a standalone container for the inflated settings menu.
        Menu menu = new PopupMenu(activity, new View(activity)).getMenu();
        activity.getMenuInflater().inflate(R.menu.settings_actions, menu);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        // onPrepareOptionsMenu reads the current default night mode on each call and checks the
        // matching item.
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_night_mode_night).isChecked());

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO);
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_night_mode_auto).isChecked());
        // After switching to auto, the night item is no longer checked.
        assertFalse(menu.findItem(R.id.menu_night_mode_night).isChecked());
    }

    @Test
    public void imageOptionsDialogShowsAndHidesTheTabIcons() {
        MainActivity activity = GlossaryFixture.startMain();

        // The dialog's checkboxes are found through the dialog that this item showed last.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_image_options));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        CheckBox tabIcons = (CheckBox) dialog.findViewById(R.id.chk_show_tab_icon);
        // The first click adds icons to all four tabs and the second removes them, which shows
        // that the box starts unchecked.
        tabIcons.performClick();
        for (int i = 0; i < 4; i++) {
            assertNotNull(MainActivity.tabLayout.getTabAt(i).getIcon());
        }
        tabIcons.performClick();
        for (int i = 0; i < 4; i++) {
            assertNull(MainActivity.tabLayout.getTabAt(i).getIcon());
        }

        CheckBox onlineImages = (CheckBox) dialog.findViewById(R.id.chk_show_online_image);
        onlineImages.performClick();
        // Each of the two image checkboxes stores true in shared preferences when clicked.
        assertTrue(activity.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("", false));
        CheckBox downloadedImages = (CheckBox) dialog.findViewById(R.id.chk_show_downloaded_image);
        downloadedImages.performClick();
        assertTrue(activity.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("", false));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        MainActivity activity = GlossaryFixture.startMain();
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nav_view);
        // Drawer items and the screens they are expected to start, paired by index.
        int[] items = {R.id.nav_contact_us, R.id.nav_about, R.id.nav_pioneers};
        Class<?>[] screens = {ContactUsActivity.class, AboutActivity.class, PioneersActivity.class};

        for (int i = 0; i < items.length; i++) {
            activity.drawerLayout.openDrawer(GravityCompat.START);
            // Lays out the navigation view by hand, since nothing attaches it to a window.
            navigation.layout(0, 0, 300, 800);
            assertTrue(activity.drawerLayout.isDrawerVisible(GravityCompat.START));

            // Fires the item as a tap would, which starts its screen and begins closing the
            // drawer.
            navigation.getMenu().performIdentifierAction(items[i], 0);

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The drawer closes with an animation, so frames of 16 ms looper time plus
            // computeScroll are run until it is hidden, at most 100 frames, about 1.6 seconds.
            for (int frame = 0; frame < 100 && activity.drawerLayout.isDrawerVisible(GravityCompat.START); frame++) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                activity.drawerLayout.computeScroll();
            }
            assertFalse(activity.drawerLayout.isDrawerVisible(GravityCompat.START));
        }
    }

    @Test
    public void backKeyStepsBackThroughTheTabsThenLeavesOnTheSecondPress() {
        MainActivity activity = GlossaryFixture.startMain();
        // Starts from the last of the four tabs.
        MainActivity.tabLayout.getTabAt(3).select();

        // Each back press on a tab after the first moves one tab left and is consumed; the font
        // button is visible on tab 2 and hidden on tab 1.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
        assertEquals(2, MainActivity.tabLayout.getSelectedTabPosition());
        assertEquals(View.VISIBLE, MainActivity.floatingActionButton.getVisibility());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
        assertEquals(1, MainActivity.tabLayout.getSelectedTabPosition());
        assertEquals(View.INVISIBLE, MainActivity.floatingActionButton.getVisibility());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
        assertEquals(0, MainActivity.tabLayout.getSelectedTabPosition());

        // On the first tab the first back press is not consumed: it only arms backPressedOnce, and
        // the next press finishes the activity.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
        assertTrue(activity.backPressedOnce);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPressArmsTheExitForTwoSeconds() {
        MainActivity activity = GlossaryFixture.startMain();

        activity.onBackPressed();
        // 1900 ms of looper time leaves the flag armed; another 100 ms, 2000 ms in all, runs the
        // delayed reset, and the activity stays open.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertTrue(activity.backPressedOnce);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(activity.backPressedOnce);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void menuKeyOpensAndClosesTheDrawerAndBackClosesIt() {
        MainActivity activity = GlossaryFixture.startMain();

        // The menu key toggles the drawer: the first press opens it and the second closes it.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));

        activity.drawerLayout.openDrawer(GravityCompat.START);
        // With the drawer open, back closes it and is consumed without arming the exit.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.backPressedOnce);
    }

    @Test
    public void appExpiresOnlyAfterItsExpiryDay() {
        MainActivity activity = GlossaryFixture.startMain();
        // A new apmgr, before any expiry date is assigned, does not count as expired.
        apmgr info = new apmgr();
        assertFalse(activity.IsExpiryApp(activity.getResources(), info));

        Calendar day = Calendar.getInstance();
        // Boundary cases in turn: today is not expired, yesterday is, yesterday plus two months is
        // not, and that date moved two years back is.
        info.Expire_Date_ = day.getTime();
        assertFalse(activity.IsExpiryApp(activity.getResources(), info));
        day.add(Calendar.DAY_OF_MONTH, -1);
        info.Expire_Date_ = day.getTime();
        assertTrue(activity.IsExpiryApp(activity.getResources(), info));
        day.add(Calendar.MONTH, 2);
        info.Expire_Date_ = day.getTime();
        assertFalse(activity.IsExpiryApp(activity.getResources(), info));
        day.add(Calendar.YEAR, -2);
        info.Expire_Date_ = day.getTime();
        assertTrue(activity.IsExpiryApp(activity.getResources(), info));
    }

    /**
     * A new back key-down event for each press.
     */
    private static KeyEvent back() {
        return new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    }

    /**
     * Depth-first search of the dialog's view tree for the first SeekBar; returns null when there
     * is none.
     */
    private static SeekBar findSeekBar(View view) {
        if (view instanceof SeekBar) {
            return (SeekBar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SeekBar found = findSeekBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
