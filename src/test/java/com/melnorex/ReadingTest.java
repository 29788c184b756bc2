/*
 * Tests reading from start to finish: main list, then chapter tabs, then verse tabs. It checks the
 * shown text and sizes, and favouriting a verse while a favourites list is open. It also covers
 * sharing a verse image, which first needs storage permission. Pager pages are found by the tag
 * the fragment pager adapter gives them, and lists are laid out before rows are read.
 */
package com.melnorex;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.melnorex.bal.BALVerse;
import com.melnorex.design.ChapterActivity;
import com.melnorex.design.FavoriteActivity;
import com.melnorex.design.MainActivity;
import com.melnorex.design.VerseTabActivity;
import com.melnorex.fragment.ChapterFragment;
import com.melnorex.fragment.VerseFragment;
import com.melnorex.util.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends AppTestBase {

    /**
     * FragmentPagerAdapter tags its fragments "android:switcher:<pager view id>:<item id>", so
     * this finds page i. It returns null if that page was never created.
     */
    private static Fragment page(androidx.fragment.app.FragmentActivity activity, int pager, int i) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + i);
    }

    /** Main, then a tap on the chapter row and on the verse row, as a reader would go. */
    private VerseTabActivity openVerse(int chapterRow, int verseRow) {
        MainActivity main = start(MainActivity.class, null);
        row(main.recyclerView, chapterRow).performClick();
        ChapterActivity chapter = (ChapterActivity) startNext(main);
        // The chapter row index is also that chapter's position in the pager.
        ChapterFragment fragment = (ChapterFragment) page(chapter, R.id.chapter_viewPager, chapterRow);
        // The page's root view is the verse list itself.
        row((RecyclerView) fragment.getView(), verseRow).performClick();
        return (VerseTabActivity) startNext(chapter);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void tappingAChapterOpensItsTabListingItsVerses() {
        MainActivity main = start(MainActivity.class, null);
        row(main.recyclerView, 2).performClick();
        ChapterActivity chapter = (ChapterActivity) startNext(main);
        // One tab per chapter, and the pager opens at the tapped row, position 2.
        assertEquals(18, chapter.tabLayout.getTabCount());
        assertEquals(2, chapter.viewPager.getCurrentItem());
        ChapterFragment fragment = (ChapterFragment) page(chapter, R.id.chapter_viewPager, 2);
        // Chapter 3 has two verses in the test database.
        assertEquals(2, fragment.verses.size());
        TextView verse = row((RecyclerView) fragment.getView(), 0).findViewById(R.id.tv_verse);
        // The stored verse keeps its line break when shown.
        assertEquals("નમૂના શ્લોક 3.1, પહેલી પંક્તિ\nબીજી પંક્તિ", verse.getText().toString());
        // The verse text size is the font setting in sp plus _7ssp, checked at xhdpi.
        assertFontPlus(verse, R.dimen._7ssp);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void tappingAVerseOpensItsTabWithIndexVerseAndMeaning() {
        // Chapter row 2, verse row 1: chapter 3, verse 2.
        VerseTabActivity tabs = openVerse(2, 1);
        // One tab per verse of chapter 3, opened on the tapped one.
        assertEquals(2, tabs.tabLayout.getTabCount());
        assertEquals(1, tabs.viewPager.getCurrentItem());
        View shown = page(tabs, R.id.verse_viewPager, 1).getView();
        // The index line is the chapter name, a bullet, then the verse number.
        assertEquals("અધ્યાય 3 • 2", ((TextView) shown.findViewById(R.id.verseFrg_tv_verseIndex)).getText().toString());
        assertEquals("અધ્યાય 3, શ્લોક 2 નો નમૂના અર્થ", ((TextView) shown.findViewById(R.id.verseFrg_tv_verseMean)).getText().toString());
        assertFontPlus(shown.findViewById(R.id.verseFrg_tv_verseIndex), R.dimen._5ssp);
        // Page 0 exists too, because ViewPager keeps one neighbour of the current page by default.
        View first = page(tabs, R.id.verse_viewPager, 0).getView();
        assertEquals("નમૂના શ્લોક 3.1, પહેલી પંક્તિ\nબીજી પંક્તિ", ((TextView) first.findViewById(R.id.verseFrg_tv_verse)).getText().toString());
    }

    @Test
    public void favouritingAVerseStoresItAndReloadsAnOpenFavouriteList() {
        // English (id 1) is saved first, so the favourite is stored and listed under language 1.
        PrefHelper.getInstance().saveLanguage(org.robolectric.RuntimeEnvironment.getApplication(), "en", 1);
        // This screen stays alive while the verse is toggled elsewhere, which checks that it
        // reloads its list.
        FavoriteActivity favorites = start(FavoriteActivity.class, null);
        assertTrue(favorites.verseList.isEmpty());
        VerseTabActivity tabs = openVerse(0, 1);
        VerseFragment fragment = (VerseFragment) page(tabs, R.id.verse_viewPager, 1);
        MaterialButton fav = fragment.getView().findViewById(R.id.verseFrg_btn_fav);
        // The outline icon means the verse is not a favourite. The filled icon below means it is.
        assertEquals(R.drawable.ic_favorite_border_white, shadowOf(fav.getIcon()).getCreatedFromResId());
        fav.performClick();
        idle();
        assertEquals(R.drawable.ic_favorite_filled_white, shadowOf(fav.getIcon()).getCreatedFromResId());
        // Verse row 1 of English chapter 1 has id 2, and row 0 has id 1. Only the toggled entry is
        // marked favourite.
        assertEquals(2, BALVerse.getInstance().getAllFavoriteVerse(1).get(0).getVerseId());
        assertEquals(1, tabs.verseList.get(0).getVerseId());
        assertTrue(tabs.verseList.get(1).isFavourite());
        assertEquals(1, favorites.verseList.size());
        // A second click undoes the flag, the stored row and the list entry.
        fav.performClick();
        idle();
        assertTrue(BALVerse.getInstance().getAllFavoriteVerse(1).isEmpty());
        assertTrue(favorites.verseList.isEmpty());
    }

    @Test
    public void sharingAVerseAsksForStorageThenSendsItsImage() throws Exception {
        VerseTabActivity tabs = openVerse(2, 1);
        View shown = page(tabs, R.id.verse_viewPager, 1).getView();
        View share = shown.findViewById(R.id.verseFrg_btn_share);
        share.performClick();
        // Without the permission, the click only requests it with code 123 and opens no chooser.
        assertEquals(123, shadowOf(tabs).getLastRequestedPermission().requestCode);
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(tabs).getNextStartedActivity().getAction());
        // The image is named after the index text: Melnorex/<chapter name>__<verse number>.png in
        // external storage.
        File image = new File(Environment.getExternalStorageDirectory(), "Melnorex/અધ્યાય 3__2.png");
        assertFalse(image.exists());
        shadowOf(tabs.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a plain file where the folder goes: the image can't be written, and nothing is sent
        assertTrue(image.getParentFile().createNewFile());
        share.performClick();
        // When the write fails, no chooser is started.
        assertNull(shadowOf(tabs).getNextStartedActivity());
        // Removing the plain file lets the next click create the folder.
        assertTrue(image.getParentFile().delete());
        share.performClick();
        assertTrue(image.length() > 0);
        Intent chooser = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through a content URI with authority com.melnorex, not as a file
        // path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.melnorex", uri.getAuthority());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://share.example/gita"));
        // Both buttons must be visible after the share.
        assertEquals(View.VISIBLE, share.getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.verseFrg_btn_fav).getVisibility());
    }
}
