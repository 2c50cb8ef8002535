package com.dravara.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.activity.MainActivity;
import com.dravara.android.tv.ui.activity.WelcomeActivity;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;

/** Helpers of SearchTest and AccountTest: a signed-in launch to the main screen and its tabs. */
abstract class LauncherTestBase extends AppTestBase {

    /** Logs in, picks the account's first profile and starts the launcher, which reaches MainActivity. */
    static MainActivity openMain(String mobile, String password, String areaCode) {
        signIn(mobile, password, areaCode);
        MainActivity main = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tab);
        waitUntil(() -> tabs.getTabCount() > 0);
        return main;
    }

    static void signIn(String mobile, String password, String areaCode) {
        login(mobile, password, areaCode);
        ProfileListEntity profiles = call(HMVRetrofitHelper.getInstance().getRetrofitServer()
                .getProfileList(ParamHelper.formatData(new HashMap<>())));
        UserPaper.setCurProfile(profiles.data.profiles.get(0));
    }

    /** Selects the main tab labelled with the string and returns the fragment it shows. */
    static Fragment selectTab(MainActivity main, int label, Class<? extends Fragment> expected) {
        TabLayout tabs = main.findViewById(R.id.tab);
        String text = main.getString(label).toUpperCase();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (text.equals(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString())) {
                tabs.getTabAt(i).select();
            }
        }
        waitUntil(() -> expected.isInstance(shown(main)) && shown(main).getView() != null);
        return shown(main);
    }

    /** The item view at an adapter position, once laid out. */
    static View item(RecyclerView rv, int position) {
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The intent of the activity that `from` started last (a screen another test class covers: not built here). */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T> T call(Call<T> call) {
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

}
