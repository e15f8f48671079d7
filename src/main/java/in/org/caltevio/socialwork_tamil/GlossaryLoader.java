/*
 * Fills the shared glossary caches on Glossary from the database with one group per letter, A to
 * Z. After each letter it signals the sbs owner with message 1 on owner.m_handler, and
 * owner.elapsedCount holds how many letters are done. When the group array already exists, the
 * database is skipped and 26 such messages are replayed 100 ms apart while owner.threadStarted
 * stays true. A fresh load also stores start and end calendars on the owner and shows the load
 * time as a toast on the UI thread. Any throwable ends the run with one log line.
 */
package in.org.caltevio.socialwork_tamil;

import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class GlossaryLoader implements Runnable {

    GlossaryLoader(sbs _splashActivity) {
        this.owner = _splashActivity;
    }

    final sbs owner;

    @Override
    public void run() {
        try {

            // The flat lists are created only when missing and are appended to, never cleared, and
            // whether the database is read at all depends only on the group array below.
            if (Glossary.GLOSSARY_WORD_LIST == null) Glossary.GLOSSARY_WORD_LIST = new ArrayList<>();
            if (Glossary.GLOSSARY_LIST == null) Glossary.GLOSSARY_LIST = new ArrayList<>();

            if (Glossary._glossaryGroupSparseArray == null) {


                Glossary._glossaryGroupSparseArray = new SparseArray<>();
                owner.startCalendar = Calendar.getInstance();
                int startSeconds = owner.startCalendar.get(Calendar.SECOND);

                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(owner.getBaseContext());

                try {
                    databaseAccess.open();

                    owner.elapsedCount = 0;

                    // Each group is stored under key elapsedCount, so A is 0 and Z is 25, matching
                    // the order the loop visits them.
                    for (char alphabet = 'A'; alphabet <= 'Z'; alphabet++) {

                        // The group title joins the letter with the count that getCharCount
                        // returns for it from the database.
                        GlossaryGroup glossaryGroupTemp = new GlossaryGroup(
                                Character.toUpperCase(alphabet) + _Log.decode("") + databaseAccess.getCharCount(alphabet) + _Log.decode(""));

                        glossaryGroupTemp._glossaries = new ArrayList<>();
                        glossaryGroupTemp._en_words = new ArrayList<>();
                        List<Glossary> terms = databaseAccess.getGlossaryTerms(alphabet);

                        for (int index = 0, recCount = terms.size(); index < recCount; index++) {

                            // Each term is copied field by field into a new Glossary, and that one
                            // instance is shared by the flat list and the letter's group.
                            Glossary entry = new Glossary();
                            entry._Id = terms.get(index)._Id;
                            entry._Id_Enc = terms.get(index)._Id_Enc;
                            entry._En_Word = terms.get(index)._En_Word;
                            entry._Ta_Word = terms.get(index)._Ta_Word;
                            entry._En_Explanation = terms.get(index)._En_Explanation;
                            entry._Ta_Explanation = terms.get(index)._Ta_Explanation;

                            Glossary.GLOSSARY_WORD_LIST.add(entry._En_Word);
                            Glossary.GLOSSARY_LIST.add(entry);

                            glossaryGroupTemp._glossaries.add(entry);
                            // Word lines carry a 1-based number within the letter, so the third
                            // word gets 3, joined to the word by
                            // AppSettings.WORD_LINE_NUMBER_SPLITTER.
                            glossaryGroupTemp._en_words.add((index+1) + AppSettings.WORD_LINE_NUMBER_SPLITTER + entry._En_Word);
                        }

                        Glossary._glossaryGroupSparseArray.append(owner.elapsedCount, glossaryGroupTemp);
                        owner.elapsedCount++;
                        // Sent after the count is bumped, so the handler sees 1 after A and 26
                        // after Z.
                        owner.m_handler.obtainMessage(1).sendToTarget();

                    }
                } catch (RuntimeException e) {
                    // a load that stops partway is dropped, so that the next start loads the glossary again
                    Glossary._glossaryGroupSparseArray = null;
                    Glossary.GLOSSARY_WORD_LIST = null;
                    Glossary.GLOSSARY_LIST = null;
                    // Rethrown so the outer catch logs it, and the finally below still closes the
                    // database first.
                    throw e;
                } finally {
                    databaseAccess.close();
                }

                owner.endCalendar = Calendar.getInstance();
                int endSeconds = owner.endCalendar.get(Calendar.SECOND);
                // The last figure is whole seconds from integer division of the millisecond
                // difference, so 3400 ms gives 3. The two seconds-of-minute fields are only
                // displayed, and because they wrap at 60, end can be lower than start.
                final String loadTime = _Log.decode("") + startSeconds + _Log.decode("") + endSeconds + _Log.decode("") +
                        (owner.endCalendar.getTimeInMillis() - owner.startCalendar.getTimeInMillis()) / 1000;
                // a toast needs the main thread's looper
                owner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(owner.getBaseContext(), loadTime, Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                // The replay counts 1 to 26, the same values as a real load, and stops early once
                // owner.threadStarted turns false.
                for (owner.elapsedCount = 1; (owner.elapsedCount <= 26 && owner.threadStarted); owner.elapsedCount++) {
                    owner.m_handler.obtainMessage(1).sendToTarget();
                    Thread.sleep(100);
                }
            }
        } catch (Throwable e) {
            // Catching Throwable means an interrupted sleep or a rethrown load error ends here
            // with only a log line.
            Log.e(_Log.decode(""), _Log.decode("") + e.getMessage());
        }
    }
}
