/*
 * Holds an android.os.LocaleList and forwards equality, hashing and string form to it, so two
 * wrappers compare by their lists' contents.
 */
package app.locale;

import android.os.LocaleList;

public final class LocaleListWrapper
{
    public final LocaleList localeList;
    
    public LocaleListWrapper(final Object o) {
        // Any argument that is not a LocaleList throws ClassCastException here.
        this.localeList = (LocaleList)o;
    }
    
    @Override
    public boolean equals(final Object o) {
        final LocaleListWrapper localeListWrapper = (LocaleListWrapper)o;
        return this.localeList.equals(localeListWrapper.localeList);
    }
    
    @Override
    public int hashCode() {
        return this.localeList.hashCode();
    }
    
    @Override
    public String toString() {
        return this.localeList.toString();
    }
}
