/*
 * Loads the chapters of one language from the app's SQLite database into ChapterModel objects. It
 * works through a single lazily created instance that inherits its database access from
 * DALChapter. Each call runs its own query and builds a new list.
 */
package com.melnorex.bal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melnorex.dal.DALChapter;
import com.melnorex.model.ChapterModel;

import java.util.ArrayList;

public class BALChapter extends DALChapter {
    private static BALChapter instance;

    public static BALChapter getInstance() {
        if (instance == null) {
            instance = new BALChapter();
        }
        return instance;
    }

    /**
     * If no chapter has this langId, getCount is 0 and the loop body never runs, so the result is
     * an empty list rather than null.
     */
    public ArrayList<ChapterModel> getAllChapter(int langId) {
        ArrayList<ChapterModel> data = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor =
                db.rawQuery("Select chapterId,chapterIndex,chapterName,chapterTagLine,langId from mst_chapter WHERE langId"
                                + " = " + langId,
                        null);
        // Puts the cursor on the first row so that the loop can read the current row and then step
        // forward with moveToNext after each model.
        cursor.moveToFirst();
        db.close();

        for (int i = 0; i < cursor.getCount(); i++) {
            ChapterModel model = new ChapterModel();
            model.setChapterId(cursor.getInt(cursor.getColumnIndex("chapterId")));
            model.setChapterIndex(cursor.getString(cursor.getColumnIndex("chapterIndex")));
            model.setChapterName(cursor.getString(cursor.getColumnIndex("chapterName")));
            model.setChapterTagLine(cursor.getString(cursor.getColumnIndex("chapterTagLine")));
            model.setLangId(cursor.getInt(cursor.getColumnIndex("langId")));
            data.add(model);
            cursor.moveToNext();
        }
        cursor.close();

        return data;
    }
}
