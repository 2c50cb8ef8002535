/*
 * Drives the My account tab end to end and checks both what it shows and what reaches the server.
 * Each test signs in, opens the main screen on that tab through account(), and follows a click or
 * a remote key press into the screen it starts. Favourites and bookmarks are seeded first through
 * profileCall, which uses the app's own client for the signed-in profile. Saved edits, read marks
 * and genre choices are proved by reading server state back through the XML client. The main field
 * holds the screen that account() opened last, so later calls can ask which activity it launched.
 */
package com.dravara.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.dravara.android.tv.entity.xml.MessageListBean;
import com.dravara.android.tv.entity.xml.UserProfileBean;
import com.dravara.android.tv.net.ApiService;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.XmlRetrofitHelper;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.activity.ChangePasswordActivity;
import com.dravara.android.tv.ui.activity.MainActivity;
import com.dravara.android.tv.ui.activity.MessageListActivity;
import com.dravara.android.tv.ui.activity.MovieDetailActivity;
import com.dravara.android.tv.ui.activity.MyAccountProgramListActivity;
import com.dravara.android.tv.ui.activity.SeasonDetailActivity;
import com.dravara.android.tv.ui.activity.UserProfileActivity;
import com.dravara.android.tv.ui.fragment.LoginFragment;
import com.dravara.android.tv.ui.fragment.MyAccountFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The My account tab (reached from the launcher) and the screens it opens. */
public class AccountTest extends LauncherTestBase {

    /**
     * Nine program ids: eight titles plus pc1, which the comments below name as the cinema's entry
     * that the rows leave out. Seeding them all overfills a row, so a "more" tile appears.
     */
    private static final String[] ALL = {"m1", "m2", "m3", "m4", "m5", "m6", "s1", "s2", "pc1"};
    /**
     * Set by account(); a second call in one test replaces it, so the helpers check the screen
     * opened last.
     */
    private MainActivity main;

    /**
     * Signs in through the launcher and selects the My account tab, returning the fragment's root
     * view for findViewById lookups.
     */
    private View account(String mobile, String password, String areaCode) {
        main = openMain(mobile, password, areaCode);
        return selectTab(main, R.string.my_account, MyAccountFragment.class).getView();
    }

    /** A call of the current profile through the app's own client (stands for the detail and player screens). */
    private static void profileCall(String name, String programId, String... more) {
        // profileId comes from UserPaper's current profile, so a session must exist first; that is
        // why the row tests call signIn before seeding.
        Map<String, String> p = new HashMap<>();
        p.put("profileId", String.valueOf(UserPaper.getCurProfile().profileId));
        p.put("programId", programId);
        // more holds key/value pairs in turn, e.g. "position", "30" becomes position=30; an odd
        // count would read past the array's end.
        for (int i = 0; i < more.length; i += 2) p.put(more[i], more[i + 1]);
        ApiService api = HMVRetrofitHelper.getInstance().getRetrofitServer();
        // Only "fav" selects addProfileFavorite; any other name sets a bookmark, whose position
        // and episode come in more. Either call must answer SUCCESS.
        String result = name.equals("fav") ? call(api.addProfileFavorite(ParamHelper.formatData(p))).getResult()
                : call(api.setProfileBookMark(ParamHelper.formatData(p))).getResult();
        assertEquals("SUCCESS", result);
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Resolves a string resource through the test application, so the toast checks follow the
     * resource rather than a copy of its text.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The XML client, used to read back what the server stored after an edit.
     */
    private static ApiService xml() {
        return XmlRetrofitHelper.getInstance().getRetrofitServer();
    }

    @Test
    public void showsAccountAndPlanOrVouchers() {
        View v = account("91234567", "pass1234", "852");
        // The account reply arrives asynchronously; waiting for the email lets it land before the
        // other fields are read.
        waitUntil(() -> text(v, R.id.tv_email).equals("taiman.chan@example.com"));
        assertEquals("91234567", text(v, R.id.tv_account));
        assertEquals("HK$68 / month", text(v, R.id.tv_plan_description));
        assertEquals("100", text(v, R.id.tv_plan_credit));
        assertEquals("2024-01-01", text(v, R.id.tv_plan_deadline));
        assertEquals("20", text(v, R.id.tv_normal_credit));
        assertEquals("2030-12-31", text(v, R.id.tv_normal_deadline));
        // This account's plan is monthly: the monthly block shows and the voucher block stays
        // hidden.
        assertEquals(View.VISIBLE, v.findViewById(R.id.rel_monthly).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.rel_voucher).getVisibility());

        // Another partner (Roku): vouchers from the user info instead of the plan.
        UserPaper.logout();
        // Without the logout above, the second sign-in would start from the first account's stored
        // session. For this account the blocks swap: vouchers show and the monthly block hides.
        View roku = account("66887799", "movie2024", "853");
        waitUntil(() -> text(roku, R.id.tv_voucher).equals("3"));
        assertEquals("2030-06-30", text(roku, R.id.tv_voucher_expire_date));
        assertEquals(View.VISIBLE, roku.findViewById(R.id.rel_voucher).getVisibility());
        assertEquals(View.GONE, roku.findViewById(R.id.rel_monthly).getVisibility());
    }

    @Test
    public void favouritesRowOpensATitleOrTheFullList() {
        signIn("91234567", "pass1234", "852");
        // Favouriting in ALL order makes pc1 newest and m1 oldest; the row skips pc1 and keeps
        // seven titles.
        for (String id : ALL) profileCall("fav", id);
        View v = account("91234567", "pass1234", "852");
        RecyclerView rv = v.findViewById(R.id.rv_favorite);
        // Newest first: s2, s1, m6, ... m2, then "more" (m1 is the eighth); the cinema's pc1 is not listed.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Eight adapter items: seven titles plus the "more" tile at position 7, so m1, the eighth
        // title, is left to the full list.
        assertEquals(8, rv.getAdapter().getItemCount());
        assertEquals(MyAccountFragment.TYPE_LAYOUT_MORE, rv.getAdapter().getItemViewType(7));
        // Focus starts on s2 at position 0; the right arrow moves it to s1, so the centre key
        // opens the season screen.
        item(rv, 0).findViewById(R.id.ll_item).requestFocus();
        remote(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        remote(main, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(started(main, SeasonDetailActivity.class).getStringExtra("detailUrl").contains("s1"));
        // Position 2 is m6, a movie, so a click opens the movie detail.
        item(rv, 2).findViewById(R.id.ll_item).performClick();
        assertTrue(started(main, MovieDetailActivity.class).getStringExtra("detailUrl").contains("m6"));
        // The "more" tile opens the full list with from = 2, the value grid(2) uses for
        // favourites.
        item(rv, 7).findViewById(R.id.ll_item).performClick();
        assertEquals(2, started(main, MyAccountProgramListActivity.class).getIntExtra("from", 0));
    }

    @Test
    public void continueWatchingRowShowsProgressAndOpensATitleOrTheFullList() {
        signIn("91234567", "pass1234", "852");
        // Every title is bookmarked at 30 s; series get episode 1 and movies an empty episode.
        for (String id : ALL) profileCall("mark", id, "position", "30", "episode", id.startsWith("s") ? "1" : "");
        // Bookmarking m1 again at 60 s makes it the latest, so it moves ahead of s2.
        profileCall("mark", "m1", "position", "60");
        View v = account("91234567", "pass1234", "852");
        RecyclerView rv = v.findViewById(R.id.rvContinue);
        // Latest first: m1 (60 of 120 s), s2, s1, ... m3, then "more" (m2 is the eighth); the cinema's pc1 is not listed.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertEquals(8, rv.getAdapter().getItemCount());
        assertEquals(MyAccountFragment.TYPE_LAYOUT_MORE, rv.getAdapter().getItemViewType(7));
        ProgressBar progress = item(rv, 0).findViewById(R.id.progressbar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // 60 of 120 s is half the runtime, so the bar stands at 50.
        assertEquals(50, progress.getProgress());
        item(rv, 0).findViewById(R.id.ll_item).requestFocus();
        remote(main, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(started(main, MovieDetailActivity.class).getStringExtra("detailUrl").contains("m1"));
        // Two right arrows from m1 pass s2 and land on s1 at position 2.
        remote(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        remote(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        remote(main, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(started(main, SeasonDetailActivity.class).getStringExtra("detailUrl").contains("s1"));
        item(rv, 7).findViewById(R.id.ll_item).performClick();
        // from = 3 marks the watched list, as grid(3) below does.
        assertEquals(3, started(main, MyAccountProgramListActivity.class).getIntExtra("from", 0));
    }

    @Test
    public void fullFavouritesAndWatchedGrids() {
        signIn("91234567", "pass1234", "852");
        // Favourites m1 then s1, so s1 is newer and comes first in the grid.
        profileCall("fav", "m1");
        profileCall("fav", "s1");
        // Only m3 carries a bookmark, so the watched grid holds one title.
        profileCall("mark", "m3", "position", "90");
        // As the rows' "more" tiles open it.
        MyAccountProgramListActivity favourites = grid(2);
        RecyclerView rv = favourites.findViewById(R.id.rv_movie_list);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        item(rv, 0).performClick();
        assertTrue(started(favourites, SeasonDetailActivity.class).getStringExtra("detailUrl").contains("s1"));
        item(rv, 1).performClick();
        assertTrue(started(favourites, MovieDetailActivity.class).getStringExtra("detailUrl").contains("m1"));

        MyAccountProgramListActivity watched = grid(3);
        RecyclerView rw = watched.findViewById(R.id.rv_movie_list);
        waitUntil(() -> rw.getAdapter().getItemCount() == 1);
        // 90 s gives 75, so m3 runs 120 s like m1 in the row test.
        assertEquals(75, ((ProgressBar) item(rw, 0).findViewById(R.id.progressbar)).getProgress());
        item(rw, 0).performClick();
        assertTrue(started(watched, MovieDetailActivity.class).getStringExtra("detailUrl").contains("m3"));
    }

    private static MyAccountProgramListActivity grid(int from) {
        // Any title text works here; from selects which list loads, 2 or 3 as used above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAccountProgramListActivity.class)
                .putExtra("title", "list").putExtra("from", from);
        return Robolectric.buildActivity(MyAccountProgramListActivity.class, intent).setup().get();
    }

    @Test
    public void messagesShowOnFocusAndUnreadOnesAreMarkedRead() {
        View v = account("91234567", "pass1234", "852");
        // Opens the message list; next() fails unless the account screen started exactly that
        // activity.
        v.findViewById(R.id.tv_message).performClick();
        MessageListActivity messages = next(main, MessageListActivity.class);
        RecyclerView rv = messages.findViewById(R.id.rv_message);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // MSG-2 "New this week" is read already, MSG-1 "Welcome" is not.
        View shown = (View) messages.findViewById(R.id.tv_description).getParent();
        // Focusing a row shows its message in the detail pane; MSG-2 is focused first, and it
        // needs no read mark.
        item(rv, 1).findViewById(R.id.tv_title).requestFocus();
        assertEquals("New this week", text(shown, R.id.tv_title));
        // Moving up to MSG-1, which is unread, both shows it and sends readMessage for it.
        remote(messages, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("Welcome", text(shown, R.id.tv_title));
        assertEquals("Welcome to the service. Enjoy your monthly plan.", text(shown, R.id.tv_description));
        // The read mark is sent asynchronously, hence the wait; MSG-2 must never be sent, as it
        // was read already.
        waitUntil(() -> server.requests().stream().anyMatch(r -> r.contains("readMessage") && r.contains("messageIDs=MSG-1")));
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("messageIDs=MSG-2")));
        Map<String, String> p = new HashMap<>();
        p.put("numberOnly", "false");
        // Reads the list back from the server: every message, MSG-1 included, must now be read.
        for (MessageListBean.Messages m : call(xml().getMessageList(ParamHelper.formatData(p))).getMessageList()) {
            assertTrue(m.getMessageID(), m.getRead());
        }
    }

    @Test
    public void editsNameEmailGenderAndBirthday() {
        View v = account("91234567", "pass1234", "852");
        v.findViewById(R.id.tv_edt_profile).performClick();
        UserProfileActivity edit = next(main, UserProfileActivity.class);
        EditText name = edit.findViewById(R.id.et_name);
        waitUntil(() -> name.getText().toString().equals("Chan Tai Man"));
        // A name of one space is refused, so the check trims the name before testing it for empty.
        name.setText(" ");
        edit.findViewById(R.id.btn_modify).performClick();
        toast(string(R.string.profile_no_empty));

        name.setText("Chan Siu Man");
        ((EditText) edit.findViewById(R.id.et_email)).setText("siuman@example.com");
        edit.findViewById(R.id.tv_gender).performClick();
        AlertDialog gender = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the gender list is saved as female, as the final check shows.
        gender.getListView().performItemClick(null, 1, 1);
        waitUntil(() -> !gender.isShowing());
        edit.findViewById(R.id.tv_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 1 is February and the field shows
        // 1990-02-03.
        date.updateDate(1990, 1, 3);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(edit.getWindow().getDecorView(), R.id.tv_birthday).equals("1990-02-03"));
        edit.findViewById(R.id.btn_modify).performClick();
        // Waiting for the screen to finish lets the save complete before the server is asked for
        // the profile.
        waitUntil(edit::isFinishing);

        UserProfileBean.Profile saved = call(xml().getUserProfile(ParamHelper.formatData(new HashMap<>()))).getProfile();
        assertEquals("Chan Siu Man", saved.getName());
        assertEquals("siuman@example.com", saved.getEmail());
        assertEquals("female", saved.getGender());
        assertEquals("1990-02-03", saved.getBirthday());
    }

    @Test
    public void setsGenrePreferencesFromAccountDetails() {
        View v = account("91234567", "pass1234", "852");
        v.findViewById(R.id.tv_edt_profile).performClick();
        UserProfileActivity edit = next(main, UserProfileActivity.class);
        edit.findViewById(R.id.tv_preference).performClick();
        // The genre list loads from the server before the dialog opens, so its appearance is
        // awaited.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Profile 1 likes Action (1) and Drama (2), of the six genres in server order.
        assertEquals(6, list.getCount());
        assertTrue(list.isItemChecked(0) && list.isItemChecked(1) && !list.isItemChecked(3));
        list.performItemClick(null, 3, 3);                   // Comedy: a third choice
        list.performItemClick(null, 4, 4);                   // Romance: a fourth is refused
        toast(string(R.string.movie_pref_alert));
        // The refused fourth choice stays unchecked, so three is the most a profile can pick.
        assertFalse(list.isItemChecked(4));
        list.performItemClick(null, 0, 0);                   // drop Action
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("Movie preferences updated");
        // After dropping Action, Drama (2) and Comedy remain; the request lists them as 2,4, so
        // Comedy's id is 4.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("updateProfileGenra") && r.contains("selectedGenraIDs=2,4")));
    }

    @Test
    public void changesThePassword() {
        View v = account("91234567", "pass1234", "852");
        v.findViewById(R.id.tv_change_pwd).performClick();
        ChangePasswordActivity change = next(main, ChangePasswordActivity.class);
        EditText old = change.findViewById(R.id.et_old_password);
        EditText pw = change.findViewById(R.id.et_new_password);
        EditText confirm = change.findViewById(R.id.et_new_password_confirm);
        View modify = change.findViewById(R.id.btn_modify);

        // With every field empty, the first check fires and nothing is sent.
        modify.performClick();
        toast(string(R.string.password_no_empty));
        old.setText("pass1234");
        // The trailing space matters: below, "newpass1 " matches the confirmation "newpass1" and
        // is saved without it, so both fields are trimmed.
        pw.setText("newpass1 ");
        confirm.setText("newpass2");
        modify.performClick();
        // Mismatched new passwords stop on the device: no changePassword request reaches the
        // server.
        toast(string(R.string.different_password));
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("changePassword")));
        old.setText("wrong");
        confirm.setText("newpass1");
        modify.performClick();
        // This message comes from the server, so the local checks passed; the stored password
        // stays unchanged.
        toast("The current password is incorrect");
        assertEquals("pass1234", UserPaper.getPassword());
        old.setText("pass1234");
        modify.performClick();
        waitUntil(change::isFinishing);
        // Saved trimmed, so the next login uses newpass1.
        assertEquals("newpass1", UserPaper.getPassword());
    }

    @Test
    public void logsOutToTheLoggedOutMainScreen() {
        View v = account("91234567", "pass1234", "852");
        v.findViewById(R.id.tv_logout).performClick();
        // The session is already cleared when the click returns, before the new main screen is
        // started.
        assertFalse(UserPaper.isLogged());
        MainActivity loggedOut = next(main, MainActivity.class);
        // A logged-out main screen shows the login fragment, and its selected tab is the login
        // tab.
        waitUntil(() -> shown(loggedOut) instanceof LoginFragment);
        TabLayout tabs = loggedOut.findViewById(R.id.tab);
        String selected = ((TextView) tabs.getTabAt(tabs.getSelectedTabPosition()).getCustomView()
                .findViewById(R.id.tab_text)).getText().toString();
        assertEquals(string(R.string.login), selected);
    }
}
