/*
 * Receives the confirm or cancel choice from a two-button popup.
 */
package com.dravara.android.tv.ui.view.popup;

public interface OnSelectedListener{
    void onConfirm();
    void onCancel();
}
