/*
 * Carries an adapter, a bound row position and a type code, and on click hands the position to
 * that adapter's static dispatch method, which forwards the row's model to a registered callback.
 */
package com.melnorex.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item click listener shared by the adapters; type selects the adapter
 * (0 chapters, 1 favorites, otherwise verses).
 */
public final class AdapterClickListener
        implements View.OnClickListener
{

    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public AdapterClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Casts to the class the type names, so a mismatched pair throws ClassCastException; any
        // type besides 0 and 1 reaches the verse branch.
        switch (type){
            case 0 : ChapterListAdapter.dispatchChapterClick((ChapterListAdapter) adapter,position, v);
                return;
            case 1 : FavoriteListAdapter.dispatchFavoriteClick((FavoriteListAdapter) adapter,position, v);
                return;
            default : VerseAdapter.dispatchVerseClick((VerseAdapter) adapter,position,v);
                return;
        }

    }
}
