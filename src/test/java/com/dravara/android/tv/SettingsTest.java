/*
 * Covers parental control, passcode change, language switching and the help centre, each reached
 * from the launcher's MainActivity through the inherited AppFlow helpers. The parental tests log
 * in as profile 1, open the lock screen from My Account, and flip the lock with a passcode. The
 * lock state is checked in UserPaper and in the parentalCode parameter of the next home request.
 * The language test follows the restarts after each choice and reads the tab labels. The help
 * tests open About and FAQ while logged out.
 */
package com.dravara.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.activity.AboutActivity;
import com.dravara.android.tv.ui.activity.ChangePassCodeActivity;
import com.dravara.android.tv.ui.activity.FAQActivity;
import com.dravara.android.tv.ui.activity.HelpCenterActivity;
import com.dravara.android.tv.ui.activity.LanguageActivity;
import com.dravara.android.tv.ui.activity.MainActivity;
import com.dravara.android.tv.ui.activity.ParentalControlActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

/** Settings, language and help, from the launcher. */
public class SettingsTest extends AppFlow {

    /**
     * Logs in as profile 1 outside kids mode; the lock screen is opened from My Account, where the
     * lock starts On.
     */
    private static ParentalControlActivity parentalControl() {
        loginAs(1, false);
        MainActivity main = launch();
        click(select(main, "MY ACCOUNT"), R.id.tv_parental_control);
        return next(main, ParentalControlActivity.class);
    }

    /** Picks On (0) or Off (1) in the parental lock's dialog. */
    private static void choose(ParentalControlActivity control, int which) {
        click(control.findViewById(R.id.ll_parental_control));
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The item is clicked with a real row view from the adapter, and idling the main looper
        // then runs the work the click posted.
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void parentalLockOnOff() {
        ParentalControlActivity control = parentalControl();
        assertEquals("On", ((TextView) control.findViewById(R.id.tv_status)).getText().toString());
        // Turning the lock off asks for the passcode; 0000 is refused, and the lock stays on.
        choose(control, 1);
        enterCode("0000");
        toast("Incorrect parental passcode");
        assertTrue(UserPaper.isParentalLock());

        choose(control, 1);
        // 1234 turns the lock off and restarts MainActivity, whose home request then carries
        // parentalCode=off.
        enterCode("1234");
        waitUntil(() -> !UserPaper.isParentalLock());
        shows(next(control, MainActivity.class));
        assertTrue(lastRequest("getHomeCategoryList").contains("parentalCode=off"));

        // Turning the lock on needs no passcode; it takes effect at once and is sent as
        // parentalCode=on.
        choose(control, 0);
        assertTrue(UserPaper.isParentalLock());
        shows(next(control, MainActivity.class));
        assertTrue(lastRequest("getHomeCategoryList").contains("parentalCode=on"));
    }

    @Test
    public void changeParentalPasscode() {
        ParentalControlActivity control = parentalControl();
        click(control.findViewById(R.id.tv_change_parental_password));
        ChangePassCodeActivity change = next(control, ChangePassCodeActivity.class);
        // The cases are tried in order: empty old code, mismatched new codes, wrong old code, then
        // success, which finishes the screen.
        modify(change, "", "4321", "4321");
        toast("Passwords cannot be empty");
        modify(change, "1234", "4321", "4322");
        toast("The new passwords do not match");
        modify(change, "0000", "4321", "4321");
        toast("Incorrect parental passcode");
        modify(change, "1234", "4321", "4321");
        toast("Parental Control Updated Successfully");
        assertTrue(change.isFinishing());

        // The new code 4321 now unlocks the lock, which shows the change took effect.
        choose(control, 1);
        enterCode("4321");
        waitUntil(() -> !UserPaper.isParentalLock());
    }

    private static void modify(Activity change, String old, String code, String confirm) {
        ((EditText) change.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) change.findViewById(R.id.et_new_password)).setText(code);
        ((EditText) change.findViewById(R.id.et_new_password_confirm)).setText(confirm);
        click(change.findViewById(R.id.btn_modify));
    }

    @Test
    public void languageFromLoginScreen() {
        MainActivity main = launch();
        click(shown(main), R.id.btn_language);
        LanguageActivity language = next(main, LanguageActivity.class);
        // Choosing Chinese stores LANGUAGE_ZH and restarts MainActivity with exactly CLEAR_TASK
        // and NEW_TASK.
        click(language.findViewById(R.id.tv_zh));
        assertEquals(UserPaper.LANGUAGE_ZH, UserPaper.getLanguage());
        Intent restart = shadowOf(language).peekNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        main = shows(next(language, MainActivity.class));
        // While logged out, six tabs show, all in Chinese.
        assertEquals(Arrays.asList("主頁", "電影", "兒童", "私人影院", "搜尋", "登入"), tabs(main));

        // The stored choice, not the process's locale, makes the next start Chinese.
        Locale.setDefault(Locale.US);
        main = launch();
        // Logged out, the start selects the login tab, here under its Chinese label.
        assertEquals("登入", selectedTab(main));
        TextView button = shown(main).getView().findViewById(R.id.btn_language);
        assertEquals("語言", button.getText().toString());
        click(button);
        language = next(main, LanguageActivity.class);
        click(language.findViewById(R.id.tv_en));
        assertEquals(UserPaper.LANGUAGE_EN, UserPaper.getLanguage());
        // Back in English, the labels return, and SEARCH keeps its upper-case form.
        assertEquals(Arrays.asList("Home", "Movies", "Kids", "Private Cinema", "SEARCH", "Log in"),
                tabs(shows(next(language, MainActivity.class))));
    }

    private static HelpCenterActivity helpCentre() {
        MainActivity main = launch();
        click(shown(main), R.id.btn_help);
        return next(main, HelpCenterActivity.class);
    }

    @Test
    public void helpCentreFromLoginScreen() {
        HelpCenterActivity help = helpCentre();
        // Opened from the login screen while logged out, the help centre hides privacy policy and
        // terms of use.
        assertEquals(View.GONE, help.findViewById(R.id.tv_privacy_policy).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.tv_terms_of_use).getVisibility());
        click(help.findViewById(R.id.tv_about));
        assertNotNull(next(help, AboutActivity.class).findViewById(R.id.image1));
        click(help.findViewById(R.id.tv_faq));
        assertEquals("FAQ", ((TextView) next(help, FAQActivity.class).findViewById(R.id.tv_top)).getText().toString());
    }

    @Test
    public void faqShowsTheFocusedEntry() {
        HelpCenterActivity help = helpCentre();
        click(help.findViewById(R.id.tv_faq));
        FAQActivity faq = next(help, FAQActivity.class);
        RecyclerView list = faq.findViewById(R.id.rv_message);
        // The FAQ list fills over time, so each poll advances the main looper's clock by 20 ms to
        // let delayed posts run.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() > 1;
        });
        assertEquals("How do I play a title?", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // With focus on entry 0, D-pad down moves focus to entry 1, whose description then fills
        // tv_description.
        list.getChildAt(0).findViewById(R.id.tv_title).requestFocus();
        remote(faq, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(((TextView) faq.findViewById(R.id.tv_description)).getText().toString().startsWith("Open a title and press Play."));
    }
}
