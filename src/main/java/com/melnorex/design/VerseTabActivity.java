/*
 * Shows every verse of one chapter as a swipeable tab, one VerseFragment per page, and opens at
 * the verse passed in the launching intent. onCreate binds the views and calls getIntentData. That
 * method loads the chapter's verses in the app's language, attaches the pager adapter over that
 * list, and then selects the starting page. The adapter and the scroll listener read verseList
 * directly, and updateVerseList swaps one entry in place by verse id.
 */
package com.melnorex.design;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melnorex.R;
import com.melnorex.bal.BALVerse;
import com.melnorex.fragment.VerseFragment;
import com.melnorex.model.VerseModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class VerseTabActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public ArrayList<VerseModel> verseList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse_tab);
        tabLayout = findViewById(R.id.verse_tabs);
        viewPager = findViewById(R.id.verse_viewPager);
        setActionBar(getString(R.string.app_name), true);
        getIntentData();
    }

    private void getIntentData() {
        // Without a "verse" extra nothing loads, and the pager gets no adapter.
        if (getIntent().hasExtra("verse")) {
            VerseModel model = (VerseModel) getIntent().getSerializableExtra("verse");

            verseList.clear();
            // The list is replaced rather than refilled, so the clear above only empties the old
            // object.
            verseList = BALVerse.getInstance().getAllVerseByChapter(model.getChapterId(), getLangID());
            if (!verseList.isEmpty()) {
                setupTabAdapterData();
                // The adapter must already be attached when the page is selected, so
                // setupTabAdapterData runs first.
                setSelectedPage(model.getVerseId());
            }
        }
    }

    private void setupTabAdapterData() {
        VersePagerAdapter pagerAdapter = new VersePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost visible page, so the title follows the
                // scroll rather than the settled selection.
                getSupportActionBar().setTitle(verseList.get(position).getVerseIndex());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setSelectedPage(int verseId) {
        // Stays -1 when no verse in the list has the id.
        int index = -1;
        for (int i = 0; i < verseList.size(); i++) {
            if (verseList.get(i).getVerseId() == verseId) {
                index = i;
                break;
            }
        }
        viewPager.setCurrentItem(index);
    }

    public class VersePagerAdapter extends FragmentPagerAdapter {
        public VersePagerAdapter(FragmentManager fm) {
            // With this behavior only the current fragment reaches the resumed state, and its
            // neighbours stay started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return verseList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return VerseFragment.newInstance(verseList.get(position));
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return verseList.get(position).getVerseIndex();
        }
    }

    /**
     * Replaces the first entry whose id matches; an unknown id or an empty list leaves the list
     * unchanged.
     */
    public void updateVerseList(int verseId, VerseModel model) {
        if (!verseList.isEmpty()) {
            for (int i = 0; i < verseList.size(); i++) {
                if (verseList.get(i).getVerseId() == verseId) {
                    verseList.set(i, model);
                    break;
                }
            }
        }
    }
}
