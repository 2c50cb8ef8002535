/*
 * Drives the profile screens end to end. Each test reaches ProfileSwitchActivity through
 * launchToPicker, then clicks tiles and buttons and follows each started activity with the
 * inherited next helper. The inherited waitUntil helper polls until asynchronous replies have
 * filled lists, dialogs or fields, so the assertions only read settled screens. Outcomes are
 * checked in three places: on screen, in UserPaper's stored profile and kids flag, and on the
 * server, either through its request log (served) or through a fresh profile-list call
 * (serverProfiles). UserPaper and server state carry across the steps of a test, so later steps
 * see what earlier ones saved.
 */
package com.dravara.android.tv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.activity.MainActivity;
import com.dravara.android.tv.ui.activity.WelcomeActivity;
import com.dravara.android.tv.ui.activity.profile.ProfileCreateActivity;
import com.dravara.android.tv.ui.activity.profile.ProfileEditActivity;
import com.dravara.android.tv.ui.activity.profile.ProfileManagerEditActivity;
import com.dravara.android.tv.ui.activity.profile.ProfileSwitchActivity;
import com.dravara.android.tv.ui.activity.profile.ProfileSwitchInKidsActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/** The profile picker, profile management, creation, editing, avatars and genres. */
public class ProfilesTest extends AppTestBase {

    /** The server's profiles as tiles (+ add tile); a pick sets the profile and kids mode. */
    @Test
    public void pickWhoIsWatching() {
        // The server's order fixes the positions: index 0 is Tai Man, index 1 is Little Chan with
        // the kids badge, and index 2 is the add tile, whose name view is invisible rather than
        // gone.
        ProfileSwitchActivity picker = launchToPicker();
        RecyclerView rv = picker.findViewById(R.id.rv_profiles);
        assertEquals("Tai Man", name(tile(rv, 0)));
        View kids = tile(rv, 1);
        assertEquals("Little Chan", name(kids));
        assertEquals(View.VISIBLE, kids.findViewById(R.id.tv_children_model).getVisibility());
        // Two profiles plus the add tile give 3 adapter items.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, tile(rv, 2).findViewById(R.id.tv_profile_name).getVisibility());

        // Picking the kids tile stores profile 2 as current and turns kids mode on, so the main
        // screen's tabs include the leave-kids-mode label.
        kids.performClick();
        MainActivity main = next(picker, MainActivity.class);
        assertEquals(2, UserPaper.getCurProfile().profileId);
        assertTrue(UserPaper.getIsKidsMode());
        // The label is compared upper-cased, the form in which tabTexts finds it on the tab's
        // custom view.
        assertTrue(tabTexts(main).contains(main.getString(R.string.kids_mode_leave).toUpperCase()));
    }

    /** The manage button lists profiles with edit icons; a tile opens its editor, + opens creation. */
    @Test
    public void manageProfiles() {
        ProfileSwitchActivity picker = launchToPicker();
        ProfileManagerEditActivity manager = manage(picker);
        // The manager hides its own edit button, and each tile shows an edit icon instead.
        assertEquals(View.GONE, manager.findViewById(R.id.btn_edit_profile).getVisibility());
        RecyclerView rv = manager.findViewById(R.id.rv_profiles);
        View tile = tile(rv, 1);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.iv_edit).getVisibility());
        // A profile tile opens its editor prefilled with that profile's name, while the add tile
        // at position 2 opens creation.
        tile.performClick();
        ProfileEditActivity edit = next(manager, ProfileEditActivity.class);
        assertEquals("Little Chan", ((EditText) edit.findViewById(R.id.et_profile_name)).getText().toString());
        tile(rv, 2).performClick();
        next(manager, ProfileCreateActivity.class);
    }

    /** A new profile (name, kids flag, first avatar preselected) appears among the tiles. */
    @Test
    public void createProfile() {
        ProfileSwitchActivity picker = launchToPicker();
        tile(picker.findViewById(R.id.rv_profiles), 2).performClick();
        ProfileCreateActivity create = next(picker, ProfileCreateActivity.class);
        // Creation hides the movie preference entry; setFavouriteGenres reaches that entry from
        // the editor.
        assertEquals(View.GONE, create.findViewById(R.id.tv_edit_movie_pref).getVisibility());
        avatarsShown(create);
        // An empty name is refused locally with a toast, and no createProfile request reaches the
        // server.
        create.findViewById(R.id.btn_save_profile).performClick();
        assertEquals("Please input profile name", ShadowToast.getTextOfLatestToast());
        assertFalse(served("createProfile"));

        ((EditText) create.findViewById(R.id.et_profile_name)).setText("Grandpa");
        ((SwitchCompat) create.findViewById(R.id.switch_child_mode)).setChecked(true);
        create.findViewById(R.id.btn_save_profile).performClick();
        // The screen finishes only after the create call is answered, so waiting on isFinishing
        // keeps the next picker launch from racing that call.
        waitUntil(create::isFinishing);

        // A fresh picker reloads the list, so the new profile follows the two existing ones at
        // position 2. Its avatar ends in avatar1.png although none was picked, which shows the
        // first avatar was preselected.
        RecyclerView rv = launchToPicker().findViewById(R.id.rv_profiles);
        View tile = tile(rv, 2);
        assertEquals("Grandpa", name(tile));
        assertEquals(View.VISIBLE, tile.findViewById(R.id.tv_children_model).getVisibility());
        assertTrue(serverProfiles().get(2).avatar.endsWith("/avatar1.png"));
    }

    /** Rename the current profile and make it a kids one: MainActivity restarts in kids mode. */
    @Test
    public void editCurrentProfileToKids() {
        ProfileSwitchActivity picker = launchToPicker();
        RecyclerView pickerRv = picker.findViewById(R.id.rv_profiles);
        // Making profile 0 current turns the later edit of tile 0 into an edit of the current
        // profile.
        tile(pickerRv, 0).performClick();
        next(picker, MainActivity.class);
        ProfileManagerEditActivity manager = manage(picker);
        RecyclerView rv = manager.findViewById(R.id.rv_profiles);

        tile(rv, 1).performClick();
        ProfileEditActivity other = next(manager, ProfileEditActivity.class);
        // The kids switch is disabled when editing a profile other than the current one, and
        // enabled for the current one (tile 0).
        assertFalse(other.findViewById(R.id.switch_child_mode).isEnabled());

        tile(rv, 0).performClick();
        ProfileEditActivity edit = next(manager, ProfileEditActivity.class);
        SwitchCompat kids = edit.findViewById(R.id.switch_child_mode);
        assertTrue(kids.isEnabled());
        ((EditText) edit.findViewById(R.id.et_profile_name)).setText("Big Man");
        kids.setChecked(true);
        edit.findViewById(R.id.btn_save_profile).performClick();
        // The restart intent is only peeked, so it stays queued for next, and it must carry
        // FLAG_ACTIVITY_CLEAR_TASK.
        waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent restart = shadowOf(edit).peekNextStartedActivity();
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity main = next(edit, MainActivity.class);
        // The stored current profile takes the new name, and kids mode is now on.
        assertEquals("Big Man", UserPaper.getCurProfile().name);
        assertTrue(UserPaper.getIsKidsMode());
        assertTrue(tabTexts(main).contains(main.getString(R.string.kids_mode_leave).toUpperCase()));
    }

    /** The avatar dialog lists the server's avatars, also once the screen is turned; the picked one is saved. */
    @Test
    public void chooseAvatar() {
        ProfileManagerEditActivity manager = manage(launchToPicker());
        tile(manager.findViewById(R.id.rv_profiles), 1).performClick();
        // The editor is built through a controller rather than next, so that recreate can simulate
        // a configuration change such as turning the screen.
        ActivityController<ProfileEditActivity> screen = Robolectric.buildActivity(ProfileEditActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup();
        avatarsShown(screen.get());
        screen.get().findViewById(R.id.rl_profile_avatar).performClick();
        // Waiting for the tagged dialog fragment ensures it exists before recreate, so the new
        // activity instance restores it.
        waitUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("profileAvatarDlgFragment") != null);
        ProfileEditActivity edit = screen.recreate().get(); // the open dialog is made again
        // The recreated instance has to load the avatars again before the dialog's list is read.
        avatarsShown(edit);
        DialogFragment dlg = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("profileAvatarDlgFragment");
        RecyclerView avatars = dlg.getDialog().findViewById(R.id.rv_profile_avatars);
        // Position 2 needs a bound holder before it can be clicked. Of the 8 avatars, index 2 is
        // the third, which matches avatar3.png being saved for profile 1.
        waitUntil(() -> avatars.findViewHolderForAdapterPosition(2) != null);
        assertEquals(8, avatars.getAdapter().getItemCount());
        avatars.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Picking an avatar dismisses the dialog; the choice is sent only when the profile is
        // saved.
        waitUntil(() -> dlg.getDialog() == null);
        edit.findViewById(R.id.btn_save_profile).performClick();
        waitUntil(edit::isFinishing);
        assertTrue(serverProfiles().get(1).avatar.endsWith("/avatar3.png"));
    }

    /** Favourite genres: saved ones pre-ticked, a fourth refused, the choice saved. */
    @Test
    public void setFavouriteGenres() {
        ProfileManagerEditActivity manager = manage(launchToPicker());
        tile(manager.findViewById(R.id.rv_profiles), 0).performClick();
        ProfileEditActivity edit = next(manager, ProfileEditActivity.class);
        ListView list = genreList(edit);
        // Six genres are offered, and profile 0 already has the first two saved, so those arrive
        // ticked.
        assertEquals(6, list.getCount());
        assertArrayEquals(new boolean[]{true, true, false, false, false, false}, checked(list));
        // Ticking index 3 makes three selected. Ticking index 4 would make a fourth, so it is
        // refused with the movie_pref_alert toast and left unticked.
        list.performItemClick(null, 3, 3);
        list.performItemClick(null, 4, 4);
        assertEquals(edit.getString(R.string.movie_pref_alert), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new boolean[]{true, true, false, true, false, false}, checked(list));
        // The positive button sends the choice as an updateProfileGenra request.
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The loading dialog shows until the app has the reply.
        waitUntil(() -> served("updateProfileGenra") && !ShadowDialog.getLatestDialog().isShowing());

        // genreList opens the dialog again, and the reloaded ticks show index 3 saved.
        assertArrayEquals(new boolean[]{true, true, false, true, false, false}, checked(genreList(edit)));
    }

    /**
     * From My Account in kids mode: no edit button, no add tile; picking the current profile
     * goes back; leaving the kids profile needs its passcode (a wrong one stays).
     */
    @Test
    public void switchFromMyAccountInKids() {
        // Starting as the kids profile (position 1) makes My Account open the kids switcher.
        ProfileSwitchActivity picker = launchToPicker();
        tile(picker.findViewById(R.id.rv_profiles), 1).performClick();
        MainActivity main = next(picker, MainActivity.class);
        ProfileSwitchActivity sw = openFromAccount(main);
        assertEquals(View.GONE, sw.findViewById(R.id.btn_edit_profile).getVisibility());
        RecyclerView rv = sw.findViewById(R.id.rv_profiles);
        View current = tile(rv, 1);
        // Only the two profiles are listed, because the kids switcher has no add tile.
        assertEquals(2, rv.getAdapter().getItemCount());
        // Picking the profile already in use just finishes the switcher: no activity starts and no
        // passcode dialog appears.
        current.performClick();
        assertTrue(sw.isFinishing());
        assertNull(shadowOf(sw).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());

        sw = openFromAccount(main);
        rv = sw.findViewById(R.id.rv_profiles);
        tile(rv, 0).performClick();
        // A two-digit code gets the hint toast and leaves the dialog open. Then 0000 is refused as
        // incorrect, and profile 2 stays current.
        enterCode("12");
        waitUntil(() -> main.getString(R.string.parental_password_hint).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        enterCode("0000");
        waitUntil(() -> "Incorrect parental passcode".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(sw).getNextStartedActivity());
        assertEquals(2, UserPaper.getCurProfile().profileId);

        // With 5678 the switch goes through: MainActivity starts with profile 1 and kids mode off.
        tile(rv, 0).performClick();
        enterCode("5678");
        // sw is reassigned above, so the lambda needs this effectively final copy.
        ProfileSwitchActivity from = sw;
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        next(sw, MainActivity.class);
        assertEquals(1, UserPaper.getCurProfile().profileId);
        assertFalse(UserPaper.getIsKidsMode());
    }

    /**
     * Login runs only when UserPaper has no session, so a second call within a test, as in
     * createProfile, just relaunches WelcomeActivity, which routes a logged-in user to the picker.
     */
    private static ProfileSwitchActivity launchToPicker() {
        if (!UserPaper.isLogged()) login("91234567", "pass1234", "852");
        return next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), ProfileSwitchActivity.class);
    }

    private static ProfileManagerEditActivity manage(ProfileSwitchActivity picker) {
        picker.findViewById(R.id.btn_edit_profile).performClick();
        return next(picker, ProfileManagerEditActivity.class);
    }

    /** Selects the Account tab and clicks its profiles entry (kids mode: the kids switcher). */
    private static ProfileSwitchActivity openFromAccount(MainActivity main) {
        // Tabs load asynchronously, and their order differs by mode, so the My Account tab is
        // found by its upper-cased label rather than by a fixed index.
        TabLayout tabs = main.findViewById(R.id.tab);
        waitUntil(() -> tabs.getTabCount() > 0);
        tabs.getTabAt(tabTexts(main).indexOf(main.getString(R.string.my_account).toUpperCase())).select();
        waitUntil(() -> main.findViewById(R.id.tv_profiles) != null);
        main.findViewById(R.id.tv_profiles).performClick();
        waitUntil(() -> true);
        return next(main, ProfileSwitchInKidsActivity.class);
    }

    private static List<String> tabTexts(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab);
        waitUntil(() -> tabs.getTabCount() > 0);
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each label is read from the custom view's tab_text, not from the tab's own text.
            texts.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        }
        return texts;
    }

    /** The tile at an adapter position, scrolled into view once the list has arrived. */
    private static View tile(RecyclerView rv, int position) {
        // The adapter fills only after the reply arrives. Scrolling then makes the RecyclerView
        // bind a holder for an off-screen position, which findViewHolderForAdapterPosition needs.
        waitUntil(() -> rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View tile) {
        return ((TextView) tile.findViewById(R.id.tv_profile_name)).getText().toString();
    }

    private static ListView genreList(ProfileEditActivity edit) {
        edit.findViewById(R.id.tv_edit_movie_pref).performClick();
        // latestAlert stays null until an AlertDialog is showing, so this waits for the genre
        // dialog to open.
        waitUntil(() -> latestAlert() != null);
        return latestAlert().getListView();
    }

    private static AlertDialog latestAlert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when the latest dialog is not an AlertDialog or is no longer showing.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    private static boolean[] checked(ListView list) {
        boolean[] ticks = new boolean[list.getCount()];
        for (int i = 0; i < ticks.length; i++) ticks[i] = list.isItemChecked(i);
        return ticks;
    }

    /** Waits until the screen holds the server's avatars (the reply handled, not only the request served). */
    private static void avatarsShown(ProfileEditActivity screen) {
        // Reads the screen's private avatars field by reflection; the list is non-empty only once
        // the reply has been applied.
        waitUntil(() -> !ReflectionHelpers.<List<String>>getField(screen, "avatars").isEmpty());
    }

    private static boolean served(String call) {
        // The call name may appear anywhere in a logged request, so matching is by substring.
        return server.requests().stream().anyMatch(r -> r.contains(call));
    }

    /** The profiles as the server now answers them. */
    private static List<ProfileListEntity.Profile> serverProfiles() {
        try {
            // Asks the server synchronously through the app's own Retrofit client with an empty
            // parameter map; an IOException becomes an AssertionError so the test fails.
            return HMVRetrofitHelper.getInstance().getRetrofitServer()
                    .getProfileList(ParamHelper.formatData(new HashMap<>())).execute().body().data.profiles;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
