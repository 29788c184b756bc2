/*
 * Binds favorite verse models to rows showing a chapter-and-verse label and the verse text, sized
 * from the stored font preference. The language code fixed in the constructor decides whether the
 * label includes the verse word. Clicks go through an AdapterClickListener of type 1 to
 * dispatchFavoriteClick, which hands the verse to the callback if one is set.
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
import com.melnorex.model.VerseModel;
import com.melnorex.util.Constant;
import com.melnorex.util.PrefHelper;

import java.util.ArrayList;

public class FavoriteListAdapter extends RecyclerView.Adapter<FavoriteListAdapter.VerseHolder> {

    public final ArrayList<VerseModel> verses;
    public final Context context;
    private FavoriteVerseClickEvent callback;
    /**
     * 1 when the stored language matches Constant.LangEN, 2 for Constant.LangHI, 3 otherwise; only
     * 1 changes the label.
     */
    public int language = 3;

    public FavoriteListAdapter(ArrayList<VerseModel> verses, Context context) {
        this.verses = verses;
        this.context = context;
        // Read once here, so a language change after construction shows only in a newly made
        // adapter; the match ignores case.
        if (PrefHelper.getInstance().getLanguage(context).equalsIgnoreCase(Constant.LangEN)) {
            language = 1;
        } else if (PrefHelper.getInstance().getLanguage(context).equalsIgnoreCase(Constant.LangHI)) {
            language = 2;
        } else {
            language = 3;
        }
    }

    public static void dispatchFavoriteClick(FavoriteListAdapter adapter, int index, View view) {
        adapter.handleFavoriteClick(index, view);
    }

    private void handleFavoriteClick(int index, View view) {
        if (callback != null) {
            callback.onItemClick(verses.get(index));
        }
    }

    @Override
    public int getItemCount() {
        return verses.size();
    }

    public void setCallback(FavoriteVerseClickEvent callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull VerseHolder holder, int position) {
        int size = PrefHelper.getInstance().getFontSize(context);
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        holder.indexView.setTextSize(size + context.getResources().getDimension(R.dimen._6ssp) / scaledDensity);
        holder.verseView.setTextSize(size + context.getResources().getDimension(R.dimen._7ssp) / scaledDensity);
        // Example: chapter id 2 and verse index 5 pass "2 " + label_verse + " 5" into
        // label_chapter when language is 1, and "2 5" otherwise.
        holder.indexView.setText(context.getString(R.string.label_chapter, verses.get(position).getChapterId() + " " + ((language == 1) ? context.getString(R.string.label_verse) + " " : "") + verses.get(position).getVerseIndex()));
        // Literal "/n" sequences in the stored text become line breaks, then trim drops leading
        // and trailing whitespace, so "a/nb/n" shows as two lines, "a" and "b".
        holder.verseView.setText(verses.get(position).getVerse().replaceAll("/n", "\n").trim());
        // Type 1 routes the click to dispatchFavoriteClick.
        holder.container.setOnClickListener(new AdapterClickListener(this, position, 1));
    }

    @NonNull
    @Override
    public VerseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VerseHolder(LayoutInflater.from(context).inflate(R.layout.row_favorite_verse_rv, null));
    }

    public interface FavoriteVerseClickEvent {
        void onItemClick(VerseModel verse);
    }

    public class VerseHolder extends RecyclerView.ViewHolder {

        public final LinearLayout container;
        public final TextView indexView, verseView;

        public VerseHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_main);
            indexView = itemView.findViewById(R.id.tv_verseIndex);
            verseView = itemView.findViewById(R.id.tv_verse);
        }

    }

}
