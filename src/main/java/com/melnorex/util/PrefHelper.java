/*
 * Stores font size and language in one private SharedPreferences file behind a lazily created
 * singleton. The file is opened once, with the Context of the first call, and every later getter
 * and setter reuses it.
 */
package com.melnorex.util;

import android.content.Context;
import android.content.SharedPreferences;

import static com.melnorex.util.Constant.FONT_SIZE;
import static com.melnorex.util.Constant.LANGUAGE;
import static com.melnorex.util.Constant.LANGUAGE_ID;
import static com.melnorex.util.Constant.LangGU;

public class PrefHelper {
    private static PrefHelper prefHelper;
    private String PREF_NAME="melnorex";
    private SharedPreferences preferences;

    public static PrefHelper getInstance() {
        if (prefHelper == null) {
            prefHelper = new PrefHelper();
        }
        return prefHelper;
    }

    private SharedPreferences getPreferences(Context mContext) {
        if (preferences == null) {
            preferences = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public int getFontSize(Context mContext) {
        // Returns 0 when no size has been saved.
        return getPreferences(mContext).getInt(FONT_SIZE, 0);
    }

    public String getLanguage(Context mContext) {
        // Returns LangGU when no language has been saved.
        return getPreferences(mContext).getString(LANGUAGE, LangGU);
    }

    public int getLanguageId(Context mContext) {
        // Returns 3 when no id has been saved, the same fallback case as getLanguage.
        return getPreferences(mContext).getInt(LANGUAGE_ID, 3);
    }

    public void saveLanguage(Context mContext, String language, int id) {
        // Both values go into one edit, so the code and id are saved together. apply updates
        // memory at once and writes to disk in the background.
        getPreferences(mContext).edit().putString(LANGUAGE, language).putInt(LANGUAGE_ID, id).apply();
    }

    public void saveFontSize(Context mContext, int size) {
        getPreferences(mContext).edit().putInt(FONT_SIZE, size).apply();
    }
}
