/*
 * Forwards a row tap in one of VerseActivity's list dialogs to the activity, passing the tapped
 * row as the index; each dialog installs its own instance with its own kind.
 */
package com.melnorex.design;

import android.content.DialogInterface;

public final class VerseDialogClickListener implements DialogInterface.OnClickListener {
    private final VerseActivity activity;
    private final int kind;

    // kind 0 is the chapter list, any other kind the verse list
    public VerseDialogClickListener(VerseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (kind) {
            case 0:
                activity.onChapterDialogItem(dialog, id);
                break;

            default:
                activity.onVerseDialogItem(dialog, id);
                break;
        }
    }
}
