/*
 * Opens the glossary entry for the word held in the activity's placeholder. It runs only when
 * placeholder is a String. It finds that word's Glossary entry, hides the keyboard and clears the
 * search box. It then loads the list of terms that share the word's first letter and points the
 * swipe data and ExplanationFragment at the word's position in that list. Finally it selects
 * MainActivity's third tab, after the fragment has been reloaded.
 */
package in.org.caltevio.socialwork_tamil;

import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

class WordSelectRunnable implements Runnable {

    final SuggestionItemClickListener owner;

    WordSelectRunnable(SuggestionItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.activity.placeholder instanceof String) {
            int index = Glossary.GLOSSARY_WORD_LIST.indexOf(owner.activity.placeholder);

            // GLOSSARY_WORD_LIST and GLOSSARY_LIST are read with the same index, so the word and
            // its entry sit at matching positions.
            Glossary term = Glossary.GLOSSARY_LIST.get(index);

            // Only the first non-blank character counts; for example, "  Advocacy" gives 'A',
            // which becomes "a" before GetCharPos.
            char chr = term._En_Word.trim().charAt(0);

            InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(_Log.decode(""));

            imm.hideSoftInputFromWindow(owner.activity.searchTextView.getWindowToken(), 0);

            owner.activity.searchTextView.setText("");
            owner.activity.searchTextView.setCursorVisible(false);

            int alphaIndex = Utils.GetCharPos(Character.toString(chr).toLowerCase());

            // A negative result from GetCharPos means the letter has no list, so nothing is
            // reloaded and no tab is selected.
            if (alphaIndex >= 0) {
                List<Glossary> terms = Glossary.GetGlossaryListSWIPE(alphaIndex);

                int position = Glossary.GetWordPosition(terms, term._En_Word);

                Glossary.SetSwipeRefreshData(terms, position);

                ExplanationFragment.reLoadNow(position);


                if (MainActivity.tabLayout != null) {
                    try {

                        MainActivity.showFontSetterFabIcon();


                        // A missing tab at index 2 raises a NullPointerException, which is logged
                        // here and does not reach the outer catch.
                        try {
                            MainActivity.tabLayout.getTabAt(2).select();
                        } catch (NullPointerException e) {
                            Log.e(_Log.decode("") , _Log.decode(""));
                        }
                    } catch (Exception e) {
                        Log.e(_Log.decode("") , _Log.decode(""));
                    }

                }
            }
        }
    }
}
