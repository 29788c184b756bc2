/*
 * Shows one verse at a time with its meaning, lets the reader step through verses across chapter
 * edges, jump by chapter or by verse through list dialogs, and mark a verse as favourite. onCreate
 * runs init, then initVariables, then bindWidgetEvents, in that order because the loading step
 * writes into views bound by init. Every handler shares three values: verses (the current
 * chapter's list), currentVerseIndex into it, and chapterNumber. setupData redraws the screen from
 * these after each change. Font size follows a local broadcast that is registered during loading
 * and unregistered in onDestroy.
 */
package com.melnorex.design;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melnorex.R;
import com.melnorex.bal.BALVerse;
import com.melnorex.model.VerseModel;
import com.melnorex.util.BroadcastConstant;
import com.melnorex.util.PrefHelper;

import java.util.ArrayList;

public class VerseActivity extends BaseActivity {
    public TextView verseIndexView, verseTextView, verseMeanView, translationView, emptyView,verseIndexShareView;
    public ImageButton prevButton, nextButton, chapterButton, verseButton;
    public RelativeLayout controlsLayout;
    public LinearLayout verseLayout;
    /**
     * Verses of the current chapter in the current language; getVerseList replaces this object
     * rather than refilling it.
     */
    public ArrayList<VerseModel> verses = new ArrayList<>();
    public AlertDialog.Builder chapterDialog, verseDialog;
    /**
     * Favourite flag of the verse on screen, read by onPrepareOptionsMenu to pick the menu icon.
     */
    public boolean favorite;
    /**
     * Overwritten from getLangID in initVariables before any verse query runs.
     */
    public int langId = 3;
    /**
     * Zero-based position in verses; setupData reads it directly, so it must stay below the list
     * size whenever the list is not empty.
     */
    public int currentVerseIndex = 0;
    public int chapterNumber = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse);
        init();
        initVariables();
        bindWidgetEvents();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initVariables, so the receiver does not outlive the
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resetReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_verse, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu call, which setupData and chageUI make whenever
        // the shown verse changes.
        if (favorite) {
            menu.findItem(R.id.action_favorite).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favorite_filled_white));
        } else {
            menu.findItem(R.id.action_favorite).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favorite_border_white));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The icon is set directly here because onPrepareOptionsMenu runs only after an
        // invalidation. The flag is stored as isFavourite of the verse in mst_verse, and the
        // broadcast goes out on both toggle directions.
        if (id == R.id.action_favorite) {
            if (favorite) {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favorite_border_white));
                favorite = false;
            } else {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favorite_filled_white));
                favorite = true;
            }
            ContentValues values = new ContentValues();
            // The in-memory model is updated too, because setupData reads the flag from it;
            // otherwise stepping back to this verse would restore the old icon.
            values.put("verseId", verses.get(currentVerseIndex).getVerseId());
            values.put("isFavourite", favorite ? 1 : 0);
            BALVerse.getInstance().updateFavVerse(values);
            verses.get(currentVerseIndex).setFavourite(favorite);
            Intent intent = new Intent(BroadcastConstant.ACTION_RESET_FAVORITE_LIST);
            intent.putExtra(BroadcastConstant.TAG_RESET_FAVORITE_LIST, true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    // Re-applies the font size when the dashboard settings change
    public final BroadcastReceiver resetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast on this action without the extra set to true is ignored.
            if (intent.getBooleanExtra(BroadcastConstant.TAG_RESET_FONT_SIZE, false)) {
                setUpFontSize();
            }
        }
    };

    public final void init() {
        verseIndexView = findViewById(R.id.verse_tv_verseIndex);
        verseTextView = findViewById(R.id.verse_tv_verse);
        verseMeanView = findViewById(R.id.verse_tv_verseMean);
        prevButton = findViewById(R.id.btnPrev);
        nextButton = findViewById(R.id.btnNext);
        controlsLayout = findViewById(R.id.rlControls);
        translationView = findViewById(R.id.verse_tv_translation);
        emptyView = findViewById(R.id.tv_emptyList);
        verseLayout = findViewById(R.id.ll_verse);
        chapterButton = findViewById(R.id.btn_chapterChange);
        verseButton = findViewById(R.id.btn_verseChange);
        verseIndexShareView = findViewById(R.id.verse_tv_verseIndexShare);
    }

    public void initVariables() {
        // Read first so the verse list and both dialogs use the reader's language.
        langId = getLangID();
        LocalBroadcastManager.getInstance(this).registerReceiver(resetReceiver, new IntentFilter(BroadcastConstant.ACTION_RESET_FONT_SIZE));
        setActionBar(getIntent().getStringExtra("chapterName"), true);

        // Built before the branch below, which also walks chapterList.
        createChapterListDialog();
        if (getIntent().hasExtra("verse")) {
            // The passed verse is found in two steps: its chapter's position in chapterList, then
            // its position in that chapter's verses. If its id is not found, currentVerseIndex
            // stays 0 and the first verse shows.
            VerseModel model = (VerseModel) getIntent().getSerializableExtra("verse");
            for (int i = 0; i < chapterList.size(); i++) {
                if (chapterList.get(i).getChapterId() == model.getChapterId()) {
                    chapterNumber = i + 1;
                    break;
                }
            }
            getVerseList(chapterNumber);
            // With no verses, setupData is skipped here.
            if (!verses.isEmpty()) {
                for (int i = 0; i < verses.size(); i++) {
                    if (verses.get(i).getVerseId() == model.getVerseId()) {
                        currentVerseIndex = i;
                        break;
                    }
                }
                setupData();
            }
        } else {
            // Without a verse extra, the chapter comes from "chapterId" with a default of 1, and
            // the first verse shows.
            chapterNumber = getIntent().getIntExtra("chapterId", 1);
            getVerseList(getIntent().getIntExtra("chapterId", 1));
            setupData();
        }
        // Built after the verses are loaded, because its rows are copied from them.
        createVerseListDialog();
        setUpFontSize();
    }

    private void getVerseList(int chapterId) {
        // The list is then replaced by the returned one, so any reference to the old list keeps
        // the old data.
        verses.clear();
        verses = BALVerse.getInstance().getAllVerseByChapter(chapterId, langId);
        // The title is taken by position chapterId - 1, so chapter 3 reads entry 2; any failure,
        // such as a position past the list end, keeps the current title.
        try {
            getSupportActionBar().setTitle(chapterList.get(chapterId - 1).getChapterName());
        } catch (Exception e) {

        }
    }

    private void createChapterListDialog() {
        // Each row reads like "2. Name" plus a newline; the row index handed to the listener is
        // the position in chapterList.
        CharSequence[] items = new CharSequence[chapterList.size()];
        for (int i = 0; i < chapterList.size(); i++) {
            items[i] = chapterList.get(i).getChapterIndex() + ". " +
                    chapterList.get(i).getChapterName() + "\n";
        }
        chapterDialog = new AlertDialog.Builder(this);
        chapterDialog.setTitle(R.string.label_change_chapter);
        chapterDialog.setItems(items, new VerseDialogClickListener(this, 0));
        chapterDialog.create();
    }

    private void createVerseListDialog() {
        CharSequence[] items = new CharSequence[verses.size()];
        for (int i = 0; i < verses.size(); i++) {
            // The stored text marks line breaks with the two characters /n, which become real
            // newlines before trimming.
            items[i] = verses.get(i).getVerseIndex() + ". \n" +
                    verses.get(i).getVerse().replaceAll("/n", "\n").trim() + "\n";
        }
        verseDialog = new AlertDialog.Builder(this);
        verseDialog.setTitle(R.string.label_verse);
        // Must be rebuilt whenever verses changes, since the rows are copied into this builder.
        verseDialog.setItems(items, new VerseDialogClickListener(this,1));
        verseDialog.create();
    }

    public void onVerseDialogItem(DialogInterface dialog, int which) {
        // which is the tapped row, equal to the index in verses because the rows were built in
        // list order.
        currentVerseIndex = which;
        setupData();
    }

    public void onChapterDialogItem(DialogInterface dialog, int which) {
        // Stores the chapter's id rather than its position and restarts at its first verse; the
        // verse dialog is rebuilt for the new list before the redraw.
        chapterNumber = chapterList.get(which).getChapterId();
        currentVerseIndex = 0;
        getVerseList(chapterNumber);
        createVerseListDialog();
        setupData();
    }

    public void showChapterDialog(View view) {
        // The builder is null only before initVariables has run; show creates a new dialog on each
        // call.
        if (chapterDialog != null) chapterDialog.show();
    }

    public void showVerseDialog(View view) {
        if (verseDialog != null) verseDialog.show();
    }

    public void onPrevClicked(View view) {
        showNextPrevVerse(false);
    }

    public void onNextClicked(View view) {
        showNextPrevVerse(true);
    }

    // Moves one verse forward or back, crossing into the neighbouring chapter at the ends
    private void showNextPrevVerse(boolean isNext) {
        // With 10 verses at index 9, next moves to chapterNumber + 1 at index 0; at chapter 18
        // nothing moves and setupData redraws the same verse.
        if (isNext && currentVerseIndex < (verses.size() - 1)) {
            ++currentVerseIndex;
        } else if (isNext && currentVerseIndex == (verses.size() - 1)) {
            if (chapterNumber < 18) {
                ++chapterNumber;
                getVerseList(chapterNumber);
                createVerseListDialog();
                currentVerseIndex = 0;
            }
        }
        // isNext keeps this block and the one above exclusive, so one click moves at most one
        // step.
        if (!isNext && currentVerseIndex > 0) {
            --currentVerseIndex;
        } else if (!isNext && currentVerseIndex == 0) {
            if (chapterNumber > 1) {
                --chapterNumber;
                getVerseList(chapterNumber);
                createVerseListDialog();
                // Going back lands on the last verse of the earlier chapter, for example index 19
                // when it has 20 verses.
                currentVerseIndex = (verses.size() - 1);
            }
        }
        setupData();
    }

    private void setupData() {
        // The empty state hides both the verse and the controls layouts and leaves the favourite
        // flag and menu as they were.
        if (verses.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            verseLayout.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            verseLayout.setVisibility(View.VISIBLE);
            controlsLayout.setVisibility(View.VISIBLE);
            verseTextView.setText(verses.get(currentVerseIndex).getVerse().replaceAll("/n", "\n").trim());
            verseMeanView.setText(verses.get(currentVerseIndex).getVerseMean());
            // Refreshed from the model so the menu icon matches the newly shown verse.
            favorite = verses.get(currentVerseIndex).isFavourite();
            chageUI();
            invalidateOptionsMenu();
        }
    }

    // Hides the previous/next buttons at the first/last verse of the book
    private void chageUI() {
        // Compares with the ids of the first and last entries in chapterList, so the buttons hide
        // only at the very start and end of the book, not at each chapter edge.
        if (currentVerseIndex == 0 && chapterNumber == chapterList.get(0).getChapterId()) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
        if (currentVerseIndex == (verses.size() - 1) && chapterNumber == chapterList.get(chapterList.size() - 1).getChapterId()) {
            nextButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
        invalidateOptionsMenu();
    }

    private void setUpFontSize() {
        int fontSize = PrefHelper.getInstance().getFontSize(this);
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // getDimension returns pixels, and setTextSize(float) reads its argument as sp, so the
        // pixels go back to sp first. For example, 10 sp plus a fontSize of 2 gives 12 sp.
        verseIndexView.setTextSize(getResources().getDimension(R.dimen._5ssp) / scaledDensity + fontSize);
        // The verse index and its share copy use the smaller base size; the verse, meaning and
        // translation use the larger one.
        verseIndexShareView.setTextSize(getResources().getDimension(R.dimen._5ssp) / scaledDensity + fontSize);
        verseTextView.setTextSize(getResources().getDimension(R.dimen._7ssp) / scaledDensity + fontSize);
        verseMeanView.setTextSize(getResources().getDimension(R.dimen._7ssp) / scaledDensity + fontSize);
        translationView.setTextSize(getResources().getDimension(R.dimen._7ssp) / scaledDensity + fontSize);
    }

    public void bindWidgetEvents() {
        // The kinds 0 to 3 must match the switch in VerseButtonClickListener.
        nextButton.setOnClickListener(new VerseButtonClickListener(this, 0));
        prevButton.setOnClickListener(new VerseButtonClickListener(this, 1));
        chapterButton.setOnClickListener(new VerseButtonClickListener(this, 2));
        verseButton.setOnClickListener(new VerseButtonClickListener(this, 3));
    }
}
