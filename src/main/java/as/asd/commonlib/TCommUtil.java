package as.asd.commonlib;

import java.util.Locale;

/**
 * Locale checks.
 */
public class TCommUtil {

    /**
     * True when the default locale is simplified Chinese: zh in Hans script, or zh without a
     * script outside Taiwan, Hong Kong and Macau.
     */
    public static boolean WTIsSimpleChinese() {
        Locale locale = Locale.getDefault();
        if (!"zh".equals(locale.getLanguage())) {
            return false;
        }
        String script = locale.getScript();
        if (script.length() > 0) {
            return "Hans".equals(script);
        }
        String country = locale.getCountry();
        return !"TW".equals(country) && !"HK".equals(country) && !"MO".equals(country);
    }
}
