/*
 * One titled group of terms, kept as two parallel lists: the terms and their numbered English
 * words, with matching indexes.
 */
package in.org.caltevio.socialwork_tamil;

import java.util.List;

public class GlossaryGroup {
    public List<Glossary> _glossaries=null;
    public List<String> _en_words =null;

    public String title;

    public GlossaryGroup(String title) {
        this.title = title;

    }

    // An updated term takes the place (and word number) of the one with its id, a new one goes at the end
    public void putGlossary(Glossary glossary) {
        // Both lists must be set before this is called. Example: with 3 terms and a new id, index
        // ends at 3, so the word is numbered 4 and appended. A matching id at index 1 replaces
        // entry 1 with number 2.
        int index = 0;
        while (index < _glossaries.size() && !_glossaries.get(index)._Id.equals(glossary._Id))
            index++;
        String numberedWord = (index + 1) + AppSettings.WORD_LINE_NUMBER_SPLITTER + glossary._En_Word;
        if (index < _glossaries.size()) {
            _glossaries.set(index, glossary);
            _en_words.set(index, numberedWord);
        } else {
            _glossaries.add(glossary);
            _en_words.add(numberedWord);
        }
    }
}
