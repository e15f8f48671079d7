/*
 * Robolectric tests tap the buttons on rows of the explanation tab: copy, show with images, the
 * three share buttons, the default share download and feedback. showExplanations loads two letters
 * of 25 words each and starts MainActivity. It then fills and lays out the explanation list from
 * the A group and clears the activities MainActivity started, so every test begins with visible
 * rows and nothing pending. Each test finds a row's buttons through button and then checks the
 * state the activity keeps: copyWord, the image-download flag and progress bar, the pending-share
 * flags or feedback_url_.
 */
package in.org.caltevio.socialwork_tamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/** The buttons on a word of the explanation tab. */
@RunWith(RobolectricTestRunner.class)
public class WordButtonsTest {

    private MainActivity activity;

    @Before
    public void showExplanations() {
        GlossaryFixture.load("AB", 25);
        activity = GlossaryFixture.startMain();
        // the current word is highlighted with hidden colours; keep it off the first page
        Glossary.CURRENT_WORD_POSITION_ = 24;
        Glossary.GLOSSARY_LIST_SWIPE = Glossary._glossaryGroupSparseArray.get(0)._glossaries;
        ExplanationFragment.loadData();
        GlossaryFixture.layout(ExplanationFragment.mRecyclerView);
        // MainActivity.onCreate asked for its permissions
        shadowOf(activity).clearNextStartedActivities();
    }

    private View button(int row, int id) {
        // Rows are children of the laid-out list, so row 2 is the third word shown.
        return ExplanationFragment.mRecyclerView.getChildAt(row).findViewById(id);
    }

    @Test
    public void copyButtonTakesItsWord() {
        try {
            // The word is stored before the clipboard is reached, so copyWord is set even though
            // the call throws.
            activity.click_cir_Copy_Word_Exp(button(2, R.id.cir_ExpCopy));
        } catch (NullPointerException hiddenClipboardServiceName) {
            // getSystemService(_Log.decode("")) gives no clipboard
        }

        assertSame(Glossary.GLOSSARY_LIST_SWIPE.get(2), activity.copyWord);
    }

    @Test
    public void imageButtonWithoutImagesLetsTheProgressGoAndRefusesASecondTapMeanwhile() {
        View first = button(1, R.id.cir_ExpWithImage);
        View second = button(3, R.id.cir_ExpWithImage);

        // The first tap marks a download in progress, shows the progress bar and hides the tapped
        // button.
        first.performClick();
        assertTrue(activity.imageDownloadInProgress);
        assertEquals(View.VISIBLE, activity.downloadProgressBar.getVisibility());
        assertEquals(View.INVISIBLE, first.getVisibility());

        // A second tap during the download is refused: its button stays visible, and
        // expWithImageButton still holds the first.
        second.performClick();
        assertEquals(View.VISIBLE, second.getVisibility());
        assertSame(first, activity.expWithImageButton);

        // With no images for the word, three seconds of looper time end the progress, clearing the
        // flag and hiding the bar.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(activity.imageDownloadInProgress);
        assertEquals(View.GONE, activity.downloadProgressBar.getVisibility());
    }

    @Test
    public void shareButtonsStartNothingOfflineOrWithoutTheShareApp() {
        int[] buttons = {R.id.cir_Whatsapp, R.id.cir_Twitter, R.id.cir_Facebook};
        // Each share button is tapped both offline (0) and online (1); neither case starts an
        // activity or leaves a share pending.
        for (int connected = 0; connected <= 1; connected++) {
            _WService.M_IS_INTERNET_CONNECTED = connected;
            for (int id : buttons) {
                button(2, id).performClick();
            }
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.whatsAppSharePending || activity.twitterSharePending || activity.facebookSharePending);
        }
    }

    @Test
    public void defaultShareSharesTheDownloadedImageAndReportsAFailedDownload() throws Exception {
        // The local server answers any path with four bytes that stand in for the image.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] image = {1, 2, 3, 4};
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        server.start();
        activity.shareDefaultWord = Glossary.GLOSSARY_LIST_SWIPE.get(2);
        activity.defaultShareImage = new GlossaryImage();
        activity.defaultShareImage.Name_ = "share.png";
        // The download is expected at the app directory followed by the image's name.
        File image = new File(DirHelper.SdAppDirectory_ + activity.defaultShareImage.Name_);
        try {
            // get() waits for the background download, so the file is complete before its size is
            // checked; sharing then happens when the main looper is idled.
            new DefaultShareDownloadTask(activity).execute("http://127.0.0.1:" + server.getAddress().getPort() + "/share.png").get();
            assertEquals(4, image.length());
            try {
                ShadowLooper.idleMainLooper();
                fail("the downloaded image was not shared");
            } catch (IllegalArgumentException hiddenFingerprintKey) {
                // sharing reaches the share text, whose device fingerprint is encrypted with a hidden (empty) key
            }

            // The file is removed so the test can check that the failing download leaves none
            // behind.
            image.delete();
            int toasts = ShadowToast.shownToastCount();
            // Nothing answers at NO_SERVER, so the download fails: nothing is shared or written,
            // and one more toast reports it.
            new DefaultShareDownloadTask(activity).execute(GlossaryFixture.NO_SERVER + "share.png").get();
            ShadowLooper.idleMainLooper();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(image.exists());
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void feedbackButtonOpensTheContactPageForTheWord() {
        Context context = RuntimeEnvironment.getApplication();
        // Both permissions are granted so the feedback button can read the account name and phone
        // number into the URL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(context)).addAccount(new Account("reader@example.org", "com.example"));
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("5550100");

        button(1, R.id.cir_wrd_feedback).performClick();

        // the hidden separators are empty: the word id is the tag's second character
        String tag = button(1, R.id.cir_wrd_feedback).getTag().toString();
        // The URL joins the account name, the line number and the word id.
        assertEquals("reader@example.org" + "5550100" + tag.charAt(1), MainActivity.feedback_url_);
        // The feedback page opens in ContactUsActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), started.getComponent().getClassName());
    }
}
