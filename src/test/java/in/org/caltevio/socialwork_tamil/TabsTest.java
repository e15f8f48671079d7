/*
 * Robolectric tests drive the four tabs of MainActivity over glossaries built by GlossaryFixture.
 * They cover the mosaic tab's letter cards, the index tab's expandable letter sections, the
 * explanation tab's paged list with loading and refreshing, the recent tab, and the search box's
 * suggestions. Much of the state these checks read is static: the tab layout, the index adapter,
 * the explanation list and adapter, and Glossary's current word and lists. Each test therefore
 * loads its glossary and starts the activity before touching that state. showIndex bundles this
 * setup for the index tab and lays its list out, so its rows exist as children.
 */
package in.org.caltevio.socialwork_tamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteException;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Loading every letter gives the mosaic one card per letter, in this order.
     */
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @Test
    public void mosaicCardsCountEachLetterAndOpenThatLetterInTheIndex() {
        GlossaryFixture.load(ALPHABET, 2);
        MainActivity activity = GlossaryFixture.startMain();
        MosaicFragment mosaic = (MosaicFragment) activity.pagerAdapter.getItem(0);

        // With 26 letters the adapter holds 26 rows, all in the card section at position 0, each
        // titled with its letter and subtitled with its word count of 2.
        assertEquals(26, mosaic.sectionAdapter.getItemCount());
        WordSection cards = (WordSection) mosaic.sectionAdapter.getSectionForPosition(0);
        for (int i = 0; i < 26; i++) {
            assertEquals(String.valueOf(ALPHABET.charAt(i)), cards.items.get(i).getTitle());
            assertEquals("2", cards.items.get(i).getSubtitle());
        }

        // the listener that binding a card sets (binding stops before it, at the hidden picture name)
        new SectionHeaderClickListener(cards, 3).onClick(new View(activity));

        // Tapping card 3 moves the pager to tab 1, the index.
        assertEquals(1, MainActivity.tabLayout.getSelectedTabPosition());
        Set<IndexSection> expanded = new HashSet<>();
        // Every row is visited and its owning section collected if expanded, so the set counts
        // distinct sections.
        for (int position = 0; position < IndexFragment.sectionAdapter.getItemCount(); position++) {
            IndexSection section = (IndexSection) IndexFragment.sectionAdapter.getSectionForPosition(position);
            if (section.sectionExpanded) {
                expanded.add(section);
            }
        }
        // Only D, the letter at index 3, is expanded, and its two words join the 26 headers to
        // make 28 rows.
        assertEquals(1, expanded.size());
        assertEquals("D", expanded.iterator().next().headerTitle);
        assertEquals(26 + 2, IndexFragment.sectionAdapter.getItemCount());
    }

    /** The index tab's list, laid out, for three words in each of {@code letters}. */
    private static RecyclerView showIndex(String letters) {
        GlossaryFixture.load(letters, 3);
        MainActivity activity = GlossaryFixture.startMain();
        // The index fragment's view is the RecyclerView itself.
        RecyclerView index = (RecyclerView) activity.pagerAdapter.getItem(1).getView();
        // Without a layout pass the list has no child rows to count or click.
        GlossaryFixture.layout(index);
        return index;
    }

    @Test
    public void indexHeaderTapExpandsAndCollapsesItsLetter() {
        RecyclerView index = showIndex("ABD");
        // All three letters start collapsed with one header row each, and D's header is the third.
        assertEquals(3, index.getChildCount());
        assertEquals("D", ((TextView) index.getChildAt(2).findViewById(R.id.tvTreeViewHeader)).getText().toString());

        // Tapping A's header and laying out again puts A's three words between the headers (3 + 3
        // = 6 rows); the word rows are plain TextViews, and the arrow turns to -90 degrees.
        index.getChildAt(0).performClick();
        GlossaryFixture.layout(index);
        assertEquals(6, index.getChildCount());
        assertEquals("2A", ((TextView) index.getChildAt(2)).getText().toString());
        assertEquals(-90f, index.getChildAt(0).findViewById(R.id.imgArrow).getRotation(), 0f);

        // A second tap collapses A back to three header rows.
        index.getChildAt(0).performClick();
        GlossaryFixture.layout(index);
        assertEquals(3, index.getChildCount());
    }

    @Test
    public void indexWordTapShowsTheExplanationTab() {
        RecyclerView index = showIndex("AB");
        // Expanding B at row 1 puts its words at rows 2 to 4, so row 4 is B's third word, at index
        // 2.
        index.getChildAt(1).performClick();
        GlossaryFixture.layout(index);

        try {
            index.getChildAt(4).performClick();
        } catch (SQLiteException recentTableCreatedByHiddenSql) {
            // recording the recent word stops at AppDataHelper.onCreate's hidden SQL
        }

        // The current word, the tab switch and the floating button are all set before the
        // recent-word write throws, so they hold after the catch.
        assertEquals(2, Glossary.CURRENT_WORD_POSITION_);
        assertEquals(2, MainActivity.tabLayout.getSelectedTabPosition());
        assertEquals(View.VISIBLE, MainActivity.floatingActionButton.getVisibility());
    }

    @Test
    public void explanationsLoadAPageThenMoreOnScrollAndStopRefreshing() {
        // 25 words per letter gives more than one page to scroll through.
        GlossaryFixture.load("AB", 25);
        MainActivity activity = GlossaryFixture.startMain();
        ExplanationFragment explanations = (ExplanationFragment) activity.pagerAdapter.getItem(2);
        // the current word is highlighted with hidden colours; keep it off the first page
        Glossary.CURRENT_WORD_POSITION_ = 24;

        // what the tab does when first shown
        Glossary.GLOSSARY_LIST_SWIPE = Glossary._glossaryGroupSparseArray.get(0)._glossaries;
        ExplanationFragment.loadData();
        // The first load holds SWIPE_PRE_DATA_COUNT_ + 1 rows, and the first row shows the first A
        // word led by 1.
        assertEquals(ExplanationFragment.SWIPE_PRE_DATA_COUNT_ + 1, ExplanationFragment.mAdapter.getItemCount());

        GlossaryFixture.layout(ExplanationFragment.mRecyclerView);
        assertEquals("1" + GlossaryFixture.word('A', 0),
                ((TextView) ExplanationFragment.mRecyclerView.getChildAt(0).findViewById(R.id.tv_En_Word_)).getText().toString());
        final List<String> inserted = new ArrayList<>();
        // The observer records each insertion as start+count, so the test can check where the next
        // page went.
        ExplanationFragment.mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        // Two seconds of main-looper time let the load that follows the layout add the loading
        // row, remove it and insert the next words.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // For example, with 9 and 10 as the two counts, the list grows from 10 rows to 21.
        int loaded = ExplanationFragment.SWIPE_PRE_DATA_COUNT_ + 1 + ExplanationFragment.SWIPE_DATA_COUNT_INCREMENT_ + 1;
        assertEquals(loaded, ExplanationFragment.mAdapter.getItemCount());
        // the loading row comes and goes, then the next page is inserted after the first
        assertEquals((ExplanationFragment.SWIPE_PRE_DATA_COUNT_ + 1) + "+" + (ExplanationFragment.SWIPE_DATA_COUNT_INCREMENT_ + 1),
                inserted.get(inserted.size() - 1));
        // The last loaded row is the very object at that index of GLOSSARY_LIST_SWIPE, so pages
        // are taken from it in order.
        assertSame(Glossary.GLOSSARY_LIST_SWIPE.get(loaded - 1), ExplanationFragment.mAdapter.items.get(loaded - 1));

        // The refreshing stops exactly two seconds after onRefresh: it is still on at 1999 ms and
        // off at 2000 ms.
        ExplanationFragment.swipeRefresh.setRefreshing(true);
        explanations.onRefresh();
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertTrue(ExplanationFragment.swipeRefresh.isRefreshing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertFalse(ExplanationFragment.swipeRefresh.isRefreshing());
    }

    @Test
    public void recentTabIsEmptyWhenTheRecentTableCannotBeRead() {
        GlossaryFixture.load("AB", 3);
        MainActivity activity = GlossaryFixture.startMain();
        RecyclerView recent = (RecyclerView) activity.pagerAdapter.getItem(3).getView();

        // With the recent table unreadable, the adapter is simply left empty.
        assertEquals(0, recent.getAdapter().getItemCount());
    }

    @Test
    public void pickingASuggestionKeepsItAsTheChosenWord() {
        GlossaryFixture.load("AB", 3);
        MainActivity activity = GlossaryFixture.startMain();
        // A ListView wrapping the search box's own adapter stands in for the drop-down, and the
        // click handler reads from it.
        ListView suggestions = new ListView(activity);
        suggestions.setAdapter(activity.searchTextView.getAdapter());
        activity.searchTextView.setText("Bw");

        // Picking position 1 keeps B's third word as the placeholder, and the cursor sits at 2,
        // the length of "Bw".
        activity.searchTextView.getOnItemClickListener().onItemClick(suggestions, null, 1, 1);

        assertEquals(GlossaryFixture.word('B', 2), activity.placeholder);
        assertEquals(2, activity.searchTextView.getSelectionStart());
    }
}
