/*
 * Runs the query for all languages and hands back an open cursor on mst_lang, positioned on its
 * first row.
 */
package com.melnorex.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

//Language table
public class DALLang extends DBHelper {
    private static DALLang instance;

    public static DALLang getInstance() {
        if (instance == null) {
            instance = new DALLang();
        }
        return instance;
    }

    /**
     * The caller must close the returned cursor; BALLang.getAllLanguatge does this after reading
     * it.
     */
    public Cursor selectAllLanguage() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select langId,langCode,languageName from mst_lang",
                null);
        cursor.moveToFirst();
        db.close();
        return cursor;
    }
}
