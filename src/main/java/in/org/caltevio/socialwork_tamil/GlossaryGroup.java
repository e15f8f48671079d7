package in.org.caltevio.socialwork_tamil;

import java.util.List;

public class GlossaryGroup {
    public List<Glossary> _glossaries=null;
    public List<String> _en_words =null;

    public String title;

    public GlossaryGroup(String title) {
        this.title = title;

    }
}
