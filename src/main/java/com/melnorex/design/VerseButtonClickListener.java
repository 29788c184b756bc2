/*
 * Forwards a click on one of the verse screen's buttons to the matching VerseActivity method,
 * chosen by the kind given at construction: 0 next, 1 previous, 2 chapter dialog, and any other
 * kind the verse dialog.
 */
package com.melnorex.design;

import android.view.View;

public final class VerseButtonClickListener implements View.OnClickListener {
    private final VerseActivity activity;
    private final int kind;

    public VerseButtonClickListener(VerseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.onNextClicked(v);
                break;

            case 1:
                activity.onPrevClicked(v);
                break;

            case 2:
                activity.showChapterDialog(v);
                break;

            default:
                activity.showVerseDialog(v);
                break;
        }
    }
}
