/*
 * Tests the main chapter list screen. It covers the font-size menu items and their limits, and
 * language selection restarting the screen in English. It also covers the share, update and
 * other-apps intents, the developer screen, and exiting with back pressed twice. Row text sizes
 * are measured after AppTestBase.row has laid out the list.
 */
package com.melnorex;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melnorex.design.DeveloperActivity;
import com.melnorex.design.MainActivity;
import com.melnorex.util.Constant;
import com.melnorex.util.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    /**
     * Text size in px of row 0's chapter number, measured after the list is laid out again.
     */
    private float indexSize(MainActivity main) {
        return ((TextView) row(main.recyclerView, 0).findViewById(R.id.tv_chapterNo)).getTextSize();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void fontSizeStepsBetweenItsLimitsAndRedrawsTheRows() {
        MainActivity main = start(MainActivity.class, null);
        float base = indexSize(main);
        // Six increases from a setting of 0: it stops at 5, and the extra click only toasts the
        // limit.
        for (int i = 0; i < 6; i++) shadowOf(main).clickMenuItem(R.id.action_inc_font);
        idle();
        assertEquals(5, PrefHelper.getInstance().getFontSize(main));
        assertEquals("Maximum font size reached", ShadowToast.getTextOfLatestToast());
        // One sp in px at this density. At xhdpi with the default font scale, it is 2 px.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, main.getResources().getDisplayMetrics());
        // Five steps up, so at xhdpi the size is base + 10 px.
        assertEquals(base + 5 * sp, indexSize(main), 0.01);
        assertFontPlus(row(main.recyclerView, 0).findViewById(R.id.tv_chapterNo), R.dimen._6ssp);
        // Nine decreases from 5: eight reach the floor of -3, and the ninth only toasts.
        for (int i = 0; i < 9; i++) shadowOf(main).clickMenuItem(R.id.action_dec_font);
        idle();
        assertEquals(-3, PrefHelper.getInstance().getFontSize(main));
        assertEquals("Minimum font size reached", ShadowToast.getTextOfLatestToast());
        assertEquals(base - 3 * sp, indexSize(main), 0.01);
    }

    @Test
    public void changingTheLanguageRestartsWithItsChapters() {
        MainActivity main = start(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.action_language);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The language dialog lists English first.
        assertEquals("English", dialog.getListView().getAdapter().getItem(0).toString());
        // Picking an item saves the language code and id, then finishes main and starts a new main
        // activity.
        shadowOf(dialog).clickOnItem(0);
        assertTrue(main.isFinishing());
        assertEquals("en", PrefHelper.getInstance().getLanguage(main));
        assertEquals(1, PrefHelper.getInstance().getLanguageId(main));
        MainActivity again = (MainActivity) startNext(main);
        // Row 17 is the last of the 18 chapters, now named in English.
        TextView name = row(again.recyclerView, 17).findViewById(R.id.tv_chapterName);
        assertEquals("Chapter 18", name.getText().toString());
    }

    @Test
    public void shareCheckForUpdateAndOtherAppsOpenTheirIntents() {
        MainActivity main = start(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text must carry the share link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://share.example/gita"));
        shadowOf(main).clickMenuItem(R.id.check_for_update);
        // Check for update opens the market page for the app's package.
        assertEquals("market://details?id=com.melnorex", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.other_apps);
        Intent other = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals(main.getString(R.string.MoreApp), other.getDataString());
    }

    @Test
    public void developerScreenShowsTheContactAndUpClosesIt() {
        MainActivity main = start(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.developer);
        DeveloperActivity developer = (DeveloperActivity) startNext(main);
        assertEquals("Developer", ((Toolbar) developer.findViewById(R.id.toolbar)).getTitle());
        assertEquals(Constant.ASWDCEmailAddress, ((TextView) developer.findViewById(R.id.developer_tv_email)).getText().toString());
        assertEquals(Constant.AdminMobileNo, ((TextView) developer.findViewById(R.id.developer_tv_mobile)).getText().toString());
        // The home (up) item finishes the developer screen.
        shadowOf(developer).clickMenuItem(android.R.id.home);
        assertTrue(developer.isFinishing());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainActivity main = start(MainActivity.class, null);
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        // Advancing the looper by 2001 ms, past the two-second window, makes the next press a
        // first press again. It only toasts, and the immediate third press exits.
        ShadowLooper.idleMainLooper(2001, TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
