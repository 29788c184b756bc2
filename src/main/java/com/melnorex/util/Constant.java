/*
 * Holds app-wide string constants: preference keys, language codes and contact and share text.
 */
package com.melnorex.util;

public class Constant {
    /**
     * PrefHelper uses these three keys for its SharedPreferences entries. LangGU is its fallback
     * language.
     */
    public static final String FONT_SIZE = "fontsize";
    public static final String LANGUAGE = "lang";
    public static final String LANGUAGE_ID = "langID";
    public static final String LangEN = "en";
    public static final String LangHI = "hi";
    public static final String LangGU = "gu";
    public static final String AppPlayStoreLink = "Download the Bhagavad Gita, a 700 verse Hindu scripture app from the Play Store. \nhttp://link.example/app";
    public static final String ASWDCEmailAddress = "support@mail.example";
    public static final String AdminMobileNo = "+910000000000";
}
