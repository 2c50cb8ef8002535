/*
 * Checks browsing from the launcher while logged out: the home tab's banner and rows, the rolling
 * tab's sub-tabs, category lists and grids, and the adult category path with its login, warning
 * popup and parental passcode. Each test starts from WelcomeActivity through mainOnTab, waits with
 * rows() until the expected rows have laid out tiles, then clicks a tile and reads the started
 * intent with opened() or follows it with next(). Several tests feed data straight into a screen's
 * HomeViewModel or ParentCodeViewModel to reach cases the server never sends, such as a null
 * category or a lost reply.
 */
package com.dravara.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravara.android.tv.entity.CommonItemBean;
import com.dravara.android.tv.entity.json.BaseEntity;
import com.dravara.android.tv.entity.json.CategoryItemEntity;
import com.dravara.android.tv.entity.json.CategoryListEntity;
import com.dravara.android.tv.entity.json.ProgramItemEntity;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.activity.AdultCategoryListActivity;
import com.dravara.android.tv.ui.activity.CategoryGridActivity;
import com.dravara.android.tv.ui.activity.CategoryListActivity;
import com.dravara.android.tv.ui.activity.MainActivity;
import com.dravara.android.tv.ui.activity.MovieDetailActivity;
import com.dravara.android.tv.ui.activity.SeasonDetailActivity;
import com.dravara.android.tv.ui.activity.WelcomeActivity;
import com.dravara.android.tv.ui.activity.profile.ProfileSwitchActivity;
import com.dravara.android.tv.ui.fragment.LoginFragment;
import com.dravara.android.tv.ui.viewmodel.HomeViewModel;
import com.dravara.android.tv.ui.viewmodel.profile.ParentCodeViewModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Home landing, category lists and adult categories, from the launcher. */
@Config(qualifiers = "w1920dp-h1080dp") // a TV screen: the rows' and the grid's tiles all fit
public class BrowseTest extends AppTestBase {

    @Test
    public void bannerOpensItsTitle() {
        // mainOnTab(0) lands on the first top tab, the home landing, while still logged out.
        MainActivity main = mainOnTab(0);
        View banner = main.findViewById(R.id.banner);
        ViewPager pager = main.findViewById(R.id.mzbanner_vp);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount()); // the server's banners m2, s1, m1
        // The banner must hold focus so the centre key reaches it.
        assertTrue(banner.requestFocus());
        // Centre on the first banner page opens m2, a movie.
        press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(opened(main, MovieDetailActivity.class).contains("movieDetail/m2"));
        // The right arrow turns the banner to its second page, s1, a series.
        press(main, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(opened(main, SeasonDetailActivity.class).contains("seasonDetail/s1"));
    }

    @Test
    public void tabShowsOneRowPerMainListEntry() {
        // Three rows, one per main-list entry of tab 0.
        ViewGroup rows = rows(mainOnTab(0), 3);
        assertEquals("Featured", rowTitle(rows, 0));
        // Featured holds five program tiles, Midnight Runner first.
        assertEquals(5, list(rows, 0).getAdapter().getItemCount());
        assertEquals("Midnight Runner", item(list(rows, 0), 0));
        // the "rolling" entry is a strip of category tiles, without a row title
        assertNull(rows.getChildAt(1).findViewById(R.id.tvCategoryTitle));
        // The strip holds three category tiles; position 1 is Late Night, the adult category used
        // in the passcode test.
        assertEquals(3, list(rows, 1).getAdapter().getItemCount());
        assertEquals("Late Night", item(list(rows, 1), 1));
        assertEquals("Series", rowTitle(rows, 2));
        assertEquals("Harbour Lights", item(list(rows, 2), 0));
    }

    @Test
    public void categoryWithoutAddressIsSkipped() {
        // Built by hand rather than via mainOnTab, so the view model can be changed before the tab
        // is selected.
        MainActivity main = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof LoginFragment);
        // The landing page is already loaded while the login tab shows; editing its list now
        // affects the rows built when the tab is selected.
        List<CategoryItemEntity> mainList = new ViewModelProvider(main).get(HomeViewModel.class).getMLandingPage()
                .getValue().getTabList().get(0).getMainList();
        mainList.add(0, new CategoryItemEntity()); // no detail address
        // With null now first and the empty entry second, both are skipped and three rows remain,
        // Featured first and Series last.
        mainList.add(0, null);
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(0).select();
        ViewGroup rows = rows(main, 3);
        assertEquals("Featured", rowTitle(rows, 0));
        assertEquals("Series", rowTitle(rows, 2));
    }

    @Test
    public void recycledTileDropsOldLabelAndShowsDecimalProgress() {
        // Rebinding a laid-out tile through its own presenter mimics recycling it for another
        // program.
        ItemBridgeAdapter.ViewHolder tile = (ItemBridgeAdapter.ViewHolder)
                list(rows(mainOnTab(0), 3), 0).findViewHolderForAdapterPosition(0);
        ImageView label = tile.itemView.findViewById(R.id.iv_label);
        assertNotNull(label.getDrawable()); // "free to watch"
        ProgramItemEntity plain = new ProgramItemEntity(); // no vod type
        // 42.5 is cut to 42, not rounded.
        plain.setViewPercentage("42.5");
        tile.getPresenter().onBindViewHolder(tile.getViewHolder(), plain);
        // A program without a vod type clears the label left by the previous binding.
        assertNull(label.getDrawable());
        assertEquals(42, ((ProgressBar) tile.itemView.findViewById(R.id.progressbar)).getProgress());
    }

    @Test
    public void rollingTabSubTabsFillRowsOrGrid() {
        MainActivity main = mainOnTab(1);
        ViewGroup rows = rows(main, 2); // the first sub-tab, "Action" ("category"), loads by itself
        RecyclerView subTabs = main.findViewById(R.id.gvSubTab);
        // Three sub-tabs: Action, Drama and All Titles, in that order.
        assertEquals(3, subTabs.getAdapter().getItemCount());
        assertEquals("Action Movies", rowTitle(rows, 0));
        assertEquals("Drama", item(list(rows, 1), 0)); // a "category" entry becomes a strip

        click(subTabs, 2, R.id.cardView); // "All Titles" (mixProgramList): the program grid
        RecyclerView grid = main.findViewById(R.id.gv_movie);
        waitUntil(() -> grid.getChildCount() > 0);
        // Seven titles, m1 first; the rows container is hidden while the grid shows.
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, rows.getVisibility());
        click(grid, 0, R.id.ll_item);
        assertTrue(opened(main, MovieDetailActivity.class).contains("movieDetail/m1"));

        click(subTabs, 1, R.id.cardView); // "Drama" ("category"): rows again
        // Drama's rows load asynchronously, so the wait covers both the new title and its first
        // tiles.
        waitUntil(() -> "Drama".equals(rowTitle(rows, 0)) && list(rows, 0).getChildCount() > 0);
        assertEquals(View.VISIBLE, rows.getVisibility());
        // Switching back hides the grid, so only one of the two views is visible in each state
        // checked here.
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void rowOpensMovieOrSeason() {
        MainActivity main = mainOnTab(0);
        ViewGroup rows = rows(main, 3);
        // Featured's first tile is m1, a movie; the Series row's first tile is s1, which opens the
        // season screen.
        click(list(rows, 0), 0, R.id.ll_item);
        assertTrue(opened(main, MovieDetailActivity.class).contains("movieDetail/m1"));
        click(list(rows, 2), 0, R.id.ll_item);
        assertTrue(opened(main, SeasonDetailActivity.class).contains("seasonDetail/s1"));
    }

    @Test
    public void stripOpensSubCategoryOrMixedList() {
        MainActivity main = mainOnTab(0);
        ViewGroup rows = rows(main, 3);
        click(list(rows, 1), 0, R.id.ll_item);
        // Tile 0 is Action, a plain category: its address carries pattern=normal and
        // parentalCode=off.
        assertTrue(opened(main, CategoryListActivity.class).endsWith("category/action?pattern=normal&parentalCode=off"));
        // Tile 2, All Titles, is a mixed program list and opens the grid screen instead.
        click(list(rows, 1), 2, R.id.ll_item);
        assertTrue(opened(main, CategoryGridActivity.class).contains("programs/all_titles"));
    }

    @Test
    public void nestedCategoryPagesShowTheirRows() {
        MainActivity main = mainOnTab(0);
        // Action, tile 0 of the strip, opens a category list with two rows.
        click(list(rows(main, 3), 1), 0, R.id.ll_item);
        CategoryListActivity action = next(main, CategoryListActivity.class);
        assertEquals("Action", screenTitle(action));
        ViewGroup rows = rows(action, 2);
        assertEquals("Action Movies", rowTitle(rows, 0));
        assertEquals("Crimson Vault", item(list(rows, 0), 1));
        click(list(rows, 1), 0, R.id.ll_item); // "Drama" in the "More" strip: one level deeper
        CategoryListActivity drama = next(action, CategoryListActivity.class);
        assertEquals("Drama", screenTitle(drama));
        ViewGroup dramaRows = rows(drama, 2);
        // Drama's second tile is s1, so the deepest page opens the season screen.
        click(list(dramaRows, 0), 1, R.id.ll_item);
        assertTrue(opened(drama, SeasonDetailActivity.class).contains("seasonDetail/s1"));
    }

    @Test
    public void nestedPageSkipsACategoryWithoutAddress() {
        MainActivity main = mainOnTab(0);
        click(list(rows(main, 3), 1), 0, R.id.ll_item);
        CategoryListActivity action = next(main, CategoryListActivity.class);
        rows(action, 2);
        // Takes the Action page's loaded list and prepends an empty entry and a null; the same
        // object is passed on below, so the first screen's data changes too.
        CategoryListEntity categories = new ViewModelProvider(action).get(HomeViewModel.class).getMCategoryList().getValue();
        categories.getList().add(0, new CategoryItemEntity()); // no detail address
        categories.getList().add(0, null);
        CategoryListActivity page = Robolectric.buildActivity(CategoryListActivity.class).setup().get(); // asks nothing
        // Setting the value directly plays the reply, so the new page builds its rows from the
        // edited list.
        new ViewModelProvider(page).get(HomeViewModel.class).getMCategoryList().setValue(categories);
        // Still two rows: the null and the entry without address are dropped and the rest keep
        // their order.
        ViewGroup rows = rows(page, 2);
        assertEquals("Action Movies", rowTitle(rows, 0));
        assertEquals("Drama", item(list(rows, 1), 0));
    }

    @Test
    public void gridOpensMovieOrTvDetail() {
        MainActivity main = mainOnTab(0);
        // Tile 2 of the strip, All Titles, opens the grid.
        click(list(rows(main, 3), 1), 2, R.id.ll_item);
        CategoryGridActivity grid = next(main, CategoryGridActivity.class);
        assertEquals("All Titles", screenTitle(grid));
        RecyclerView titles = grid.findViewById(R.id.rv_movie_list);
        // All seven titles must be laid out before clicking; the TV-sized config makes them fit.
        waitUntil(() -> titles.getChildCount() == 7);
        click(titles, 0, R.id.ll_item); // m1, "movie"
        assertTrue(opened(grid, MovieDetailActivity.class).contains("movieDetail/m1"));
        click(titles, 6, R.id.ll_item); // s1, "tv"
        assertTrue(opened(grid, SeasonDetailActivity.class).contains("seasonDetail/s1"));
    }

    @Test
    public void adultCategoryNeedsLoginWarningAndPasscode() {
        // Logged out first, so the adult tile must not open anything.
        MainActivity guest = mainOnTab(0);
        TabLayout tabs = guest.findViewById(R.id.tab);
        click(list(rows(guest, 3), 1), 1, R.id.ll_item); // "Late Night" (III), logged out
        waitUntil(() -> tabs.getSelectedTabPosition() == tabs.getTabCount() - 1); // NeedLoginEvent: the login tab
        // getNextStartedActivity also takes the intent off the queue, so later checks start clean.
        assertNull(shadowOf(guest).getNextStartedActivity());

        // From here on a session is stored, so the launcher goes to the profile switcher instead
        // of the main screen.
        login("91234567", "pass1234", "852");
        ProfileSwitchActivity switcher = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(),
                ProfileSwitchActivity.class);
        RecyclerView profiles = switcher.findViewById(R.id.rv_profiles);
        waitUntil(() -> profiles.getChildCount() > 0);
        click(profiles, 0, R.id.ll_profile_switch); // Tai Man, passcode 1234
        // Category III is listed only once the profile's parental lock is off (Parental Control).
        UserPaper.setParentalLock(false);
        // The switcher starts the main screen once the profile is picked; its rows are built with
        // the lock already off.
        MainActivity main = next(switcher, MainActivity.class);
        RecyclerView strip = list(rows(main, 3), 1);

        Dialog dialog = passcodeDialog(main, strip);
        // Two digits show the hint at once, with no wait for the server.
        enter(dialog, "12");
        assertEquals(main.getString(R.string.parental_password_hint), ShadowToast.getTextOfLatestToast());
        enter(dialog, "0000"); // wrong: the server's message, no entry
        waitUntil(() -> "Incorrect parental passcode".equals(ShadowToast.getTextOfLatestToast()));
        BaseEntity lost = new BaseEntity(); // what the check gives when no reply comes
        lost.message = "timeout";
        // The check's LiveData belongs to the fragment in the main container; setting it there
        // replays a failed reply, and its message becomes the toast.
        new ViewModelProvider(shown(main)).get(ParentCodeViewModel.class).getCheckParentCode().setValue(lost);
        waitUntil(() -> "timeout".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the wrong code nor the lost reply opens the adult list.
        assertNull(shadowOf(main).getNextStartedActivity());
        // A fresh pick opens a new dialog; the right code 1234 is checked by the server, and the
        // list opens once the reply arrives.
        enter(passcodeDialog(main, strip), "1234");
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        AdultCategoryListActivity adult = next(main, AdultCategoryListActivity.class);
        assertEquals("Late Night", screenTitle(adult));

        // the accepted code holds for this screen: the warning leads straight in
        click(strip, 1, R.id.ll_item);
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        // The list's address names the late_night category.
        assertTrue(opened(main, AdultCategoryListActivity.class).contains("category/late_night"));

        // This adult list has a single row.
        ViewGroup rows = rows(adult, 1);
        assertEquals("Late Night Movies", rowTitle(rows, 0));
        click(list(rows, 0), 1, R.id.ll_item); // a category among the titles opens its own list
        AdultCategoryListActivity classics = next(adult, AdultCategoryListActivity.class);
        assertEquals("Late Night Classics", screenTitle(classics));
        // Its first tile is m5, a movie.
        click(list(rows(classics, 1), 0), 0, R.id.ll_item);
        assertTrue(opened(classics, MovieDetailActivity.class).contains("movieDetail/m5"));
    }

    /** Picks the adult tile, checks the warning popup and confirms it; returns the passcode dialog. */
    private static Dialog passcodeDialog(Activity main, RecyclerView strip) {
        // Kept to prove that the passcode dialog shown below is a new one, not a leftover from an
        // earlier pick.
        Dialog before = ShadowDialog.getLatestDialog();
        click(strip, 1, R.id.ll_item);
        View warning = popup().getContentView();
        // The warning text must mention Category III before it is confirmed.
        assertTrue(((TextView) warning.findViewById(R.id.tv_message)).getText().toString().contains("Category III"));
        warning.findViewById(R.id.btn_confirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != before && dialog.isShowing());
        // Confirming the warning only asks for the code; no screen starts yet.
        assertNull(shadowOf(main).getNextStartedActivity());
        return dialog;
    }

    private static PopupWindow popup() {
        // Robolectric records the latest popup on the application, so the warning is found without
        // a reference to it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /**
     * Like enterCode in the base class, but on a given dialog rather than the latest one.
     */
    private static void enter(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.et_password)).setText(code);
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher's main screen (logged out, so on the login tab first), switched to a top tab. */
    private static MainActivity mainOnTab(int tab) {
        // Logged out, the main screen shows the login tab first; waiting for it keeps the tab
        // selection from running before the tabs exist.
        MainActivity main = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof LoginFragment);
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(tab).select();
        // ll_content appears once the selected tab's fragment has inflated its rows container.
        waitUntil(() -> main.findViewById(R.id.ll_content) != null);
        return main;
    }

    /** The screen's rows once there are `count` of them, each with its items shown. */
    private static ViewGroup rows(Activity screen, int count) {
        // Waits until exactly count rows exist and each row's list has laid out at least one tile,
        // so lookups by adapter position find view holders.
        waitUntil(() -> {
            ViewGroup rows = screen.findViewById(R.id.ll_content);
            if (rows == null || rows.getChildCount() != count) return false;
            for (int i = 0; i < count; i++) {
                if (list(rows, i).getChildCount() == 0) return false;
            }
            return true;
        });
        // Looked up again, as the lambda's local is out of scope here.
        return screen.findViewById(R.id.ll_content);
    }

    private static String screenTitle(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    private static RecyclerView list(ViewGroup rows, int row) {
        // Each row keeps its tiles in a RecyclerView with this id, whether it is a titled row or a
        // strip.
        return rows.getChildAt(row).findViewById(R.id.rvCategory);
    }

    private static String rowTitle(ViewGroup rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.tvCategoryTitle)).getText().toString();
    }

    /** The title of a list's item: a program tile, a category tile or a grid title. */
    private static String item(RecyclerView list, int position) {
        // For a BaseQuickAdapter the data is read directly; leanback rows keep the item on the
        // view holder, which must be laid out.
        Object item = list.getAdapter() instanceof BaseQuickAdapter
                ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position)
                : ((ItemBridgeAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position)).getItem();
        if (item instanceof ProgramItemEntity) return ((ProgramItemEntity) item).getTitle();
        if (item instanceof CategoryItemEntity) return ((CategoryItemEntity) item).getTitle();
        // Anything else must be a CommonItemBean, or the cast throws.
        return ((CommonItemBean) item).getTitle();
    }

    private static void click(RecyclerView list, int position, int id) {
        // The holder is null unless the tile is laid out, which the TV screen size in @Config
        // provides for these lists.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    private static void press(Activity screen, int key) {
        // Sends down then up straight to the activity, unlike remote in the base class, which goes
        // through the window and gives the screen window focus first.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    /** The detail URL of the screen that `from` started last, which must be of the given class. */
    private static String opened(Activity from, Class<? extends Activity> screen) {
        // Takes the intent off the queue, so each started screen is checked once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent fails this assertion before the extra is read.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent.getStringExtra("detailUrl");
    }
}
