/*
 * Thin static wrappers that build a LocaleList from given locales or return the empty one, for API
 * 24 and later.
 */
package app.locale;

import android.os.LocaleList;

import java.util.Locale;

/** LocaleList calls of API 24 and later. */
final class LocaleListApi {
    private LocaleListApi() {}

    static LocaleList createLocaleList(final Locale... locales) {
        return new LocaleList(locales);
    }

    static LocaleList getEmptyLocaleList() {
        return LocaleList.getEmptyLocaleList();
    }
}
