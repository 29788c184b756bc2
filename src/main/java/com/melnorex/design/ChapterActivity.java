/*
 * Swipeable chapter reader: one ChapterFragment per entry of the shared chapterList, with tabs and
 * the toolbar title following the visible page. setUpTabAdapter wires the pager and tabs, then
 * jumps to the chapter whose id came in the intent.
 */
package com.melnorex.design;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melnorex.R;
import com.melnorex.fragment.ChapterFragment;
import com.google.android.material.tabs.TabLayout;

public class ChapterActivity extends BaseActivity {


    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Maps a chapter id to its pager position; pos stays -1 when no chapter in the list has that
     * id, and is passed on as is.
     */
    private void setSelectedPage(int chapterId) {
        int pos = -1;
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).getChapterId() == chapterId) {
                pos = i;
                break;
            }
        }
        viewPager.setCurrentItem(pos);
    }

    public void getChapterIDFromIntent() {
        if (getIntent().hasExtra("chapterId")) {
            setSelectedPage(getIntent().getIntExtra("chapterId", 1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);

        tabLayout = findViewById(R.id.chapter_tabs);
        viewPager = findViewById(R.id.chapter_viewPager);
        setActionBar(getString(R.string.app_name), true);
        setUpTabAdapter();

    }

    public void setUpTabAdapter() {
        ChapterPagerAdapter chapterPagerAdapter = new ChapterPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(chapterPagerAdapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after the adapter is set, because the jump needs the pager to know its pages.
        getChapterIDFromIntent();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While scrolling, position is the page at the left edge, so during a swipe the
                // title shows that page's chapter and settles on the page left at rest.
                getSupportActionBar().setTitle(chapterList.get(position).getChapterName());
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });

    }

    public class ChapterPagerAdapter extends FragmentPagerAdapter {

        public ChapterPagerAdapter(@NonNull FragmentManager fm) {
            // Only the visible fragment is resumed; the other live pages stay at STARTED.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        }

        @Override
        public int getCount() {
            // The page count is the chapterList size, so an empty list shows no pages.
            return chapterList.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return ChapterFragment.newInstance(chapterList.get(position));
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int pos) {
            return chapterList.get(pos).getChapterName();
        }
    }
}
