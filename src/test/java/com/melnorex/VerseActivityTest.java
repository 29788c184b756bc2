/*
 * Tests the single-verse screen, opened with either a chapter extra or a verse extra after main
 * has started. Next and previous buttons must cross chapter boundaries and hide at the book's
 * ends. The chapter and verse pickers must jump, and the favourite flag must be stored and follow
 * the shown verse.
 */
package com.melnorex;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.melnorex.bal.BALVerse;
import com.melnorex.design.FavoriteActivity;
import com.melnorex.design.MainActivity;
import com.melnorex.design.VerseActivity;
import com.melnorex.model.VerseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerseActivityTest extends AppTestBase {

    /**
     * Main is started and left running first. The intent is then aimed at VerseActivity.
     */
    private static VerseActivity open(Intent intent) {
        start(MainActivity.class, null);
        return start(VerseActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), VerseActivity.class));
    }

    /**
     * The screen shows the stored verse with each "/n" turned into a line break, and the meaning
     * as stored.
     */
    private static void assertShows(VerseActivity activity, int chapter, String verseIndex) {
        VerseModel verse = activity.verses.get(activity.currentVerseIndex);
        assertEquals(chapter, verse.getChapterId());
        assertEquals(verseIndex, verse.getVerseIndex());
        assertEquals(verse.getVerse().replace("/n", "\n"), activity.verseTextView.getText().toString());
        assertEquals(verse.getVerseMean(), activity.verseMeanView.getText().toString());
    }

    /**
     * Opens the button's list dialog and picks the item at that position.
     */
    private static void pick(View button, int item) {
        button.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void nextAndPreviousCrossChapterEndsAndHideAtTheBooksEnds() {
        // Opening on chapter 1 shows verse 1. Previous is gone at the start of the book.
        VerseActivity activity = open(new Intent().putExtra("chapterId", 1).putExtra("chapterName", "અધ્યાય 1"));
        assertShows(activity, 1, "1");
        assertFontPlus(activity.verseTextView, R.dimen._7ssp);
        assertEquals(View.GONE, activity.prevButton.getVisibility());
        activity.nextButton.performClick();
        assertShows(activity, 1, "2");
        // Chapter 1 has two verses here, so the second next crosses to chapter 2, verse 1.
        activity.nextButton.performClick();
        assertShows(activity, 2, "1");
        assertEquals(View.VISIBLE, activity.prevButton.getVisibility());
        activity.prevButton.performClick();
        assertShows(activity, 1, "2");

        // Item 17 is chapter 18, the last one, which opens at verse 1 with next still shown.
        pick(activity.chapterButton, 17);
        assertShows(activity, 18, "1");
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());
        // Item 1 is verse 2, the last verse of the book, so next is hidden.
        pick(activity.verseButton, 1);
        assertShows(activity, 18, "2");
        assertEquals(View.GONE, activity.nextButton.getVisibility());
    }

    @Test
    public void favouriteToggleIsStoredAndFollowsTheShownVerse() {
        // Only the id and chapter are set. The screen must fill in the rest for verse 81, which is
        // verse 1 of chapter 5.
        VerseModel verse = new VerseModel();
        verse.setVerseId(81);
        verse.setChapterId(5);
        VerseActivity activity = open(new Intent().putExtra("verse", verse));
        assertShows(activity, 5, "1");
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        assertTrue(activity.favorite);
        // The favourite is stored under language id 3, the default, and the favourites screen
        // lists it.
        assertEquals(81, BALVerse.getInstance().getAllFavoriteVerse(3).get(0).getVerseId());
        FavoriteActivity favorites = start(FavoriteActivity.class, null);
        assertEquals(81, favorites.verseList.get(0).getVerseId());

        // The flag follows the shown verse: off for the next verse, and back on when returning to
        // 81.
        activity.nextButton.performClick();
        assertFalse(activity.favorite);
        activity.prevButton.performClick();
        assertTrue(activity.favorite);
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        // The second toggle removes the row and empties the favourites screen that is still open.
        idle();
        assertTrue(BALVerse.getInstance().getAllFavoriteVerse(3).isEmpty());
        assertTrue(favorites.verseList.isEmpty());
    }
}
