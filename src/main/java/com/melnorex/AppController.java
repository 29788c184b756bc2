/*
 * Keeps a static reference to the running Application once it is created, so other code can reach
 * it and show short toasts from string resources.
 */
package com.melnorex;

import android.app.Application;
import android.widget.Toast;

public class AppController extends Application {
    public static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static AppController getInstance() {
        return mInstance;
    }

    public void showToast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
