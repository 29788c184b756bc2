/*
 * Declares the positive and negative button callbacks that a dialog reports through.
 */
package com.melnorex.callback;

public interface AlertDialogCallback {
    void onPositiveClick();
    void onNegativeClick();
}
