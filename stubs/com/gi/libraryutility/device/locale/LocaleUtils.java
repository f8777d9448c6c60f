/*
 * Stand-in for the maker's utility library (LocaleUtils): the system language.
 */
package com.gi.libraryutility.device.locale;

import java.util.Locale;

public class LocaleUtils {

    /** The system language's ISO 639 code, such as "es". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
