package in.org.caltevio.socialwork_tamil;

import java.util.List;

public class glsgrp {
    public List<gls> _gls=null;
    public List<String> _en_words =null;

    public String string;

    public glsgrp(String string) {
        this.string = string;

    }
}
