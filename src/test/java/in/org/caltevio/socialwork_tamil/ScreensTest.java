/*
 * Robolectric tests drive the splash activity and the three screens opened from the drawer. setUp
 * loads two letters of three words each into the static glossary before every test. The first
 * splash test runs the real loader thread and main looper until the splash hands over to
 * MainActivity, while the second empties the glossary and runs the loader directly. The About,
 * Contact Us and Pioneers tests check, through the two helpers at the end, that each screen shows
 * Up on its action bar and finishes when Up (or About's button) is pressed.
 */
package in.org.caltevio.socialwork_tamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The splash and the screens the drawer opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        GlossaryFixture.load("AB", 3);
    }

    @Test
    public void splashCountsTheLettersAndOpensTheMainScreen() throws InterruptedException {
        // The launch intent comes from the manifest, so the splash is started exactly as the
        // launcher would start it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(sbs.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start and resume; the pause-stop-restart-resume cycle then checks
        // that returning does not start a second count.
        ActivityController<sbs> controller = Robolectric.buildActivity(sbs.class, launch).setup();
        sbs splash = controller.get();
        // back from the background while the letters are counted: they are counted once
        controller.pause().stop().restart().resume();
        // The counting runs off the main thread, so the loop alternates 10 ms sleeps with idling
        // the main looper, for up to about ten seconds, until the splash finishes; the extra 300
        // ms lets late posts run.
        for (int i = 0; i < 1000 && !splash.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        // The finished count shows in two places: the message is 26 characters long and the
        // progress bar stands at 26.
        assertEquals(26, splash.message.length());
        assertEquals(26, splash.progressBar.getProgress());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWhoseGlossaryCannotBeReadLeavesItToBeLoadedAgain() {
        // Clearing the groups first means the assertions see only what the loader leaves behind.
        Glossary._glossaryGroupSparseArray = null;
        sbs splash = Robolectric.buildActivity(sbs.class).create().get();

        // what the splash's loader thread runs; the database's name is built from hidden parts and does not open
        new GlossaryLoader(splash).run();

        // After the failed open, both the groups and GLOSSARY_LIST stay null, so a later start
        // loads them again.
        assertNull(Glossary._glossaryGroupSparseArray);
        assertNull(Glossary.GLOSSARY_LIST);
    }

    @Test
    public void aboutScreenClosesWithItsButtonAndUp() {
        GlossaryFixture.startMain();
        // Each pass builds a fresh About screen: the first closes it with the floating button and
        // the second with the toolbar's Up.
        for (int close = 0; close < 2; close++) {
            ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class);
            // create() can throw partway through, after the action bar and buttons are set up;
            // controller.get() still returns the activity, so the checks go on.
            try {
                controller.create();
            } catch (SQLiteException aboutTableCreatedByHiddenSql) {
                // the about text stops at AppDataHelper.onCreate's hidden SQL
            }
            AboutActivity about = controller.get();
            assertUpShown(about);
            if (close == 0) {
                about.findViewById(R.id.fab).performClick();
            } else {
                clickUp((Toolbar) about.findViewById(R.id.toolbar_about));
            }
            assertTrue(about.isFinishing());
        }
    }

    @Test
    public void contactUsOfflineSaysSoLoadsNothingAndClosesWithUp() {
        GlossaryFixture.startMain();
        ContactUsActivity contactUs = Robolectric.buildActivity(ContactUsActivity.class).setup().get();

        assertUpShown(contactUs);
        // Offline, the screen shows exactly one toast and never loads a URL into its web view.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf((WebView) contactUs.findViewById(R.id.wb_contact_us)).getLastLoadedUrl());
        clickUp((Toolbar) contactUs.findViewById(R.id.toolbar_contact_us));
        assertTrue(contactUs.isFinishing());
    }

    @Test
    public void pioneersScreenShowsItsPageAndClosesWithUp() {
        PioneersActivity pioneers = Robolectric.buildActivity(PioneersActivity.class).setup().get();

        assertUpShown(pioneers);
        // The Pioneers page is loaded as data, not from a URL, so getLastLoadData is what is
        // checked.
        assertNotNull(shadowOf((WebView) pioneers.findViewById(R.id.wb_pioneers)).getLastLoadData());
        clickUp((Toolbar) pioneers.findViewById(R.id.toolbar_pioneers));
        assertTrue(pioneers.isFinishing());
    }

    /**
     * Up counts as shown when DISPLAY_HOME_AS_UP is among the action bar's display options; a
     * missing support action bar fails first.
     */
    private static void assertUpShown(AppCompatActivity activity) {
        ActionBar bar = activity.getSupportActionBar();
        assertNotNull(bar);
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    /**
     * The first ImageButton child of the toolbar is taken as its Up button and clicked; a toolbar
     * without one fails the test.
     */
    private static void clickUp(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        fail("no Up button on the toolbar");
    }
}
