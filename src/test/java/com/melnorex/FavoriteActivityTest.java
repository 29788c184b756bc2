/*
 * Tests the favourites list. Verses are flagged through BALVerse, and the list is reached from the
 * main menu as a user would. The tests check the rows, opening a verse, the delete-all dialog and
 * the empty state. They also check that favourites are kept per language and per chapter. Each
 * test begins with the singletons reset by AppTestBase.
 */
package com.melnorex;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.melnorex.bal.BALFavoriteVerse;
import com.melnorex.bal.BALVerse;
import com.melnorex.design.FavoriteActivity;
import com.melnorex.design.MainActivity;
import com.melnorex.design.VerseTabActivity;
import com.melnorex.util.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest extends AppTestBase {

    /**
     * Makes one updateFavVerse call per id, each with verseId and isFavourite = 1.
     */
    private static void favourite(int... verseIds) {
        for (int verseId : verseIds) {
            ContentValues values = new ContentValues();
            values.put("verseId", verseId);
            values.put("isFavourite", 1);
            BALVerse.getInstance().updateFavVerse(values);
        }
    }

    /**
     * Opens the main screen, clicks the favourites menu item, then starts the intent that the
     * click produced.
     */
    private static FavoriteActivity openFavorites() {
        MainActivity main = start(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.action_favorite_list);
        return (FavoriteActivity) startNext(main);
    }

    /**
     * The delete-all item is checked on the toolbar's own menu. Its visibility is expected to
     * follow whether the list is empty.
     */
    private static boolean deleteAllShown(FavoriteActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_deleteAll).isVisible();
    }

    @Test
    public void listsTheLanguagesFavouritesDeletesThemAllAndOpensOne() {
        // verse 2 is English; 76 and 78 are verses 2.2 and 3.2 in Gujarati, the default language
        favourite(2, 76, 78);
        FavoriteActivity activity = openFavorites();
        // Two rows, not three: verse 2 is English, and only the current language's favourites are
        // listed.
        assertEquals(2, activity.verseList.size());
        View first = row(activity.recyclerView, 0);
        // In the default language the index line is "Chapter <chapter> <verse>", with no "Verse"
        // word.
        assertEquals("Chapter 2 2", ((TextView) first.findViewById(R.id.tv_verseIndex)).getText().toString());
        assertTrue(deleteAllShown(activity));

        first.performClick();
        VerseTabActivity tabs = (VerseTabActivity) startNext(activity);
        // The verse tabs open on the tapped verse, id 76.
        assertEquals(76, tabs.verseList.get(tabs.viewPager.getCurrentItem()).getVerseId());

        // Confirming the dialog must empty the list and swap the list view for the empty view. It
        // must also hide delete-all. idle runs the work the click posted.
        shadowOf(activity).clickMenuItem(R.id.action_deleteAll);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.verseList.isEmpty());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertFalse(deleteAllShown(activity));
        // Delete-all removes only the current language's favourites, so English verse 2 survives
        // under language id 1.
        assertEquals(1, BALVerse.getInstance().getAllFavoriteVerse(1).size());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void englishIndexLineNamesTheVerse() {
        // English is saved with id 1 before the screen opens, so the index line uses the English
        // form.
        PrefHelper.getInstance().saveLanguage(RuntimeEnvironment.getApplication(), "en", 1);
        favourite(2);
        FavoriteActivity activity = openFavorites();
        TextView index = row(activity.recyclerView, 0).findViewById(R.id.tv_verseIndex);
        assertEquals("Chapter 1 Verse 2", index.getText().toString());
        // At xhdpi one sp is 2 px. The expected size is the font setting in px plus _6ssp.
        assertFontPlus(index, R.dimen._6ssp);
    }

    @Test
    public void favouritesOfAChapterAreThatChaptersRows() {
        // Adds a favourite row directly. The lookup must then find it for chapter 2 only, and
        // return nothing for chapter 3.
        ContentValues values = new ContentValues();
        values.put("verseId", 75);
        values.put("chapterId", 2);
        values.put("langId", 3);
        BALFavoriteVerse.getInstance().addNewFavoriteVerseBy(values);
        assertEquals(75, BALFavoriteVerse.getInstance().getAllFavoriteVerseByChapter(2).get(0).getVerseId());
        assertTrue(BALFavoriteVerse.getInstance().getAllFavoriteVerseByChapter(3).isEmpty());
    }
}
