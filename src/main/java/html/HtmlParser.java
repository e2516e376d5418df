package html;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Parses an HTML fragment (jsoup) and hands back its body.
 */
public final class HtmlParser {

    private HtmlParser() {
    }

    public static Element parse(String html) {
        return Jsoup.parseBodyFragment(html == null ? "" : html).body();
    }
}
