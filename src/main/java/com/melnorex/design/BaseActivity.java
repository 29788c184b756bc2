/*
 * Shared base for the app's screens: it holds the language and chapter lists that MainActivity
 * loads and other screens read, and applies the saved language to resources before any subclass
 * inflates its layout. It also supplies common helpers: the toolbar and up arrow, network checks,
 * keyboard hiding, dialogs and the font-size broadcast. Verse sharing chains three of them: a
 * layout is drawn into a bitmap, written as a PNG to the app's folder on external storage, and
 * sent through a FileProvider URI in a share chooser.
 */
package com.melnorex.design;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melnorex.R;
import com.melnorex.callback.AlertDialogCallback;
import com.melnorex.model.ChapterModel;
import com.melnorex.model.LangModel;
import com.melnorex.model.VerseModel;
import com.melnorex.util.BroadcastConstant;
import com.melnorex.util.PrefHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BaseActivity extends AppCompatActivity {

    /**
     * Static, so every activity in the process sees the same lists; MainActivity replaces both on
     * startup, while getChapterName, ChapterActivity's pager and its tab titles read chapterList
     * by position or by id.
     */
    public static ArrayList<LangModel> languageList = new ArrayList<>();
    public static ArrayList<ChapterModel> chapterList = new ArrayList<>();

    /**
     * Dialog button handler used by showAlert: the callback, if any, runs first and the dialog is
     * dismissed afterwards in every case, so a null callback simply closes it.
     */
    public static void alertPositiveClick(AlertDialogCallback callback, DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onPositiveClick();
        }
        dialog.dismiss();
    }

    /**
     * Same order as the positive handler: optional onNegativeClick, then dismiss.
     */
    public static void alertNegativeClick(AlertDialogCallback callback, DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onNegativeClick();
        }
        dialog.dismiss();
    }

    // Resolves a host name on a background thread, giving up after six seconds.
    public static boolean isInternetAvailable() {
        // Stays null unless the lookup finishes within the wait; a timeout, an interruption or an
        // unknown host all end with false.
        InetAddress inetAddress = null;
        try {
            ExecutorService exec_service = Executors.newSingleThreadExecutor();
            Future<InetAddress> future = exec_service.submit(() -> {
                try {
                    return InetAddress.getByName("google.com");

                } catch (UnknownHostException e) {
                    return null;
                }
            });
            // The thread ends once the lookup is done.
            exec_service.shutdown();
            // Blocks the calling thread while waiting, for the full 6000 ms when the lookup hangs.
            inetAddress = future.get(6000, TimeUnit.MILLISECONDS);
            future.cancel(true);
        } catch (InterruptedException | ExecutionException | TimeoutException ignore) {
        }
        return !(inetAddress == null || inetAddress.equals(""));
    }

    private Bitmap takeScreenshot(LinearLayout layout) {
        // The bitmap takes the layout's current size, so the layout must already be measured and
        // laid out; a width or height of 0 is rejected by createBitmap.
        Bitmap returnedBitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        layout.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Local broadcast carrying TAG_RESET_FONT_SIZE set to true; receivers such as MainActivity's
     * dashboardReceiver check that flag and redraw their lists with the new size.
     */
    public void broadCastFontChange() {
        Intent intent = new Intent(BroadcastConstant.ACTION_RESET_FONT_SIZE);
        intent.putExtra(BroadcastConstant.TAG_RESET_FONT_SIZE, true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public boolean checkInternet() {
        // The cheap connectivity check runs first, and && skips the slow DNS lookup when no
        // network is active.
        return isOnline() && isInternetAvailable();
    }

    /**
     * Linear scan of the shared chapterList by chapter id; gives an empty name when the list is
     * empty or no id matches, so callers such as shareIt still build a file name.
     */
    public String getChapterName(int id) {
        if (!chapterList.isEmpty()) {
            for (int i = 0; i < chapterList.size(); i++) {
                if (chapterList.get(i).getChapterId() == id) {
                    return chapterList.get(i).getChapterName();
                }
            }
        }
        return "";
    }

    public int getLangID() {
        return PrefHelper.getInstance().getLanguageId(this);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Only asks whether any active network exists, not whether it reaches the internet;
     * isInternetAvailable covers that.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before each shown subclass calls setContentView, so their
        // layouts inflate with the saved language's strings.
        setLocale(PrefHelper.getInstance().getLanguage(BaseActivity.this));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The toolbar's up arrow closes the screen; subclasses keep this by returning
        // super.onOptionsItemSelected.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public File saveBitmap(Bitmap bitmap, String filename) {
        // The folder is the app name under external storage; mkdirs creates it with any missing
        // parents before the file is opened.
        File externalStorageDirectory = new File(Environment.getExternalStorageDirectory(), this.getString(R.string.app_name));

        if (!externalStorageDirectory.exists()) {
            externalStorageDirectory.mkdirs();
        }
        // Same folder plus filename and a .png suffix, e.g. filename "Intro__4" becomes <external
        // storage>/<app name>/Intro__4.png, replacing any file already there.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + filename + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG ignores the quality value of 100; a false result shows the error toast and drops
            // the file so the caller gets null.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                Toast.makeText(this, "Image saved to your device " + getString(R.string.app_name) + " directory!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Image save Error " + getString(R.string.app_name) + " directory!", Toast.LENGTH_SHORT).show();
                file = null;
            }
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
            file = null;
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            file = null;
        } finally {
            // Hands back the written File, or null when the image could not be written.
            return file;
        }
    }

    public void setActionBar(String title, boolean isDisplayHomeAsUpEnable) {
        // Needs the content view to contain a Toolbar with id toolbar, which becomes this
        // activity's action bar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Any exception here, such as from a missing action bar, is swallowed, leaving the screen
        // without its title or up arrow.
        try {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(isDisplayHomeAsUpEnable);
        } catch (Exception ignore) {
        }
    }

    public void setLocale(String lang) {
        // lang is the language code saved by PrefHelper; the updated configuration applies to
        // views created afterwards, not to ones already on screen.
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    public void shareIt(LinearLayout layout, VerseModel verse) {
        // The file name is the chapter name, two underscores, then the verse index, e.g. verse 47
        // of chapter 2 gives "<name of chapter 2>__47".
        String title = getChapterName(verse.getChapterId()) + "__" + verse.getVerseIndex();
        // A white backdrop during capture keeps the PNG free of transparent areas; the line after
        // the save restores transparency whether or not the save worked.
        layout.setBackgroundColor(getResources().getColor(R.color.white));
        // The authority string must match the app's FileProvider declaration. The bitmap is
        // captured and saved before the URI is built; nothing is shared when the save failed.
        File image = saveBitmap(takeScreenshot(layout), title);
        layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        if (image == null) return;
        Uri uri = FileProvider.getUriForFile(this, "com.melnorex", image);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download the Bhagavad Gita, a 700 verse Hindu scripture app from the Play Store. \n" + "http://share.example/gita");
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Each null argument leaves that part out, so a message with one button text gives a
     * one-button dialog; callback may be null.
     */
    public void showAlert(String title, String msg, String positiveText, String negativeText, AlertDialogCallback callback) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        if (title != null) alertDialogBuilder.setTitle(title);
        if (msg != null) alertDialogBuilder.setMessage(msg);
        if (positiveText != null)
            alertDialogBuilder.setPositiveButton(positiveText, (dialog, which) -> alertPositiveClick(callback, dialog, which));
        if (negativeText != null)
            alertDialogBuilder.setNegativeButton(negativeText, (dialog, which) -> alertNegativeClick(callback, dialog, which));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * When finishOnOk is true, pressing OK also closes this activity.
     */
    public void showNetworkAlert(boolean finishOnOk) {
        // Single-button dialog; with finishOnOk false, OK only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.network_alert));
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            if (finishOnOk)
                finish();
        });
        builder.show();
    }
}
