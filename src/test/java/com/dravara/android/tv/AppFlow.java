package com.dravara.android.tv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.activity.MainActivity;
import com.dravara.android.tv.ui.activity.WelcomeActivity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Steps through the app as a user does: launcher, tabs, clicks, passcode dialogs, toasts. */
abstract class AppFlow extends AppTestBase {

    /** Logs in as 91234567 with the given current profile. */
    static void loginAs(int profileId, boolean kids) {
        login("91234567", "pass1234", "852");
        ProfileListEntity.Profile p = new ProfileListEntity.Profile();
        p.profileId = profileId;
        p.childrenModel = kids;
        UserPaper.setCurProfile(p);
    }

    /** Runs the launcher and returns the main screen once it shows its tabs and a fragment. */
    static MainActivity launch() {
        return shows(next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class));
    }

    static MainActivity shows(MainActivity main) {
        waitUntil(() -> !tabs(main).isEmpty() && shown(main) != null);
        return main;
    }

    static List<String> tabs(MainActivity main) {
        TabLayout tab = main.findViewById(R.id.tab);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tab.getTabCount(); i++) {
            names.add(((TextView) tab.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        }
        return names;
    }

    static String selectedTab(MainActivity main) {
        return tabs(main).get(((TabLayout) main.findViewById(R.id.tab)).getSelectedTabPosition());
    }

    /** Selects a tab by its name and returns the fragment it shows. */
    static Fragment select(MainActivity main, String name) {
        Fragment before = shown(main);
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(tabs(main).indexOf(name)).select();
        waitUntil(() -> shown(main) != null && shown(main) != before);
        return shown(main);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Fragment fragment, int id) {
        click(fragment.getView().findViewById(id));
    }

    /** The last request of that call the server got, with its form fields. */
    static String lastRequest(String call) {
        String last = null;
        for (String line : server.requests()) {
            if (line.contains("/api/" + call + " ")) last = line;
        }
        return last;
    }

    /** Whether the server has the profile in kids mode, asked through the app's client. */
    static boolean kidsOnServer(int profileId) throws IOException {
        for (ProfileListEntity.Profile p : HMVRetrofitHelper.getInstance().getRetrofitServer()
                .getProfileList(ParamHelper.formatData(new HashMap<>())).execute().body().data.profiles) {
            if (p.profileId == profileId) return p.childrenModel;
        }
        throw new AssertionError("no profile " + profileId);
    }
}
