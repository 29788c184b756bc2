/*
 * Answers whether mst_favorite already holds a row for a verseId; BALFavoriteVerse uses this to
 * choose between insert and update.
 */
package com.melnorex.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

//Favorite table
public class DALFavoriteVerse extends DBHelper {
    public final boolean existsFavorite(int verseId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor =
                db.rawQuery("Select verseId,verseIndex,verse,verseMean from mst_favorite WHERE verseId" +
                                " = " + "'" + verseId + "'",
                        null);
        // Counts every matching row, so duplicate rows still give true.
        boolean isExist = cursor.getCount() != 0;
        cursor.close();
        db.close();
        return isExist;
    }
}
