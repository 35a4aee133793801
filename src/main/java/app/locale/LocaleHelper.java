/*
 * Compares two locales loosely: equal locales match and different languages never do. The two
 * pseudo-locales match nothing but themselves. Otherwise the likely script decides, or the country
 * when no script is known.
 */
package app.locale;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class LocaleHelper
{
    public static final Locale[] PSEUDO_LOCALES;
    
    static {
        PSEUDO_LOCALES = new Locale[] { new Locale("en", "XA"), new Locale("ar", "XB") };
    }
    
    public static Locale forLanguageTag(final String s) {
        return Locale.forLanguageTag(s);
    }
    
    public static boolean areEquivalent(final Locale obj, final Locale obj2) {
        if (obj.equals(obj2)) {
            return true;
        }
        if (!obj.getLanguage().equals(obj2.getLanguage())) {
            return false;
        }
        final Locale[] pseudo_LOCALES = LocaleHelper.PSEUDO_LOCALES;
        for (int length = pseudo_LOCALES.length, i = 0; i < length; ++i) {
            if (pseudo_LOCALES[i].equals(obj)) {
                return false;
            }
        }
        final Locale[] pseudo_LOCALES2 = LocaleHelper.PSEUDO_LOCALES;
        for (int length2 = pseudo_LOCALES2.length, j = 0; j < length2; ++j) {
            if (pseudo_LOCALES2[j].equals(obj2)) {
                return false;
            }
        }
        // addLikelySubtags fills in the usual script, so zh-TW (Hant) and zh-CN (Hans) do not
        // match even though the language is the same.
        final String script = ULocale.addLikelySubtags(ULocale.forLocale(obj)).getScript();
        if (script.isEmpty()) {
            final String country = obj.getCountry();
            // An empty country on the first locale matches any country on the second, so the
            // result can depend on argument order.
            return country.isEmpty() || country.equals(obj2.getCountry());
        }
        return script.equals(ULocale.addLikelySubtags(ULocale.forLocale(obj2)).getScript());
    }
}
