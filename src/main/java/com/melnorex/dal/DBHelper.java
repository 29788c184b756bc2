/*
 * Opens bhagavatGita.db at version 1 through SQLiteAssetHelper, which supplies the database from
 * the app's assets, using the application context from AppController.
 */
package com.melnorex.dal;

import com.melnorex.AppController;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

// DB helper
class DBHelper extends SQLiteAssetHelper {
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "bhagavatGita.db";

    public DBHelper() {
        super(AppController.getInstance(), DB_NAME, null, DB_VERSION);
    }
}
