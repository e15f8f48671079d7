package in.org.caltevio.socialwork_tamil;

import java.util.List;

public class GlossaryGroup {
    public List<Glossary> _gls=null;
    public List<String> _en_words =null;

    public String string;

    public GlossaryGroup(String string) {
        this.string = string;

    }
}
