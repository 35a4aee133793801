/*
 * Parses a comma-separated list of language tags into an Android LocaleList and wraps it, with
 * equality, hashing and text all delegated to the inner wrapper. Null or empty input returns the
 * shared EMPTY instance instead of a new list.
 */
package app.locale;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {

    public static final LocaleListCompat EMPTY;
    public final LocaleListWrapper localeList;

    public LocaleListCompat(final LocaleListWrapper localeList) {
        this.localeList = localeList;
    }

    public static LocaleListCompat parseTags(final String s) {
        if (s == null || s.isEmpty()) {
            return LocaleListCompat.EMPTY;
        }
        // The -1 limit keeps trailing empty pieces, so "en," gives two entries, the second parsed
        // from an empty tag.
        final String[] split = s.split(",", -1);
        final Locale[] array = new Locale[split.length];
        for (int i = 0; i < array.length; ++i) {
            array[i] = LocaleHelper.forLanguageTag(split[i]);
        }
        final LocaleList list = LocaleListApi.createLocaleList(array);
        return new LocaleListCompat(new LocaleListWrapper(list));
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof LocaleListCompat) {
            return this.localeList.equals(((LocaleListCompat)o).localeList);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public String toString() {
        return this.localeList.toString();
    }

    static {
        // EMPTY is set once at class load and shared by every empty parse.
        final LocaleList emptyLocaleList = LocaleListApi.getEmptyLocaleList();
        EMPTY = new LocaleListCompat(new LocaleListWrapper(emptyLocaleList));
    }
}
