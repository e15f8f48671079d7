/*
 * Test helper that puts the app's static state into a known start, builds a synthetic glossary in
 * memory, and starts MainActivity under Robolectric with its tab fragments already created. load
 * must run before startMain, because the activity reads the groups, flags and service URLs that
 * load sets. measure and layout then let a test size single views by hand. Words are named from
 * the letter and the index, so tests can work out the expected names with word().
 */
package in.org.caltevio.socialwork_tamil;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;
import android.util.SparseArray;
import android.view.View;

import org.robolectric.Robolectric;

import java.util.ArrayList;

/** Test data and app state shared by the tests: the glossary as the splash loader leaves it in memory. */
final class GlossaryFixture {

    /** A closed port on this machine: the app's web service calls fail at once instead of looking up AppSettings' host. */
    static final String NO_SERVER = "http://127.0.0.1:9/";

    private GlossaryFixture() {
    }

    /** The name of word {@code index} of {@code letter}; word 1 is the bare letter. */
    static String word(char letter, int index) {
        // Example: word('B', 1) is "B" and word('B', 3) is "Bword3"; index 0 gives "Bword0", which
        // is the name of each letter's first entry in load.
        return index == 1 ? String.valueOf(letter) : letter + "word" + index;
    }

    /**
     * Clears the app's static state and fills the 26 glossary groups as GlossaryLoader does, with
     * {@code wordsEach} words for each of {@code letters} and none for the other letters.
     */
    static void load(String letters, int wordsEach) {
        // Every static that the activity or the tests change is reset here, because statics can
        // outlive a single test; a field left out would carry one test's state into the next.
        Glossary.GLOSSARY_WORD_LIST = new ArrayList<>();
        Glossary.GLOSSARY_LIST = new ArrayList<>();
        Glossary.GLOSSARY_LIST_SWIPE = null;
        Glossary._glossaryGroupSparseArray = new SparseArray<>();
        Glossary.GLOSSARY_INDEX_SWIPE = 0;
        Glossary.GLOSSARY_INDEX_SWIPE_REFRESH_FONT_SETTER = 0;
        Glossary.CURRENT_ALPHABET_INDEX_ = 0;
        Glossary.CURRENT_WORD_POSITION_ = 0;
        Glossary.IS_NIGHT_MODE_ = false;
        Glossary.IS_DAY_NIGHT_MODE_SWAP_ = false;
        Glossary.IS_DAY_NIGHT_MODE_EXPLANATION_CURRENT_READING_ = false;
        AppSettings.EXPLANATION_FONT_SIZE = -1;
        AppSettings.IS_SERVICE_STARTED_WEB_THREAD = false;
        AppSettings.URL_APP_INFO_SERVICE_ = NO_SERVER;
        AppSettings.URL_NETWORK_SERVICE_ = NO_SERVER;
        AppSettings.URL_WEB_SERVICE_SWG_ASMX_LOCATION = NO_SERVER;
        _WService.M_IS_INTERNET_CONNECTED = 0;
        _WService.IS_LIVE_UI = false;
        MainActivity.feedback_url_ = "";
        // Forces day mode so every test starts from the same theme, whatever a night-mode test
        // left behind.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Ids run on across all letters rather than per letter: load("AB", 2) gives A's words ids
        // 1 and 2 and B's words ids 3 and 4.
        int id = 0;
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            // Letters missing from the string still get an empty group, so the array always holds
            // 26 groups.
            int count = letters.indexOf(letter) >= 0 ? wordsEach : 0;
            // The group label is the letter followed by its count, e.g. "A25".
            GlossaryGroup group = new GlossaryGroup(letter + "" + count + "");
            group._glossaries = new ArrayList<>();
            group._en_words = new ArrayList<>();
            for (int index = 0; index < count; index++) {
                Glossary entry = new Glossary();
                entry._Id = ++id;
                entry._Id_Enc = "enc" + id;
                entry._En_Word = word(letter, index);
                entry._Ta_Word = "சொல் " + id;
                entry._En_Explanation = "Explanation of " + entry._En_Word;
                entry._Ta_Explanation = "விளக்கம் " + id;
                Glossary.GLOSSARY_WORD_LIST.add(entry._En_Word);
                Glossary.GLOSSARY_LIST.add(entry);
                group._glossaries.add(entry);
                // The labels number from 1 while word() counts from 0, so the entry for index 0 is
                // labelled 1, then the splitter, then "Aword0".
                group._en_words.add((index + 1) + AppSettings.WORD_LINE_NUMBER_SPLITTER + entry._En_Word);
            }
            // Keyed by letter minus 'A', so 'C' is group 2; Utils.GetWordPosition looks groups up
            // by this key.
            Glossary._glossaryGroupSparseArray.append(letter - 'A', group);
        }
    }

    /**
     * Starts MainActivity as BUILD.md says (its options menu would throw on the hidden title once the
     * window is attached) and has its pager adapter create the four tab fragments, as the ViewPager
     * does once it is attached to a window.
     */
    static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class)
                .create().start().postCreate(null).resume().get();
        ViewPager pager = activity.viewPager;
        PagerAdapter adapter = pager.getAdapter();
        // Follows the call order a PagerAdapter needs: startUpdate, instantiateItem for each
        // position, then finishUpdate, after which the tests expect four fragments in the fragment
        // manager.
        adapter.startUpdate(pager);
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.instantiateItem(pager, i);
        }
        adapter.finishUpdate(pager);
        return activity;
    }

    /**
     * Exact 480 by 4000 pixel specs, tall enough for a list to lay out many rows at once.
     */
    static void measure(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    }

    /** Measures and lays out one view (a tab's list) on its own, so that its adapter binds its rows. */
    static void layout(View view) {
        measure(view);
        // Uses the same 480 by 4000 bounds that measure set, so the layout matches the measured
        // size.
        view.layout(0, 0, 480, 4000);
    }
}
