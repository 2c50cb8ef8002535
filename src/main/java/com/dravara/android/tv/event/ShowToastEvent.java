package com.dravara.android.tv.event;

/**
 * Asks Hmv.showToast to show a toast. The message wins; resId is used only when the message is null.
 */
public class ShowToastEvent {

    private final String message;
    private final int resId;

    public ShowToastEvent(int resId) {
        this.resId = resId;
        this.message = null;
    }

    public ShowToastEvent(String message) {
        this.message = message;
        this.resId = 0;
    }

    public String getMessage() {
        return message;
    }

    public int getResId() {
        return resId;
    }
}
