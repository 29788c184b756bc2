/*
 * Routes a dialog click to one of three static handlers, picked by the kind fixed at construction:
 * positive and negative alert clicks go to BaseActivity, and the rest go to MainActivity's
 * language selection.
 */
package com.melnorex.design;

import android.content.DialogInterface;

import com.melnorex.callback.AlertDialogCallback;

public final class BaseDialogClickListener implements DialogInterface.OnClickListener {
    private final Object activity;
    private final int kind;

    // kind 0 and 1 expect an AlertDialogCallback, any other kind a MainActivity
    public BaseDialogClickListener(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The cast runs on each click, so an activity of the wrong type for its kind fails here,
        // not in the constructor.
        switch (kind) {
            case 0:
                BaseActivity.alertPositiveClick((AlertDialogCallback) activity, dialog, id);
                break;
            case 1:
                BaseActivity.alertNegativeClick((AlertDialogCallback) activity, dialog, id);
                break;
            default:
                MainActivity.onLanguageSelected((MainActivity) activity, dialog, id);
                break;
        }
    }
}
