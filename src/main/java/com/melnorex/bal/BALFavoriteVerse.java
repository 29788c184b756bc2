/*
 * Keeps favourite verses in the mst_favorite table. Adding a verse inserts a row, or overwrites
 * the existing row when one with that verseId is already there, so this path never writes a second
 * row for the same verseId. It also lists one chapter's favourites, checks whether a verse is a
 * favourite and deletes by verseId. Every method opens its own connection from the inherited
 * helper and closes it before returning.
 */
package com.melnorex.bal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melnorex.dal.DALFavoriteVerse;
import com.melnorex.model.VerseModel;

import java.util.ArrayList;

public class BALFavoriteVerse extends DALFavoriteVerse {
    private static BALFavoriteVerse instance;

    public static BALFavoriteVerse getInstance() {
        if (instance == null) {
            instance = new BALFavoriteVerse();
        }
        return instance;
    }

    /**
     * The return value has two meanings. For a new verse it is the row id from insert, or -1 if
     * the insert fails. For an existing verse it is the number of rows updated. data must contain
     * verseId, because a missing key gives null from getAsInteger, and unboxing that null to the
     * int parameter of existsFavorite throws.
     */
    public long addNewFavoriteVerseBy(ContentValues data) {
        long success = 0;
        if (!existsFavorite(data.getAsInteger("verseId"))) {

            SQLiteDatabase db = this.getWritableDatabase();
            success = db.insert("mst_favorite", null, data);
            db.close();
        } else {
            SQLiteDatabase db = this.getWritableDatabase();
            success =
                    db.update("mst_favorite", data, "verseId = " + data.getAsInteger("verseId"), null);
            db.close();
        }
        return success;
    }

    /**
     * chapterId is bound as a query argument, not concatenated into the SQL. A chapter with no
     * favourites gives an empty list.
     */
    public ArrayList<VerseModel> getAllFavoriteVerseByChapter(int chapterId) {
        ArrayList<VerseModel> data = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor =
                db.rawQuery("Select verseId,verseIndex,verse,verseMean," + "chapterId" +
                                " " + "from mst_favorite WHERE chapterId = ?",
                        new String[]{String.valueOf(chapterId)});

        cursor.moveToFirst();
        db.close();

        for (int i = 0; i < cursor.getCount(); i++) {
            VerseModel model = new VerseModel();
            model.setVerseId(cursor.getInt(cursor.getColumnIndex("verseId")));
            model.setVerseIndex(cursor.getString(cursor.getColumnIndex("verseIndex")));
            model.setVerse(cursor.getString(cursor.getColumnIndex("verse")));
            model.setVerseMean(cursor.getString(cursor.getColumnIndex("verseMean")));
            model.setChapterId(cursor.getInt(cursor.getColumnIndex("chapterId")));
            data.add(model);
            cursor.moveToNext();
        }
        cursor.close();

        return data;
    }

    public boolean isVerseFavorite(int verseId) {
        return existsFavorite(verseId);
    }

    /**
     * Deleting a verseId that has no row changes nothing.
     */
    public void removeFavorite(int verseId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("mst_favorite", "verseId = " + verseId, null);
        db.close();
    }
}
