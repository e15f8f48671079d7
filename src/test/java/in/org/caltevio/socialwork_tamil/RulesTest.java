/*
 * Robolectric tests pin down the basic rules the app relies on. They cover how the sectioned
 * adapter numbers and types its rows across expanded and collapsed sections, and how the word
 * helpers find words in the fixture glossary's letter groups. They also check how the directory
 * helper sees file size and deletion, where the share image would be written, and how the
 * explanation adapter adds and drops its loading row. Most tests build their own objects, but the
 * word test first loads the shared static glossary through GlossaryFixture, and its lookups read
 * that state.
 */
package in.org.caltevio.socialwork_tamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * TemporaryFolder gives each test a fresh directory that JUnit deletes afterwards, so the
     * image file never outlives its test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sectionedAdapterLaysSectionsOutOneAfterAnother() {
        MosaicFragment mosaic = new MosaicFragment();
        List<ListItemData> cards = Arrays.asList(new ListItemData(mosaic, "A", "1"), new ListItemData(mosaic, "B", "2"));
        IndexSection letterA = new IndexSection(null, "A", Arrays.asList("1A", "2Ab", "3Ac"));
        IndexSection letterB = new IndexSection(null, "B", Arrays.asList("1B", "2Bb"));
        letterA.sectionExpanded = true;
        SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter();
        adapter.addSection(new WordSection(mosaic, "", cards));
        adapter.addSection(letterA);
        adapter.addSection(letterB);
        // SectionSpanSizeLookup reads the adapter from the fragment, so the adapter must be
        // attached to mosaic before getSpanSize is called below.
        mosaic.sectionAdapter = adapter;

        // cards 0-1, A's header 2 and words 3-5, B's header 6 (collapsed)
        assertEquals(7, adapter.getItemCount());
        // Type 0 is a header row and 1 an item row, matching the row layout described in the
        // comment above.
        int[] types = {1, 1, 0, 1, 1, 1, 0};
        for (int position = 0; position < types.length; position++) {
            assertEquals(types[position], adapter.getSectionItemViewType(position));
        }
        // getSectionPosition gives the index inside the row's own section: row 1 is the second
        // card (index 1), and row 5 is A's third word (header at 2, words at 3, 4, 5, so index 2).
        assertEquals(1, adapter.getSectionPosition(1));
        assertSame(letterA, adapter.getSectionForPosition(2));
        assertEquals(2, adapter.getSectionPosition(5));
        assertSame(letterB, adapter.getSectionForPosition(6));
        // A header spans both grid columns and a word spans one, so the header at 2 gives 2 and
        // the word at 3 gives 1.
        assertEquals(2, new SectionSpanSizeLookup(mosaic).getSpanSize(2));
        assertEquals(1, new SectionSpanSizeLookup(mosaic).getSpanSize(3));

        // The flags change with no notify call, yet the counts follow at once: 2 cards, A's
        // header, B's header and B's 2 words make 6 rows, which puts B's header at 3 and its
        // second word (index 1) at 5.
        letterA.sectionExpanded = false;
        letterB.sectionExpanded = true;
        assertEquals(6, adapter.getItemCount());
        assertSame(letterB, adapter.getSectionForPosition(3));
        assertEquals(1, adapter.getSectionPosition(5));
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void sectionedAdapterHasNoSectionPastItsLastItem() {
        // A single collapsed section shows only its header, so position 0 is the last row and
        // position 1 runs off the end.
        SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter();
        adapter.addSection(new IndexSection(null, "A", Arrays.asList("1A")));
        adapter.getSectionForPosition(1);
    }

    @Test
    public void wordHelpersFindWordsInTheirGroups() {
        // Loads letters A and B with three words each into the static glossary that every lookup
        // below reads.
        GlossaryFixture.load("AB", 3);

        assertEquals('A', Utils.GetFirstCharFromString("Abc"));
        assertEquals(Utils.NullChar, Utils.GetFirstCharFromString(""));
        // The second argument selects group 1, the B group: B's third word is found at index 2,
        // and an A word is absent there and gives -1.
        assertEquals(2, Utils.GetWordPosition(GlossaryFixture.word('B', 2), 1));
        assertEquals(-1, Utils.GetWordPosition(GlossaryFixture.word('A', 2), 1));
        // the letters' names are hidden strings: only the empty name has a group
        assertEquals(0, Utils.GetCharPos(""));
        assertEquals(-1, Utils.GetCharPos('a'));

        // GLOSSARY_LIST_SWIPE is pointed at the B group before the lookups, and then an A word
        // comes back null and an unknown word gives -1.
        Glossary.GLOSSARY_LIST_SWIPE = Glossary.GetGlossaryListSWIPE(1);
        assertSame(Glossary._glossaryGroupSparseArray.get(1)._glossaries.get(1), Glossary.GetGlossaryByWord("B"));
        assertNull(Glossary.GetGlossaryByWord(GlossaryFixture.word('A', 0)));
        assertEquals(2, Glossary.GetWordPosition(Glossary.GLOSSARY_LIST_SWIPE, GlossaryFixture.word('B', 2)));
        assertEquals(-1, Glossary.GetWordPosition(Glossary.GLOSSARY_LIST_SWIPE, "missing"));
    }

    @Test
    public void fileChecksSeeSizeAndDeletion() throws Exception {
        File image = folder.newFile("image.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});

        // The three bytes just written give a size of 3, and once the file is deleted the size
        // check answers -1 for the absent file.
        assertTrue(DirHelper.IsFileExist(image.getPath()));
        assertEquals(3, DirHelper.GetFileSize(image.getPath()));
        assertFalse(DirHelper.DeleteFile(image.getPath()));
        assertFalse(DirHelper.IsFileExist(image.getPath()));
        assertEquals(-1, DirHelper.GetFileSize(image.getPath()));
    }

    @Test
    public void shareImageIsNamedInTheCacheFolderAndAnUnwrittenOneIsNotReported() {
        // Robolectric's application context supplies the cache directory that the name is built
        // from.
        Context context = RuntimeEnvironment.getApplication();
        // the name's hidden parts are empty, so the name is the cache folder itself, which takes no image
        assertEquals(context.getCacheDir().getPath() + File.separator, new Glossary().getCacheDirSaveImageName(context));
        // Because the name is a directory, no image file results, and an empty string comes back
        // instead of a path.
        assertEquals("", new Glossary().getWhatsAppImage(context, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void explanationAdapterAddsAndRemovesItsLoadingRow() {
        // A null argument is enough here, since only counts, view types and holder creation are
        // exercised.
        ExplanationAdapter adapter = new ExplanationAdapter(null);
        List<Glossary> words = new ArrayList<>();
        words.add(new Glossary());
        adapter.addAll(words);

        // The loading row arrives through the main looper, so the looper is idled before counting:
        // the word is type 1 and the trailing loading row is type 0, which onCreateViewHolder
        // turns into a ProgressViewHolder.
        adapter.setProgressMore(true);
        ShadowLooper.idleMainLooper();
        assertEquals(2, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));
        assertTrue(adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0)
                instanceof ProgressViewHolder);

        // Removing the loading row takes effect without idling the looper, which leaves only the
        // one word.
        adapter.setProgressMore(false);
        assertEquals(1, adapter.getItemCount());
    }
}
