/*
 * Turns every row of mst_lang into a LangModel, reading from the cursor that
 * DALLang.selectAllLanguage returns already positioned on its first row.
 */
package com.melnorex.bal;

import android.database.Cursor;

import com.melnorex.dal.DALLang;
import com.melnorex.model.LangModel;

import java.util.ArrayList;

public class BALLang extends DALLang {
    /**
     * This field is separate from DALLang's own static instance field, so BALLang.getInstance and
     * DALLang.getInstance return different objects.
     */
    private static BALLang instance;

    public static BALLang getInstance() {
        if (instance == null) {
            instance = new BALLang();
        }
        return instance;
    }

    /**
     * Reads exactly getCount rows, stepping forward after each one. It closes the cursor it was
     * handed, so it owns that cursor once selectAllLanguage returns it.
     */
    public ArrayList<LangModel> getAllLanguatge() {
        ArrayList<LangModel> data = new ArrayList<>();
        Cursor cursor = selectAllLanguage();

        for (int i = 0; i < cursor.getCount(); i++) {
            LangModel model = new LangModel();
            model.setLangId(cursor.getInt(cursor.getColumnIndex("langId")));
            model.setLangCode(cursor.getString(cursor.getColumnIndex("langCode")));
            model.setLanguageName(cursor.getString(cursor.getColumnIndex("languageName")));
            data.add(model);
            cursor.moveToNext();
        }
        cursor.close();

        return data;
    }
}
