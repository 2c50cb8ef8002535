package com.dravara.android.tv.event;

/**
 * Posted when an action needs a logged-in user; MainActivity.needLogin then selects the account tab.
 */
public class NeedLoginEvent {
}
