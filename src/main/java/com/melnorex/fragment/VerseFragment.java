/*
 * Shows one verse with its index, text and meaning, and lets the user mark it as a favourite or
 * share its layout. The VerseModel arrives through the arguments bundle that newInstance sets. A
 * favourite toggle writes the new flag through BALVerse.updateFavVerse, copies it into the model,
 * hands the model to the hosting activity's updateVerseList and sends a local broadcast. The
 * fragment must be hosted by VerseTabActivity, because the click handlers and the index text cast
 * getActivity() to it.
 */
package com.melnorex.fragment;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melnorex.R;
import com.melnorex.bal.BALVerse;
import com.melnorex.design.VerseTabActivity;
import com.melnorex.model.VerseModel;
import com.melnorex.util.BroadcastConstant;
import com.melnorex.util.PrefHelper;
import com.google.android.material.button.MaterialButton;

public class VerseFragment extends Fragment {

    private static final String ARG_VERSE = "verse";
    /**
     * Mirrors the verse's favourite flag and the button icon; each click flips it, so it holds the
     * current state between clicks.
     */
    public boolean favourite;

    public VerseFragment() {
        // Required empty public constructor
    }

    public static VerseFragment newInstance(VerseModel verseModel) {

        VerseFragment fragment = new VerseFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_VERSE, verseModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_verse, container, false);

        VerseModel verseModel = (VerseModel) getArguments().getSerializable(ARG_VERSE);

        LinearLayout share_layout=view.findViewById(R.id.ll_share);
        TextView tv_verse = view.findViewById(R.id.verseFrg_tv_verse);
        TextView tv_mean = view.findViewById(R.id.verseFrg_tv_verseMean);
        TextView tv_index = view.findViewById(R.id.verseFrg_tv_verseIndex);
        Button btn_Share = view.findViewById(R.id.verseFrg_btn_share);
        MaterialButton btn_fav = view.findViewById(R.id.verseFrg_btn_fav);

        // Each text size is the user's font setting plus a dimension resource, in sp. For example,
        // a setting of 12 plus a dimension of 10 sp gives 22 sp.
        int currentFontSize = PrefHelper.getInstance().getFontSize(getActivity());
        // setTextSize(float) takes sp, so each dimension's pixel value is divided by scaledDensity
        // to turn it back into sp; for example, 20 px at a scaledDensity of 2.0 gives 10 sp.
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        tv_index.setTextSize(currentFontSize + getResources().getDimension(R.dimen._5ssp) / scaledDensity);
        tv_verse.setTextSize(currentFontSize + getResources().getDimension(R.dimen._7ssp) / scaledDensity);
        tv_mean.setTextSize(currentFontSize + getResources().getDimension(R.dimen._7ssp) / scaledDensity);

        // The first icon follows the flag stored in the model, so the button starts out matching
        // the loaded verse.
        if (verseModel.isFavourite()) {
            favourite = true;
            btn_fav.setIcon(getResources().getDrawable(R.drawable.ic_favorite_filled_white));
        } else {
            favourite = false;
            btn_fav.setIcon(getResources().getDrawable(R.drawable.ic_favorite_border_white));
        }

        btn_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A favourite verse is switched off, writing 0 and showing the outline icon;
                // otherwise 1 is written and the filled icon shown. updateFavVerse gets the verse
                // id and the new flag under the keys "verseId" and "isFavourite".
                if (favourite) {
                    btn_fav.setIcon(getResources().getDrawable(R.drawable.ic_favorite_border_white));
                    ContentValues values = new ContentValues();
                    values.put("verseId",verseModel.getVerseId());
                    values.put("isFavourite",0);

                    BALVerse.getInstance().updateFavVerse(values);
                    favourite = false;
                }else {
                    btn_fav.setIcon(getResources().getDrawable(R.drawable.ic_favorite_filled_white));
                    favourite=true;
                    ContentValues values = new ContentValues();
                    values.put("verseId",verseModel.getVerseId());
                    values.put("isFavourite",1);
                    BALVerse.getInstance().updateFavVerse(values);
                }
                // Copying the new flag into the model before passing it to the activity means the
                // activity receives a model carrying the current state.
                verseModel.setFavourite(favourite);
                ((VerseTabActivity) getActivity()).updateVerseList(verseModel.getVerseId(), verseModel);
                // LocalBroadcastManager delivers this action, with its true extra, only to
                // receivers registered in this app's process.
                Intent intent = new Intent(BroadcastConstant.ACTION_RESET_FAVORITE_LIST);
                intent.putExtra(BroadcastConstant.TAG_RESET_FAVORITE_LIST, true);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        });

        // Share the verse layout, hiding the buttons while it is captured
        btn_Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without WRITE_EXTERNAL_STORAGE the tap only requests it, with request code 123,
                // and shares nothing; the user has to tap again after granting it.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                } else {
                    // The buttons are made visible again as soon as shareIt returns.
                    btn_fav.setVisibility(View.GONE);
                    btn_Share.setVisibility(View.GONE);
                    ((VerseTabActivity) getActivity()).shareIt(share_layout,verseModel);
                    btn_fav.setVisibility(View.VISIBLE);
                    btn_Share.setVisibility(View.VISIBLE);
                }
            }

        });


        // The label is the chapter name from the activity, a bullet and the verse index; for
        // example, name "N" and index "3" give "N • 3".
        tv_index.setText(((VerseTabActivity) getActivity()).getChapterName(verseModel.getChapterId()) + " • " + verseModel.getVerseIndex());
        // Each literal "/n" in the stored text becomes a line break, and trim then drops
        // surrounding whitespace; for example, "a/nb " becomes "a", a line break, then "b".
        tv_verse.setText(verseModel.getVerse().replaceAll("/n", "\n").trim());
        tv_mean.setText(verseModel.getVerseMean().replaceAll("/n", "\n").trim());

        return view;
    }
}
