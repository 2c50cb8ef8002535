/*
 * Launches WelcomeActivity under Robolectric, follows it to MainActivity and waits for the tabs to
 * load. It then prints the server's base URL, every tab label with a mark on the selected one, and
 * the class of the fragment shown in fl_container. It makes no assertions.
 */
package com.dravara.android.tv;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravara.android.tv.ui.activity.MainActivity;
import com.dravara.android.tv.ui.activity.WelcomeActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: runs the manifest's launcher under Robolectric against the stand-in
 * server and prints the main screen it reaches.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = next(welcome, MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tab);
        waitUntil(() -> tabs.getTabCount() > 0);
        System.out.println("Stand-in server: " + server.baseUrl());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView text = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text);
            // "[x] " marks the selected tab and "[ ] " every other one.
            System.out.println((tabs.getSelectedTabPosition() == i ? "[x] " : "[ ] ") + text.getText());
        }
        // The result is null when no fragment is attached to the container, and the output then
        // reads "nothing".
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        System.out.println("Showing: " + (shown == null ? "nothing" : shown.getClass().getSimpleName()));
    }
}
