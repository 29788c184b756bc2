/*
 * Binds verse models to rows showing a verse index and its text, sized from the stored font
 * preference. Each bind attaches an AdapterClickListener of type 2, which falls into that
 * listener's default branch and calls dispatchVerseClick. That hands the verse at the bound
 * position to the callback registered with setCallback, or does nothing when none is set.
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
import com.melnorex.util.PrefHelper;

import java.util.ArrayList;

public class VerseAdapter extends RecyclerView.Adapter<VerseAdapter.VerseHolder> {

    /**
     * Held by reference; the adapter never notifies itself, so callers changing this list must
     * call a notify method.
     */
    public final ArrayList<VerseModel> verses;
    private Context context;
    private VerseClickEvent callback;

    public VerseAdapter(ArrayList<VerseModel> verses, Context context) {
        this.verses = verses;
        this.context = context;
    }

    public static void dispatchVerseClick(VerseAdapter adapter, int index, View view) {
        adapter.handleVerseClick(index, view);
    }

    /**
     * Uses the position recorded at bind time; if the list has since shrunk below it, get throws.
     */
    private void handleVerseClick(int index, View view) {
        if (callback != null) {
            callback.onItemClick(verses.get(index));
        }
    }

    @Override
    public int getItemCount() {
        return verses.size();
    }

    public void setCallback(VerseClickEvent callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull VerseHolder holder, int position) {
        // The index and verse text each take the stored font size plus their own dimension offset,
        // taken from pixels back to sp.
        int size = PrefHelper.getInstance().getFontSize(context);
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        holder.indexView.setTextSize(size + context.getResources().getDimension(R.dimen._6ssp) / scaledDensity);
        // Example: a font size of 14 and a dimension of 21 px at scaledDensity 3 yields 14 + 7 =
        // 21 sp.
        holder.verseView.setTextSize(size + context.getResources().getDimension(R.dimen._7ssp) / scaledDensity);
        holder.indexView.setText(verses.get(position).getVerseIndex());
        // Same text cleanup as the favorites list: each literal "/n" turns into a line break and
        // outer whitespace is trimmed.
        holder.verseView.setText(verses.get(position).getVerse().replaceAll("/n", "\n").trim());
        holder.container.setOnClickListener(new AdapterClickListener(this, position, 2));
    }

    @NonNull
    @Override
    public VerseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VerseHolder(LayoutInflater.from(context).inflate(R.layout.row_verse_rv, null));
    }

    public interface VerseClickEvent {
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
