/*
 * Runs the home screen: it re-logs in with stored credentials and builds the tab bar from the home
 * category list. Results come back through observed view-model data. Login success saves the token
 * and fetches user info, and one user-info error code starts an auto-login whose token is also
 * saved. showTab rebuilds tabItems and the TabLayout in the same order, so a tab's position is its
 * index in tabItems. Selecting a tab swaps a fragment into fl_container according to the tab's
 * TabType.
 */
package com.dravara.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.AutoLoginEntity;
import com.dravara.android.tv.entity.json.CategoryItemEntity;
import com.dravara.android.tv.entity.json.HomeCategoryListEntity;
import com.dravara.android.tv.entity.xml.LoginBean;
import com.dravara.android.tv.entity.xml.UserInfoBean;
import com.dravara.android.tv.event.NeedLoginEvent;
import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseActivity;
import com.dravara.android.tv.ui.fragment.CategoryListFragment;
import com.dravara.android.tv.ui.fragment.ChooseModeFragment;
import com.dravara.android.tv.ui.fragment.LoginFragment;
import com.dravara.android.tv.ui.fragment.MyAccountFragment;
import com.dravara.android.tv.ui.fragment.PersonalCinemaFragment;
import com.dravara.android.tv.ui.fragment.RollingCategoryListFragment;
import com.dravara.android.tv.ui.fragment.SearchFragment;
import com.dravara.android.tv.ui.viewmodel.HomeViewModel;
import com.dravara.android.tv.ui.viewmodel.UserViewModel;
import com.dravara.android.tv.util.UIHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private static final String TAG = "MainActivity";
    @BindView(R.id.tab)
    TabLayout tabLayout;

    private UserViewModel userViewModel;
    private HomeViewModel homeViewModel;
    
    /**
     * Rebuilt by showTab. Index i matches TabLayout position i, and both onTabSelected and
     * needLogin rely on that match.
     */
    private List<MainTabItem> tabItems = new ArrayList<>();

    private LayoutInflater mInflater;

    /**
     * A null action restarts the screen through refresh(), and "login" recreates this instance.
     * Any other action is ignored. The null check must come first because action.equals would
     * throw on null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "---------->onNewIntent");
        String action = intent.getAction();
        if (action == null) {
            Log.e(TAG, "-------->null");
            refresh();
        } else {
            Log.e(TAG, "-------->not null :" + intent.getAction());
            if (action.equals("login")) {
                recreate();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Observers are attached before the requests at the end of onCreate start, so each result
        // reaches its handler method.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.getMLogin().observe(this, this::loginResult);
        userViewModel.getMUserInfo().observe(this, this::getUserResult);
        userViewModel.getMAutoLogin().observe(this, this::tryAutoLoginResult);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.getMLandingPage().observe(this, this::showTab);
        mInflater = getLayoutInflater();
        // The login and the category request run independently, so showTab may read
        // UserPaper.isLogged before or after loginResult has updated it.
        if (UserPaper.isLogged())
            userViewModel.login(UserPaper.getMobileNumber(), UserPaper.getPassword(), UserPaper.getAreaCode());
        homeViewModel.getHomeCategoryList();
    }

    /**
     * TextUtils.equals treats a null result as failure. On success the token is stored before
     * getUserInfo, so the user-info request can use it. On failure the message is shown and the
     * stored login is cleared.
     */
    private void loginResult(LoginBean loginBean) {
        if (TextUtils.equals(loginBean.getResult(), "SUCCESS")) {
            UserPaper.saveToken(loginBean.getToken());
            userViewModel.getUserInfo();
        }else{
            Toast.makeText(MainActivity.this, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
            UserPaper.logout();
        }
    }

    private void getUserResult(UserInfoBean bean) {
        // Only this exact error code from the user-info call falls back to auto-login. Any other
        // code, a missing code, or a null bean, does nothing.
        if (bean != null && "0x800A1000".equals(bean.getErrorCode())) {
            Log.w(TAG, "------>try auto login");
            userViewModel.tryAutoLogin();
        }
    }

    /**
     * A token is saved only on "SUCCESS". A null result makes equals throw inside the try, and the
     * exception is only printed.
     */
    private void tryAutoLoginResult(AutoLoginEntity loginEntity) {
        try {
            Log.i(TAG, "--->auto login onSuccess");
            if (loginEntity != null && loginEntity.getResult().equals("SUCCESS")) {
                UserPaper.saveToken(loginEntity.getToken());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * On a non-success result or an empty tab list, the message is shown and the existing tabs
     * stay unchanged.
     */
    private void showTab(HomeCategoryListEntity body) {
        if (!TextUtils.equals(body.getResult(), "SUCCESS")) {
            Toast.makeText(MainActivity.this, body.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        if (body.getTabList() == null || body.getTabList().isEmpty()) {
            Toast.makeText(MainActivity.this, body.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        // Cleared first so that a repeated landing-page result does not append duplicate tabs.
        tabItems.clear();
        // 添加栏目Tab
        List<HomeCategoryListEntity.TabItem> categoryTabItems = body.getTabList();
        for (HomeCategoryListEntity.TabItem tabItem : categoryTabItems) {
            MainTabItem item = new MainTabItem(
                    TabType.Category,
                    tabItem.getTabName(),
                    tabItem
            );
            tabItems.add(item);
        }

        // 儿童模式下不添加“搜索Tab”
        boolean isKidsMode = UserPaper.getIsKidsMode();

        // 添加“搜索”Tab
        if (!isKidsMode) {
            MainTabItem item = new MainTabItem(
                    TabType.Search,
                    getString(R.string.search).toUpperCase(),
                    null);
            tabItems.add(item);
        }

        // 添加“我的账号”Tab
        String accountText = getString(R.string.login);            // 当前登录状态
        if (UserPaper.isLogged()) {
            accountText = getString(R.string.my_account).toUpperCase();
        }
        MainTabItem item = new MainTabItem(TabType.Account, accountText, null);
        tabItems.add(item);

        // 添加“儿童模式”Tab
        String modeText = getString(R.string.kids_mode).toUpperCase();      // 儿童模式 / 离开儿童模式
        // The tab order is categories, then Search (not in kids mode), then Account, then Kids
        // (only when logged in). For example, three categories while logged in outside kids mode
        // give positions 0–2 categories, 3 Search, 4 Account and 5 Kids. Three categories in kids
        // mode while logged out give 0–2 categories and 3 Account.
        if (isKidsMode) {
            modeText = getString(R.string.kids_mode_leave).toUpperCase();
        }
        if (UserPaper.isLogged()) {
            tabItems.add(new MainTabItem(TabType.Kids, modeText, null));
        }

        // Old tabs are removed so the bar matches the rebuilt tabItems. Each tab gets its own
        // inflated item_tabview as a custom view.
        tabLayout.removeAllTabs();
        for (MainTabItem mainTabItem : tabItems) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = mInflater.inflate(R.layout.item_tabview, null);
            TextView tv = view.findViewById(R.id.tab_text);
            tv.setText(mainTabItem.tabName);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
        // The listener is attached only after the tabs exist, so TabLayout's automatic selection
        // of the first added tab does not reach onTabSelected. The first fragment is chosen just
        // below instead.
        tabLayout.addOnTabSelectedListener(this);
        // Logged out, the event leads to needLogin, which selects the Account tab. Logged in,
        // index 0 is always a Category item because the tab list was checked as non-empty.
        if (!UserPaper.isLogged())
            postEvent(new NeedLoginEvent());
        else
            selectCategoryTab(tabItems.get(0));
    }

    /**
     * Starts a fresh MainActivity with a custom transition, then finishes this one, so the whole
     * screen is rebuilt.
     */
    private void refresh() {
        Log.e(TAG, "------>重启应用");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        //设置两个activity切换动画
        overridePendingTransition(R.anim.start_anim, R.anim.out_anim);
        finish();
    }

    /**
     * Runs after pending work on the tab bar, then selects the first Account tab. That selection
     * goes through onTabSelected to selectAccountTab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needLogin(NeedLoginEvent data) {
        tabLayout.post(() -> {
            for (int i = 0; i < tabItems.size(); i++) {
                if (tabItems.get(i).tabType == TabType.Account) {
                    tabLayout.getTabAt(i).select();
                    break;
                }
            }
        });
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position indexes tabItems directly, which assumes the tab bar was built by showTab.
        int position = tab.getPosition();
        MainTabItem item = tabItems.get(position);
        if (item.tabType == TabType.Category) {
            selectCategoryTab(item);
        } else if (item.tabType == TabType.Search) {
            selectSearchTab();
        } else if (item.tabType == TabType.Account) {
            selectAccountTab();
        } else if (item.tabType == TabType.Kids) {
            selectKidsTab();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * A "private_cinema" tab shows its program, or nothing when the program is null. Otherwise the
     * first mainList entry decides the fragment: "rolling" gives RollingCategoryListFragment, and
     * anything else gives CategoryListFragment. A null or empty mainList leaves the container
     * unchanged.
     */
    private void selectCategoryTab(MainTabItem tabItem) {
        HomeCategoryListEntity.TabItem tabInfo = tabItem.tabItem;
        String type = tabInfo.getType();
        Log.e(TAG, "------>type = " + type);
        if (type != null && type.equals("private_cinema")) {
            HomeCategoryListEntity.Program movie = tabInfo.getProgram();
            if (movie != null) {
                UIHelper.replaceFragment(this, R.id.fl_container, PersonalCinemaFragment.newInstance(movie));
            }
            return;
        }
        List<CategoryItemEntity> mainList = tabInfo.getMainList();
        if (mainList != null && !mainList.isEmpty()) {
            // 判断滚动栏目
            CategoryItemEntity item = mainList.get(0);
            if (item != null && "rolling".equals(item.getProgramClassify())) {
                UIHelper.replaceFragment(this, R.id.fl_container, RollingCategoryListFragment.newInstance(tabInfo));
            } else {
                UIHelper.replaceFragment(this, R.id.fl_container, CategoryListFragment.newInstance(tabInfo));
            }
        }
    }

    private void selectSearchTab() {
        UIHelper.replaceFragment(this, R.id.fl_container, new SearchFragment());
    }

    /**
     * The login state is read when the tab is selected, not when it was built.
     */
    private void selectAccountTab() {
        if (UserPaper.isLogged()) {
            UIHelper.replaceFragment(this, R.id.fl_container, new MyAccountFragment());
        } else {
            UIHelper.replaceFragment(this, R.id.fl_container, new LoginFragment());
        }
    }

    private void selectKidsTab() {
        UIHelper.replaceFragment(this, R.id.fl_container, new ChooseModeFragment());
    }


    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long pressedTime;

    /**
     * A second press within 2000 ms finishes the activity. For example, presses at t and t+1500
     * exit. Presses at t and t+2500 show the hint again and restart the window from t+2500.
     */
    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        if (now - pressedTime > 2000) {
            postEvent(new ShowToastEvent(R.string.pressed_exit));
            pressedTime = now;
        } else
            finish();
    }

    /**
     * tabItem is set only for Category tabs and is null for the others. Only selectCategoryTab
     * reads it.
     */
    public static class MainTabItem {
        TabType tabType;
        String tabName;
        HomeCategoryListEntity.TabItem tabItem;

        public MainTabItem(TabType type, String name, HomeCategoryListEntity.TabItem item) {
            tabType = type;
            tabName = name;
            tabItem = item;
        }
    }

    /**
     * The declaration order here does not set the tab order; showTab does.
     */
    public enum TabType {
        Kids,
        Category,
        Account,
        Search
    }

    /**
     * Layout resource id handed to BaseActivity for this screen.
     */
    @Override
    public int setContentView() {
        return R.layout.activity_main;
    }
}
