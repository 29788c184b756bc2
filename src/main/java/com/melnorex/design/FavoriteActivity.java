/*
 * Lists the favorite verses for the current language: the list comes from BALVerse, shows in a
 * one-column grid and reloads when a reset broadcast arrives or the user confirms deleting all
 * favorites. setupAdapter switches between the list and an empty-state text. It also refreshes the
 * menu so the delete action shows only when there is something to delete. Tapping a verse opens
 * VerseTabActivity with that verse as an extra.
 */
package com.melnorex.design;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorex.R;
import com.melnorex.adapter.FavoriteListAdapter;
import com.melnorex.bal.BALVerse;
import com.melnorex.callback.AlertDialogCallback;
import com.melnorex.model.VerseModel;
import com.melnorex.util.BroadcastConstant;

import java.util.ArrayList;

public class FavoriteActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * One final list instance shared with the adapter, so reloads refill it in place and
     * notifyDataSetChanged is enough.
     */
    public final ArrayList<VerseModel> verseList = new ArrayList<>();
    public FavoriteListAdapter adapter;
    public final BroadcastReceiver resetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only when the intent carries TAG_RESET_FAVORITE_LIST set to true.
            if (intent.getBooleanExtra(BroadcastConstant.TAG_RESET_FAVORITE_LIST, false))
                reloadFavorites(FavoriteActivity.this);
        }
    };

    /**
     * Queried with the saved language id, so favorites from other languages are not listed.
     */
    private void getFavoriteVerseList() {
        verseList.clear();
        verseList.addAll(BALVerse.getInstance().getAllFavoriteVerse(getLangID()));
        setupAdapter();
    }

    public static void openVerseTab(FavoriteActivity activity, VerseModel model) {
        activity.startVerseTab(model);
    }

    public static void reloadFavorites(FavoriteActivity activity) {
        activity.getFavoriteVerseList();
    }

    private void startVerseTab(VerseModel model) {
        startActivity(new Intent(this, VerseTabActivity.class)
                .putExtra("verse", model));
    }

    private void setupAdapter() {
        // On an empty result the adapter reference is dropped, and the next non-empty load builds
        // and attaches a fresh one with its click callback.
        if (verseList.isEmpty()) {
            // Both branches refresh the menu so onPrepareOptionsMenu sees the new list size.
            invalidateOptionsMenu();
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            adapter = null;
        } else {
            invalidateOptionsMenu();
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new FavoriteListAdapter(verseList, this);
                recyclerView.setAdapter(adapter);
                adapter.setCallback(model -> openVerseTab(this, model));
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void initVariables() {
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(resetReceiver, new IntentFilter(BroadcastConstant.ACTION_RESET_FAVORITE_LIST));
        setActionBar(getString(R.string.label_favorites), true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setHasFixedSize(true);
        getFavoriteVerseList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        recyclerView = findViewById(R.id.favorite_rv_favoriteVerseList);
        emptyView = findViewById(R.id.favorite_tv_emptyList);
        initVariables();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favorite_activity, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resetReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Delete-all asks first; on Confirm the current language's favorites are cleared and the
        // list reloads, which also hides the menu item.
        if (item.getItemId() == R.id.action_deleteAll) {
            showAlert("Confirmation", "Are you sure to Delete all Favorite Verse", "Confirm", "Cancel", new AlertDialogCallback() {
                @Override
                public void onNegativeClick() {

                }

                @Override
                public void onPositiveClick() {
                    BALVerse.getInstance().clearAllFavorite(getLangID());
                    reloadFavorites(FavoriteActivity.this);
                }
            });

        }
        // Reached for every item, so the up arrow still finishes the screen through BaseActivity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Toggles the first inflated menu item by whether any favorites are loaded.
        if (verseList.isEmpty())
            menu.getItem(0).setVisible(false);
        else
            menu.getItem(0).setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }
}
