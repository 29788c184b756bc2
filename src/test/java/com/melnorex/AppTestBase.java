package com.melnorex;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnorex.design.BaseActivity;
import com.melnorex.util.PrefHelper;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric keeps static fields from one test to the next, while each test gets a new
 * application: the singletons that cache a context are dropped before each test, as a new
 * process would have them.
 */
public abstract class AppTestBase {

    @Before
    public void freshProcess() throws Exception {
        for (String name : new String[]{"util.PrefHelper.prefHelper", "bal.BALChapter.instance",
                "bal.BALVerse.instance", "bal.BALLang.instance", "bal.BALFavoriteVerse.instance",
                "dal.DALLang.instance"}) {
            int dot = name.lastIndexOf('.');
            Field field = Class.forName("com.melnorex." + name.substring(0, dot)).getDeclaredField(name.substring(dot + 1));
            field.setAccessible(true);
            field.set(null, null);
        }
        BaseActivity.chapterList = new ArrayList<>();
        BaseActivity.languageList = new ArrayList<>();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one asked for last. */
    public static Activity startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out the list and returns the view of row i. */
    public static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The text is the font setting in sp plus the dimension, whatever the screen's density. */
    public static void assertFontPlus(TextView view, int dimen) {
        Resources res = view.getResources();
        int font = PrefHelper.getInstance().getFontSize(view.getContext());
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, font, res.getDisplayMetrics());
        assertEquals(sp + res.getDimension(dimen), view.getTextSize(), 0.01);
    }
}
