/*
 * Covers start-up routing, the main tabs and their fragments, login, the double Back to exit, kids
 * mode and MainActivity's new intents. Most tests set the session with loginAs or login, start
 * from the launcher through launch, and drive the screens with the AppFlow helpers. Outcomes are
 * read from UserPaper, the tab labels, toasts and the requests logged by server. Some tests hook
 * into view models directly to force a reply or change loaded data.
 */
package com.dravara.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProvider;

import com.dravara.android.tv.entity.xml.UserInfoBean;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.activity.MainActivity;
import com.dravara.android.tv.ui.activity.WelcomeActivity;
import com.dravara.android.tv.ui.activity.profile.ProfileSwitchActivity;
import com.dravara.android.tv.ui.fragment.CategoryListFragment;
import com.dravara.android.tv.ui.fragment.ChooseModeFragment;
import com.dravara.android.tv.ui.fragment.LoginFragment;
import com.dravara.android.tv.ui.fragment.MyAccountFragment;
import com.dravara.android.tv.ui.fragment.PersonalCinemaFragment;
import com.dravara.android.tv.ui.fragment.RollingCategoryListFragment;
import com.dravara.android.tv.ui.fragment.SearchFragment;
import com.dravara.android.tv.ui.viewmodel.HomeViewModel;
import com.dravara.android.tv.ui.viewmodel.UserViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Start-up, main tabs, login and kids mode, from the launcher. */
public class StartTest extends AppFlow {

    @Test
    public void launcherRoutes() {
        MainActivity main = launch();
        // Logged out, the launch selects the Log in tab and shows LoginFragment.
        assertEquals("Log in", selectedTab(main));
        assertTrue(shown(main) instanceof LoginFragment);

        // After a login with no profile chosen, WelcomeActivity routes to the profile picker.
        login("91234567", "pass1234", "852");
        next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), ProfileSwitchActivity.class);

        loginAs(2, true);
        // The local kids flag is cleared, yet launching with kids profile 2 turns it back on. The
        // tabs shrink to three, and the home request asks for pattern=children.
        UserPaper.setIsKidsMode(false);
        main = launch();
        assertTrue(UserPaper.getIsKidsMode());
        assertEquals(Arrays.asList("Kids", "MY ACCOUNT", "LEAVE KIDS MODE"), tabs(main));
        assertTrue(lastRequest("getHomeCategoryList").contains("pattern=children"));
    }

    @Test
    public void staysSignedIn() {
        loginAs(1, false);
        Intent intent = shadowOf(Robolectric.buildActivity(WelcomeActivity.class).setup().get()).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        // A one-element array lets the observer lambda store the token.
        String[] loginToken = new String[1];
        // The session ends right after the app's own re-login, so its user info call times out.
        controller.get().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                new ViewModelProvider(controller.get()).get(UserViewModel.class).getMLogin().observeForever(bean -> {
                    loginToken[0] = bean.getToken();
                    server.expireSessions();
                });
            }
        });
        controller.setup();
        // Waits until autoLogin has been called and the stored token differs from the expired one,
        // so the app has signed in again.
        waitUntil(() -> lastRequest("autoLogin") != null && !UserPaper.getToken().equals(loginToken[0]));
        assertTrue(lastRequest("login").contains("mobileno=91234567&password=pass1234"));
        assertTrue(lastRequest("getUserInfo").contains("token=" + loginToken[0]));
        assertTrue(UserPaper.isLogged());
        // A user-info reply without an error code, as a plain success may come, changes nothing.
        new ViewModelProvider(controller.get()).get(UserViewModel.class).getMUserInfo().setValue(new UserInfoBean());
        assertTrue(UserPaper.isLogged());

        // Stored credentials the server refuses: the message, and logged out.
        UserPaper.savePassword("wrong");
        launch();
        toast("Incorrect mobile number, password or region");
        assertFalse(UserPaper.isLogged());
    }

    @Test
    public void tabsShowTheirFragments() {
        loginAs(1, false);
        MainActivity main = launch();
        // A logged-in user outside kids mode gets these seven tabs in this order, with Home shown
        // first.
        assertEquals(Arrays.asList("Home", "Movies", "Kids", "Private Cinema", "SEARCH", "MY ACCOUNT", "KIDS MODE"), tabs(main));
        assertTrue(shown(main) instanceof CategoryListFragment);
        assertTrue(select(main, "Movies") instanceof RollingCategoryListFragment);
        assertTrue(select(main, "Private Cinema") instanceof PersonalCinemaFragment);
        assertTrue(select(main, "SEARCH") instanceof SearchFragment);
        assertTrue(select(main, "MY ACCOUNT") instanceof MyAccountFragment);
        assertTrue(select(main, "KIDS MODE") instanceof ChooseModeFragment);
        assertTrue(select(main, "Kids") instanceof CategoryListFragment);
        // A tab whose first category has no classify gets the plain rows.
        new ViewModelProvider(main).get(HomeViewModel.class).getMLandingPage().getValue()
                .getTabList().get(1).getMainList().get(0).setProgramClassify(null);
        assertTrue(select(main, "Movies") instanceof CategoryListFragment);
    }

    @Test
    public void backTwiceExits() throws InterruptedException {
        MainActivity main = launch();
        back(main);
        toast("Press Back again to exit");
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());

        main = launch();
        back(main);
        toast("Press Back again to exit");
        // A second Back 2100 ms after the first counts as a new first press, so the toast shows
        // again and the screen stays.
        Thread.sleep(2100);
        back(main);
        toast("Press Back again to exit");
        assertFalse(main.isFinishing());
    }

    private static void back(MainActivity main) {
        // Both down and up are dispatched, as in a real key press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void goneProfileRestartsTheApp() {
        // Profile 3 belongs to another account, so to this one it no longer exists.
        loginAs(3, true);
        MainActivity main = launch();
        // Leaving kids mode for a profile the server lacks gets this toast, a logout and a
        // cleared-task restart at WelcomeActivity.
        click(select(main, "LEAVE KIDS MODE"), R.id.iv_main);
        enterCode("0000");
        toast("This profile no longer exists");
        assertRestarted(main);

        // The profile picker (My Account's Profiles) checks the stored profile against the list.
        loginAs(3, false);
        // The picker is started directly; on finding the stored profile missing from the list, it
        // logs out and restarts.
        ProfileSwitchActivity picker = Robolectric.buildActivity(ProfileSwitchActivity.class).setup().get();
        waitUntil(() -> !UserPaper.isLogged());
        assertRestarted(picker);
    }

    private static void assertRestarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        assertFalse(UserPaper.isLogged());
    }

    @Test
    public void loginFromTheLoginTab() {
        MainActivity main = launch();
        Fragment login = shown(main);
        click(login, R.id.btn_login);
        toast("Please enter your mobile number and password");

        // The surrounding spaces are trimmed before storing. The default region fails, and picking
        // Macau logs in with area code 853.
        type(login, " 66887799 ", "movie2024 ");
        click(login, R.id.btn_login);
        toast("Incorrect mobile number, password or region");

        click(login, R.id.iv_macau);
        click(login, R.id.btn_login);
        waitUntil(main::isFinishing);
        next(main, ProfileSwitchActivity.class);
        assertTrue(UserPaper.isLogged());
        assertEquals("66887799", UserPaper.getMobileNumber());
        assertEquals("movie2024", UserPaper.getPassword());
        assertEquals("853", UserPaper.getAreaCode());
        assertEquals("Roku", UserPaper.getUserProfile().getPartner());
    }

    private static void type(Fragment login, String mobile, String password) {
        ((EditText) login.getView().findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.getView().findViewById(R.id.et_password)).setText(password);
    }

    @Test
    public void actionNeedingLoginSelectsLogin() {
        MainActivity main = launch();
        select(main, "SEARCH");
        // Search needs a login, so selecting it switches to the Log in tab.
        waitUntil(() -> shown(main) instanceof LoginFragment);
        assertEquals("Log in", selectedTab(main));
    }

    @Test
    public void enterKidsMode() throws Exception {
        loginAs(1, false);
        MainActivity main = launch();
        Fragment choose = select(main, "KIDS MODE");
        // Outside kids mode, the kids chooser hides ll_main_user.
        assertEquals(View.GONE, choose.getView().findViewById(R.id.ll_main_user).getVisibility());
        click(choose, R.id.iv_kids);
        waitUntil(main::isFinishing);
        // Entering kids mode is recorded on the server for profile 1, and MainActivity restarts
        // with the three kids tabs.
        assertTrue(kidsOnServer(1));
        assertTrue(UserPaper.getIsKidsMode());
        assertEquals(Arrays.asList("Kids", "MY ACCOUNT", "LEAVE KIDS MODE"), tabs(shows(next(main, MainActivity.class))));
    }

    @Test
    public void leaveKidsModeWithPasscode() throws Exception {
        loginAs(2, true);
        MainActivity main = launch();
        Fragment choose = select(main, "LEAVE KIDS MODE");
        click(choose, R.id.iv_main);
        // For profile 2, 1234 is refused and kids mode stays on; 5678 leaves kids mode, both on
        // the server and locally.
        enterCode("1234");
        toast("Incorrect parental passcode");
        assertTrue(UserPaper.getIsKidsMode());
        assertFalse(main.isFinishing());

        click(choose, R.id.iv_main);
        enterCode("5678");
        waitUntil(main::isFinishing);
        assertFalse(kidsOnServer(2));
        assertFalse(UserPaper.getIsKidsMode());
        assertTrue(tabs(shows(next(main, MainActivity.class))).contains("SEARCH"));
    }

    @Test
    public void kidsToggleWhileLoggedOut() {
        MainActivity main = launch();
        // Logged out, btn_mode toggles kids mode locally; the restart shows only Kids and Log in,
        // and the home request asks for pattern=children.
        click(shown(main), R.id.btn_mode);
        assertTrue(UserPaper.getIsKidsMode());
        main = shows(next(main, MainActivity.class));
        assertEquals(Arrays.asList("Kids", "Log in"), tabs(main));
        assertTrue(lastRequest("getHomeCategoryList").contains("pattern=children"));

        click(shown(main), R.id.btn_mode);
        assertFalse(UserPaper.getIsKidsMode());
        assertTrue(tabs(shows(next(main, MainActivity.class))).contains("SEARCH"));
    }

    @Test
    public void mainOnNewIntent() {
        loginAs(1, false);
        Intent intent = shadowOf(Robolectric.buildActivity(WelcomeActivity.class).setup().get()).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = shows(controller.get());

        // "login" recreates the screen, which logs in and loads the tabs again.
        long logins = logins();
        // The "login" action recreates the screen, so the wait needs both a new instance and
        // exactly one more login request.
        controller.newIntent(new Intent("login"));
        waitUntil(() -> controller.get() != main && logins() == logins + 1);
        shows(controller.get());

        // No action: refresh, a new main screen in place of this one.
        controller.newIntent(new Intent());
        // With no action, the current screen finishes and a new MainActivity is started.
        assertTrue(controller.get().isFinishing());
        assertNotNull(next(controller.get(), MainActivity.class));
    }

    private static long logins() {
        // The trailing space in the pattern matches only the exact /api/login path, not longer
        // paths that begin with it.
        return server.requests().stream().filter(r -> r.contains("/api/login ")).count();
    }
}
