/*
 * Starts the splash screen and checks that it starts nothing at first. The splash must finish
 * within six seconds and lead to the main list of 18 chapters, named in the default Gujarati.
 */
package com.melnorex;

import android.widget.TextView;

import com.melnorex.design.MainActivity;
import com.melnorex.design.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void splashLeadsToTheChaptersOfTheDefaultLanguage() throws Exception {
        SplashActivity splash = start(SplashActivity.class, null);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Polls wall-clock time for up to 6 s, every 100 ms. The assert below fails if the splash
        // has not finished by then.
        long end = System.currentTimeMillis() + 6000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) Thread.sleep(100);
        assertTrue(splash.isFinishing());
        MainActivity main = (MainActivity) startNext(splash);
        assertEquals(18, main.recyclerView.getAdapter().getItemCount());
        TextView name = row(main.recyclerView, 0).findViewById(R.id.tv_chapterName);
        assertEquals("અધ્યાય 1", name.getText().toString());
    }
}
