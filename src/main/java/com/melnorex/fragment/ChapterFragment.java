/*
 * Shows the verses of one chapter as a vertical list and opens a detail screen when a verse is
 * tapped. newInstance stores the ChapterModel in the fragment's arguments bundle, and onCreateView
 * reads it back to load that chapter's verses for its language through BALVerse. The verses go to
 * a VerseAdapter, whose click callback starts VerseTabActivity with the tapped VerseModel as the
 * "verse" extra. The fragment must be created through newInstance, since onCreateView reads the
 * arguments without a null check.
 */
package com.melnorex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorex.R;
import com.melnorex.adapter.VerseAdapter;
import com.melnorex.bal.BALVerse;
import com.melnorex.design.VerseTabActivity;
import com.melnorex.model.ChapterModel;
import com.melnorex.model.VerseModel;

import java.util.ArrayList;

public class ChapterFragment extends Fragment {

    private static final String ARG_CHAPTER = "chapter";

    public ArrayList<VerseModel> verses = new ArrayList<>();

    public ChapterFragment() {
        // Required empty public constructor
    }

    /**
     * The model goes in the arguments bundle rather than a field so it survives the system
     * recreating the fragment through the empty constructor.
     */
    public static ChapterFragment newInstance(ChapterModel chapterModel) {

        ChapterFragment fragment = new ChapterFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CHAPTER, chapterModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chapter, container, false);

        ChapterModel chapterModel = (ChapterModel) getArguments().getSerializable(ARG_CHAPTER);

        // Replaces the public list with the chapter's verses, and the adapter below is built on
        // this same list.
        verses = BALVerse.getInstance().getAllVerseByChapter(chapterModel.getChapterId(), chapterModel.getLangId());

        RecyclerView rv_verseList = view.findViewById(R.id.chapterFrag_rv_verseList);

        // Tells the RecyclerView that item changes never alter its own size, so it can skip some
        // layout passes.
        rv_verseList.setHasFixedSize(true);
        rv_verseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        VerseAdapter adapter = new VerseAdapter(verses, getActivity());
        adapter.setCallback(new VerseAdapter.VerseClickEvent() {
            @Override
            public void onItemClick(VerseModel verse) {
                startActivity(new Intent(getActivity(),VerseTabActivity.class).putExtra("verse",verse));
            }
        });
        rv_verseList.setAdapter(adapter);
        return view;
    }
}
