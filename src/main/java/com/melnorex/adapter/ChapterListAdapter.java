/*
 * Binds a list of chapter models to rows showing an index and a name, sizing the text from the
 * stored font preference. Each bind attaches an AdapterClickListener of type 0. A click calls
 * dispatchChapterClick, which passes the chapter at that position to the callback set through
 * setCallback. Without a callback, clicks do nothing.
 */
package com.melnorex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorex.R;
import com.melnorex.model.ChapterModel;
import com.melnorex.util.PrefHelper;

import java.util.ArrayList;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterHolder> {

    /**
     * Held by reference, not copied; the adapter calls no notify method itself, so code that
     * changes this list must notify it.
     */
    public final ArrayList<ChapterModel> chapters;
    private Context context;
    private ChapterClickEvent callback;

    public ChapterListAdapter(ArrayList<ChapterModel> chapters, Context context) {
        this.chapters = chapters;
        this.context = context;
    }

    public static void dispatchChapterClick(ChapterListAdapter adapter, int index, View view) {
        adapter.handleChapterClick(index, view);
    }

    /**
     * Looks up the chapter at the position recorded when the row was bound; a position beyond the
     * current list size makes get throw.
     */
    private void handleChapterClick(int index, View view) {
        if (callback != null) {
            callback.onItemClick(chapters.get(index));
        }
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    public void setCallback(ChapterClickEvent callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull ChapterHolder holder, int position) {
        // Each size is the stored font size plus a per-view dimension, both in sp, so the three
        // views keep their relative offsets when the preference changes.
        int size = PrefHelper.getInstance().getFontSize(context);
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Example: a stored size of 12 with a dimension of 18 px at scaledDensity 3 gives 12 + 6 =
        // 18 sp, since setTextSize takes sp.
        holder.indexView.setTextSize(size + context.getResources().getDimension(R.dimen._6ssp) / scaledDensity);
        holder.nameView.setTextSize(size + context.getResources().getDimension(R.dimen._7ssp) / scaledDensity);
        holder.tagLineView.setTextSize(size + context.getResources().getDimension(R.dimen._4ssp) / scaledDensity);
        holder.indexView.setText(chapters.get(position).getChapterIndex());
        holder.nameView.setText(chapters.get(position).getChapterName());
        // The tag line view stays hidden for every row, and no text is set on it.
        holder.tagLineView.setVisibility(View.GONE);
        // A fresh listener is made on each bind so it carries the current position.
        holder.container.setOnClickListener(new AdapterClickListener(this, position, 0));
    }

    @NonNull
    @Override
    public ChapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChapterHolder(LayoutInflater.from(context).inflate(R.layout.row_chapter_rv, null));
    }

    public interface ChapterClickEvent {
        void onItemClick(ChapterModel chapterModel);
    }

    public class ChapterHolder extends RecyclerView.ViewHolder {

        public final LinearLayout container;
        public final TextView indexView, nameView, tagLineView;

        public ChapterHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_main);
            indexView = itemView.findViewById(R.id.tv_chapterNo);
            nameView = itemView.findViewById(R.id.tv_chapterName);
            tagLineView = itemView.findViewById(R.id.tv_chapterTagLine);
        }

    }

}
