/*
 * Reads and writes the mst_verse table, where a verse's favourite state is its isFavourite column
 * (1 means favourite), separate from the mst_favorite table used by BALFavoriteVerse. It inserts
 * verses and lists a chapter's verses, or one language's favourites, as VerseModel objects. It
 * changes favourite flags for a single verse or for a whole language. Each method opens a
 * connection from the inherited helper and closes it itself.
 */
package com.melnorex.bal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melnorex.dal.DALVerse;
import com.melnorex.model.VerseModel;

import java.util.ArrayList;

public class BALVerse extends DALVerse {
    private static BALVerse instance;

    public static BALVerse getInstance() {
        if (instance == null) {
            instance = new BALVerse();
        }
        return instance;
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails. The debug log records the
     * verseIndex, verse and verseMean of each insert.
     */
    public long addNewVerseByChapter(ContentValues data) {
        Log.d("data:3::", data.get("verseIndex") + "  " + data.get("verse") + ":" + data.get("verseMean"));
        SQLiteDatabase db = this.getWritableDatabase();
        long success = db.insert("mst_verse", null, data);
        db.close();
        return success;
    }

    /**
     * Sets isFavourite to 0 for every verse of the given language; verses of other languages keep
     * their flags.
     */
    public void clearAllFavorite(int langId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("update mst_verse set isFavourite = 0 where langId = " + langId);
        db.close();
    }

    /**
     * Only rows with isFavourite equal to 1 are selected, so every model returned has its
     * favourite flag set to true.
     */
    public ArrayList<VerseModel> getAllFavoriteVerse(int langId) {
        ArrayList<VerseModel> data = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor =
                db.rawQuery("Select verseId,verseIndex,verse,verseMean,chapterId,langId,isFavourite from " +
                                "mst_verse WHERE isFavourite = 1 and langId = " + langId,
                        null);
        cursor.moveToFirst();
        db.close();

        for (int i = 0; i < cursor.getCount(); i++) {
            VerseModel model = new VerseModel();
            model.setVerseId(cursor.getInt(cursor.getColumnIndex("verseId")));
            model.setVerseIndex(cursor.getString(cursor.getColumnIndex("verseIndex")));
            model.setVerse(cursor.getString(cursor.getColumnIndex("verse")));
            model.setVerseMean(cursor.getString(cursor.getColumnIndex("verseMean")));
            model.setChapterId(cursor.getInt(cursor.getColumnIndex("chapterId")));

            // Any stored value other than exactly 1 maps to false.
            int isFav = cursor.getInt(cursor.getColumnIndex("isFavourite"));
            model.setFavourite(isFav == 1);

            data.add(model);
            cursor.moveToNext();
        }
        cursor.close();

        return data;
    }

    /**
     * Filters on both chapter and language, so the same chapterId in another language is left out.
     * No match gives an empty list.
     */
    public ArrayList<VerseModel> getAllVerseByChapter(int chapterId, int langId) {
        ArrayList<VerseModel> data = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor =
                db.rawQuery("Select verseId,verseIndex,verse,verseMean,chapterId,langId,isFavourite from mst_verse WHERE chapterId = " +
                        chapterId + " and langId = " + langId, null);
        cursor.moveToFirst();
        db.close();

        for (int i = 0; i < cursor.getCount(); i++) {
            VerseModel model = new VerseModel();
            model.setVerseId(cursor.getInt(cursor.getColumnIndex("verseId")));
            model.setVerseIndex(cursor.getString(cursor.getColumnIndex("verseIndex")));
            model.setVerse(cursor.getString(cursor.getColumnIndex("verse")));
            model.setVerseMean(cursor.getString(cursor.getColumnIndex("verseMean")));
            model.setChapterId(cursor.getInt(cursor.getColumnIndex("chapterId")));
            int isFav = cursor.getInt(cursor.getColumnIndex("isFavourite"));
            model.setFavourite(isFav == 1);
            data.add(model);
            cursor.moveToNext();
        }
        cursor.close();

        return data;
    }

    /**
     * verseId in data selects the row, and every key in data, verseId included, is written as a
     * column value. For example, {verseId=7, isFavourite=1} marks verse 7 as a favourite.
     */
    public void updateFavVerse(ContentValues data) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.update(
                "mst_verse",
                data,
                "verseId='" + data.getAsInteger("verseId") + "'",
                null);
        db.close();
    }
}
