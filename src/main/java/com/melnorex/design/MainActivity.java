/*
 * Home screen listing chapters for the saved language. initVariables loads the languages and
 * chapters into BaseActivity's shared lists and builds the adapter and the language names.
 * bindWidgetEvents then attaches the tap handler that opens ChapterActivity. The options menu
 * changes language by saving it and restarting the activity, steps the saved font size and
 * broadcasts the change back to this screen's receiver, and opens the other screens. A first back
 * press only arms exit for two seconds.
 */
package com.melnorex.design;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorex.AppController;
import com.melnorex.R;
import com.melnorex.adapter.ChapterListAdapter;
import com.melnorex.bal.BALChapter;
import com.melnorex.bal.BALLang;
import com.melnorex.model.ChapterModel;
import com.melnorex.util.BroadcastConstant;
import com.melnorex.util.PrefHelper;

public class MainActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ChapterListAdapter chapterAdapter;
    /**
     * Built in languageList order, so a dialog index picks the matching entry; stays null when no
     * languages load.
     */
    public CharSequence[] languageNames;
    public boolean backPressedOnce = false;
    /**
     * Starting value only; initVariables overwrites it with the saved id before chapters are
     * queried.
     */
    public int langId = 3;
    public final BroadcastReceiver dashboardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Font-size broadcasts rebind the visible rows so they take the new size.
            if (intent.getBooleanExtra(BroadcastConstant.TAG_RESET_FONT_SIZE, false)) {
                if (chapterAdapter != null) chapterAdapter.notifyDataSetChanged();
            }
        }
    };

    public static void onLanguageSelected(MainActivity activity, DialogInterface dialog, int which) {
        activity.applyLanguage(dialog, which);
    }

    public static void clearBackPressed(MainActivity activity) {
        activity.resetBackPressed();
    }

    public static void openChapter(MainActivity activity, ChapterModel chapterModel) {
        activity.startChapterActivity(chapterModel);
    }

    private void startChapterActivity(ChapterModel chapterModel) {
        // ChapterActivity reads chapterId to pick its starting page.
        startActivity(new Intent(this, ChapterActivity.class).putExtra("chapterId", chapterModel.getChapterId())
                .putExtra("chapterName", chapterModel.getChapterName()));
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    /**
     * which indexes languageNames, built in languageList order. After saving, the activity
     * restarts so BaseActivity.onCreate applies the new locale and chapters load in that language.
     */
    private void applyLanguage(DialogInterface dialog, int which) {
        // Saves both the code, which setLocale uses, and the id, which the chapter and verse
        // queries use.
        PrefHelper.getInstance().saveLanguage(this
                , languageList.get(which).getLangCode()
                , languageList.get(which).getLangId());
        finish();
        startActivity(getIntent());
    }

    private void setupAdapter() {
        // Built once on the current chapterList; later calls only tell the existing adapter to
        // rebind.
        if (chapterAdapter == null) {
            chapterAdapter = new ChapterListAdapter(chapterList, this);
            recyclerView.setAdapter(chapterAdapter);
        } else {
            chapterAdapter.notifyDataSetChanged();
        }
    }

    public void bindWidgetEvents() {
        // Must run after initVariables, which creates the adapter; with no adapter no tap handler
        // is set.
        if (chapterAdapter != null)
            chapterAdapter.setCallback(model -> openChapter(this, model));

    }

    public void initVariables() {
        LocalBroadcastManager.getInstance(this).registerReceiver(dashboardReceiver, new IntentFilter(BroadcastConstant.ACTION_RESET_FONT_SIZE));
        setActionBar(getString(R.string.app_name), false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Empties the list the field currently holds, then points the shared field at the list
        // BALLang returns.
        languageList.clear();
        languageList = BALLang.getInstance().getAllLanguatge();
        langId = getLangID();
        // Assigned before setupAdapter so the adapter is built on this language's chapters.
        chapterList = BALChapter.getInstance().getAllChapter(langId);
        setupAdapter();

        if (!languageList.isEmpty()) {
            languageNames = new CharSequence[languageList.size()];
            for (int i = 0; i < languageList.size(); i++) {
                languageNames[i] = languageList.get(i).getLanguageName();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // A second press within two seconds exits. Example: presses at 0 s and 1.5 s exit, while a
        // press at 2.5 s only shows the toast again, because the flag was cleared at 2 s.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        AppController.getInstance().showToast(R.string.press_again_exit);
        new Handler().postDelayed(() -> clearBackPressed(MainActivity.this), 2000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.main_rv_chapterList);

        initVariables();
        bindWidgetEvents();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_activity, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dashboardReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_language:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(R.string.label_change_language);
                // Picking a name passes its index to applyLanguage, which saves the language and
                // restarts the activity.
                alertDialogBuilder.setItems(languageNames, (dialog, which) -> onLanguageSelected(MainActivity.this, dialog, which));
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;
            case R.id.action_favorite_list:
                startActivity(new Intent(this, FavoriteActivity.class));
                break;
            case R.id.check_for_update:
                // Opens this package's store page through the market: scheme; starting it needs an
                // app that handles that URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
                break;
            case R.id.other_apps:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.MoreApp))));
                break;
            case R.id.developer:
                startActivity(new Intent(this, DeveloperActivity.class));
                break;
            case R.id.feedback:
                startActivity(new Intent(this, ActivityFeedback.class));
                break;
            case R.id.share:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "Download the Bhagavad Gita, a 700 verse Hindu scripture app from the Play Store. \n" + "http://share.example/gita");
                startActivity(intent);
                break;
            case R.id.action_dec_font:
                // A decrement is allowed while the size is at least -2, so the lowest saved size
                // is -3; e.g. -2 becomes -3, and the next press shows the toast.
                if (PrefHelper.getInstance().getFontSize(MainActivity.this) >= -2) {
                    PrefHelper.getInstance().saveFontSize(MainActivity.this, PrefHelper.getInstance().getFontSize(MainActivity.this) - 1);
                    broadCastFontChange();
                } else {
                    Toast.makeText(this, "Minimum font size reached", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_inc_font:
                // An increment is allowed while the size is at most 4, so the highest saved size
                // is 5; e.g. 4 becomes 5, and the next press shows the toast.
                if (PrefHelper.getInstance().getFontSize(MainActivity.this) <= 4) {
                    PrefHelper.getInstance().saveFontSize(MainActivity.this, PrefHelper.getInstance().getFontSize(MainActivity.this) + 1);
                    broadCastFontChange();
                } else {
                    Toast.makeText(this, "Maximum font size reached", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Every case breaks to here, so BaseActivity's up-arrow handling stays reachable.
        return super.onOptionsItemSelected(item);
    }
}
