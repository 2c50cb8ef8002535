/*
 * Robolectric tests that drive the app from WelcomeActivity through the launcher into the movie,
 * season and private-cinema screens, against the shared `server` that records each request as a
 * string and can mark a title paid or flag it. The helpers main and open build that chain of
 * screens: main keeps the launcher in `main`, and open keeps the detail screen's controller in
 * `detail`, so accountTab, the cinema tests and pause().resume() need one of them to run first.
 * Each test then clicks views and checks text, popups, toasts, the extras of the next started
 * screen and the substrings of recorded requests. Login and the chosen profile live in UserPaper,
 * so a second main or open in one test reuses them.
 */
package com.dravara.android.tv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.android.tv.entity.json.ProgramItemEntity;
import com.dravara.android.tv.net.RetrofitHelper;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.activity.ExoPlayerActivity;
import com.dravara.android.tv.ui.activity.MainActivity;
import com.dravara.android.tv.ui.activity.MovieDetailActivity;
import com.dravara.android.tv.ui.activity.SeasonDetailActivity;
import com.dravara.android.tv.ui.activity.ShowQRCodeActivity;
import com.dravara.android.tv.ui.activity.WelcomeActivity;
import com.dravara.android.tv.ui.activity.profile.ProfileSwitchActivity;
import com.dravara.android.tv.ui.fragment.LoginFragment;
import com.dravara.android.tv.ui.viewmodel.profile.SetBookMarkViewModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import okhttp3.OkHttpClient;

/** Movie and season detail, purchase and the private cinema, from the launcher. */
public class DetailTest extends AppTestBase {
    /**
     * Account triples in the order main hands them to login; element 0 is also the key given to
     * server.markPaid, so entitlement is set per account.
     */
    private static final String[] TAI_MAN = {"91234567", "pass1234", "852"}; // profile 1, passcode 1234
    private static final String[] KA_YAN = {"66887799", "movie2024", "853"}; // profile 3

    /**
     * Launcher from the latest main call; it is replaced each time main or open runs, so a test
     * only ever sees the newest one.
     */
    private MainActivity main;
    /**
     * Controller of the latest screen built by open; pause().resume() on it replays the lifecycle
     * of coming back from the player.
     */
    private ActivityController<? extends Activity> detail;

    @Test
    public void movieDetailDescriptionAndRecommendation() {
        MovieDetailActivity d = open("The Last Harbour", MovieDetailActivity.class);
        assertEquals("Ho Ka Yan\nCheung Man Tat", text(d, R.id.tv_actor));
        assertEquals("IIA 2022 112 mins 4K Stereo HK$18", texts(d, R.id.tv_class, R.id.tv_year, R.id.tv_duration,
                R.id.tv_max_resolution, R.id.tv_audio_channel, R.id.tv_price));
        MaterialRatingBar bar = d.findViewById(R.id.rb_rating);
        // The rating arrives after the screen opens, so the test waits for it; 4.5 is (5 + 4) / 2
        // and is exact in float, which makes the == comparison reliable.
        waitUntil(() -> bar.getRating() == 4.5f); // the average of the server's ratings 5 and 4

        click(d, R.id.tv_description);
        View popup = popup();
        assertEquals("Two sisters return to the fishing village of their childhood.", text(popup, R.id.tv_description));
        // A centre key-up on the scroll view closes the description; latestPopup still returns
        // that same window, so isShowing being false proves it was dismissed rather than replaced.
        enterUp(popup.findViewById(R.id.sv_description));
        assertFalse(latestPopup().isShowing());

        // A one-element array lets the lambda store the tile it finds, because locals captured by
        // a lambda must be effectively final.
        View[] tile = new View[1];
        waitUntil(() -> (tile[0] = tile(d.findViewById(R.id.rvRecommend), "Paper Dragons")) != null);
        tile[0].performClick();
        // Picking a recommendation finishes the current detail and starts a new one for the other
        // title instead of reloading in place.
        assertTrue(d.isFinishing());
        MovieDetailActivity recommended = next(d, MovieDetailActivity.class);
        waitUntil(() -> text(recommended, R.id.tv_title).length() > 0); // its detail arrives from the server
        assertEquals("Paper Dragons", text(recommended, R.id.tv_title));
    }

    @Test
    public void movieFavouriteNeedsLoginThenToggles() {
        MovieDetailActivity guest = open("Midnight Runner", MovieDetailActivity.class);
        // As a guest the favourite button closes the detail, and the launcher has to land on its
        // login fragment.
        click(guest, R.id.rl_favorite);
        assertTrue(guest.isFinishing());
        accountTab();

        MovieDetailActivity d = open("Midnight Runner", MovieDetailActivity.class, TAI_MAN);
        click(d, R.id.rl_favorite);
        // The label flips to remove_like only after the add call; the request check then confirms
        // that profile 1 and program m1 were sent.
        waitUntil(() -> text(d, R.id.tv_favorite).equals(d.getString(R.string.remove_like)));
        request("addProfileFavorite", "profileId=1&programId=m1");
        click(d, R.id.rl_favorite);
        waitUntil(() -> text(d, R.id.tv_favorite).equals(d.getString(R.string.add_like)));
        request("removeProfileFavorite", "profileId=1&programId=m1");
    }

    @Test
    public void entitledMoviePlays() {
        // Marking paid before opening means the entitlement is already on the server when the
        // detail loads.
        server.markPaid(TAI_MAN[0], "G-M2");
        MovieDetailActivity d = open("The Last Harbour", MovieDetailActivity.class, TAI_MAN);
        click(d, R.id.rl_play);
        Bundle play = player();
        // An entitled play uses the playback source and, further down, a playback API call
        // carrying the profile.
        assertTrue(play.getString("videoUrl").endsWith("/media/m2/master.m3u8?src=playback"));
        assertEquals("The Last Harbour m2 false false", play.getString("title") + " " + play.getString("programId")
                + " " + play.getBoolean("isTV") + " " + play.getBoolean("trailer"));
        assertTrue(play.getString("previewUrl").endsWith("/preview/m2/"));
        request("/api/playback/m2", "&profileId=1");
    }

    @Test
    public void unpaidMovieEndsNotPaidUntilMarkedPaid() {
        // KA_YAN has no paid mark for G-M2, so Play must show the payment popup with the price.
        MovieDetailActivity d = open("The Last Harbour", MovieDetailActivity.class, KA_YAN);
        click(d, R.id.rl_play);
        View pay = popup();
        assertTrue(text(pay, R.id.tv_message).contains("costs HK$18"));
        confirm(pay);
        toast("Payment is not available on this server; nothing was charged");
        request("payPlay", "programGuid=G-M2&programId=m2");
        // A refused payment starts no activity at all, so the player must not open.
        assertNull(shadowOf(d).peekNextStartedActivity());

        click(d, R.id.rl_play);
        pay = popup();
        // The title is marked paid between showing the popup and confirming it, so the same
        // confirm now reaches the player; the status is checked at confirm time, not when the
        // popup opens.
        server.markPaid(KA_YAN[0], "G-M2");
        confirm(pay);
        assertTrue(player().getString("videoUrl").endsWith("/media/m2/master.m3u8?src=playback"));
    }

    @Test
    public void guestWatchesTrailerAndFreeTitleOnly() {
        MovieDetailActivity d = open("Midnight Runner", MovieDetailActivity.class);
        click(d, R.id.rl_preview);
        Bundle trailer = player();
        assertTrue(trailer.getBoolean("trailer"));
        assertTrue(trailer.getString("videoUrl").contains("/media/m1-trailer/"));
        click(d, R.id.rl_play);
        // A free title plays to a guest with the avod source instead of playback.
        assertTrue(player().getString("videoUrl").endsWith("/media/m1/master.m3u8?src=avod"));

        MovieDetailActivity paid = open("The Last Harbour", MovieDetailActivity.class);
        click(paid, R.id.rl_play);
        toast(paid.getString(R.string.no_logged));
        // A paid title blocks a guest before any playback request is made, not after a server
        // refusal.
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("/api/playback/")));

        server.flag("m2", "noOrder", true); // a trailer, no movie order yet
        // open rebuilds the launcher and detail, so the new flag applies to a fresh load.
        click(open("The Last Harbour", MovieDetailActivity.class), R.id.rl_preview);
        assertTrue(player().getString("videoUrl").contains("/media/m2-trailer/"));
    }

    @Test
    public void movieWarningThenPasscode() {
        MovieDetailActivity d = open("Crimson Vault", MovieDetailActivity.class, TAI_MAN);
        assertTrue(text(popup(), R.id.tv_message).startsWith("This title contains violence"));
        // The content stays invisible until the warning and the passcode are both passed.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.rl_container).getVisibility());
        confirm(popup());
        // A two-digit code gets only the hint toast; "1234" is TAI_MAN's passcode from the field
        // comment.
        enterCode("12");
        toast(d.getString(R.string.parental_password_hint));
        enterCode("1234");
        waitUntil(() -> d.findViewById(R.id.rl_container).getVisibility() == View.VISIBLE);
        assertFalse(d.isFinishing());
        server.markPaid(TAI_MAN[0], "G-M3");
        click(d, R.id.rl_play);
        player();
        // count adds up every recorded request containing the substring, so 2 similar-title
        // requests mean the detail loaded once at open and once more before playing.
        waitUntil(() -> count("api/similar/m3") == 2); // the detail reloaded before playing: no second warning
        assertFalse(latestPopup().isShowing());
        assertFalse(d.isFinishing());

        // A fresh screen asks again, so an accepted passcode is not carried across screens; a
        // wrong code closes the screen.
        MovieDetailActivity again = open("Crimson Vault", MovieDetailActivity.class, TAI_MAN);
        confirm(popup());
        enterCode("9999");
        toast("Incorrect parental passcode");
        assertTrue(again.isFinishing());
    }

    @Test
    public void seasonDetailEpisodesAndDescription() {
        SeasonDetailActivity d = open("Harbour Lights", SeasonDetailActivity.class);
        assertEquals("Cheung Man Tat\nHo Ka Yan IIA 2023", texts(d, R.id.tv_actor, R.id.tv_class, R.id.tv_year));
        MaterialRatingBar bar = d.findViewById(R.id.rb_rating);
        waitUntil(() -> bar.getRating() == 4f); // getRating's movieScore

        HorizontalGridView episodes = d.findViewById(R.id.gv_episode);
        // Positions are zero-based: selecting 1 shows EP2, and its title and description update
        // without a click.
        waitUntil(() -> episodes.getAdapter().getItemCount() == 3);
        episodes.setSelectedPosition(1);
        waitUntil(() -> text(d, R.id.tv_episode_title).equals("Harbour Lights EP2"));
        assertEquals("A storm closes the harbour.", text(d, R.id.tv_episode_description));

        click(d, R.id.tv_description);
        assertEquals("Season 1 of the story of a ferry crew.", text(popup(), R.id.tv_description));
    }

    // logged in and guest; the unpaid episode is in unpaidEpisodeAndSeasonEndNotPaid
    @Test
    public void chosenEpisodePlays() {
        SeasonDetailActivity guest = open("Harbour Lights", SeasonDetailActivity.class);
        // Episode 0 is free to a guest; episode 1 needs login and only gives a toast.
        episode(guest, 0).performClick();
        assertTrue(player().getString("videoUrl").endsWith("/media/s1-e1/master.m3u8?src=avod"));
        episode(guest, 1).performClick();
        toast(guest.getString(R.string.no_logged));

        server.markPaid(TAI_MAN[0], "G-S1-E2");
        SeasonDetailActivity d = open("Harbour Lights", SeasonDetailActivity.class, TAI_MAN);
        episode(d, 1).performClick();
        Bundle play = player();
        assertTrue(play.getString("videoUrl").endsWith("/media/s1-e2/master.m3u8?src=playback"));
        // The joined extras are title, programId, isTV, curEpisode (1, the zero-based index of
        // EP2), startPosition "12" and endPosition "80" as strings, and the episode list size of
        // 3.
        assertEquals("Harbour Lights EP2 s1 true 1 12 80 3", play.getString("title") + " " + play.getString("programId")
                + " " + play.getBoolean("isTV") + " " + play.getInt("curEpisode") + " " + play.getString("startPosition")
                + " " + play.getString("endPosition") + " " + ((List<?>) play.getSerializable("episodeList")).size());
    }

    @Test
    public void seasonPlayContinueAndReplay() {
        // A season-level paid mark, so every episode plays without a popup.
        server.markPaid(TAI_MAN[0], "G-S1");
        SeasonDetailActivity d = open("Harbour Lights", SeasonDetailActivity.class, TAI_MAN);
        waitUntil(() -> text(d, R.id.tv_play).equals("Play EP1"));
        assertEquals(View.GONE, d.findViewById(R.id.ll_replay).getVisibility());
        click(d, R.id.rl_play);
        assertEquals(0, player().getInt("curEpisode"));

        // the player leaves a bookmark in episode 2; back on the screen, Play continues there
        new SetBookMarkViewModel().setProfileBookMark(d, "s1", "2", 40, UserPaper.getCurProfile());
        request("setProfileBookMark", "episode=2");
        // Resuming reloads the bookmark, turning the label into Continue EP2 and showing the
        // replay row.
        detail.pause().resume();
        waitUntil(() -> text(d, R.id.tv_play).equals("Continue EP2"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_replay).getVisibility());
        click(d, R.id.rl_play);
        assertEquals(1, player().getInt("curEpisode"));

        click(d, R.id.rl_replay);
        Bundle replay = player();
        assertEquals(0, replay.getInt("curEpisode"));
        assertTrue(replay.getString("videoUrl").contains("/media/s1-e1/"));
        // Replay sends a bookmark reset for episode 1 at position 0 before playing from EP1.
        request("setProfileBookMark", "episode=1&"); // the reset of episode 1
        request("setProfileBookMark", "position=0&profileId=1&programId=s1");
    }

    @Test
    public void unpaidEpisodeAndSeasonEndNotPaid() {
        SeasonDetailActivity d = open("Harbour Lights", SeasonDetailActivity.class, KA_YAN);
        episode(d, 1).performClick();
        View pay = popup();
        assertEquals("Harbour Lights EP2", text(pay, R.id.tv_title));
        confirm(pay);
        toast("Payment is not available on this server; nothing was charged");
        // An episode purchase sends payPlay with the episode number.
        request("payPlay", "episode=2");

        waitUntil(() -> text(d, R.id.tv_play).equals("Play EP1"));
        // Clears the toasts recorded so far, so the second identical message has to come from the
        // season-level payment.
        ShadowToast.reset();
        click(d, R.id.rl_play);
        pay = popup();
        assertTrue(text(pay, R.id.tv_message).contains("costs HK$48"));
        confirm(pay);
        toast("Payment is not available on this server; nothing was charged");
        // The season purchase sends programGuid G-S1 followed by another parameter and carries no
        // episode parameter, unlike the episode purchase above.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("payPlay") && r.contains("programGuid=G-S1&")
                && !r.contains("episode=")));
        assertNull(shadowOf(d).peekNextStartedActivity());

        server.markPaid(KA_YAN[0], "G-S1");
        click(d, R.id.rl_play);
        assertTrue(player().getString("videoUrl").endsWith("/media/s1-e1/master.m3u8?src=playback"));
    }

    @Test
    public void seasonTrailerAndFavourite() {
        SeasonDetailActivity guest = open("Harbour Lights", SeasonDetailActivity.class);
        click(guest, R.id.rl_preview);
        Bundle trailer = player();
        // A series trailer plays with isTV false even though the screen is a season.
        assertTrue(trailer.getBoolean("trailer") && !trailer.getBoolean("isTV"));
        assertTrue(trailer.getString("videoUrl").contains("/media/s1-trailer/"));
        click(guest, R.id.rl_favorite);
        assertTrue(guest.isFinishing());
        accountTab();

        SeasonDetailActivity d = open("Harbour Lights", SeasonDetailActivity.class, TAI_MAN);
        click(d, R.id.rl_favorite);
        waitUntil(() -> text(d, R.id.tv_favorite).equals(d.getString(R.string.remove_like)));
        request("addProfileFavorite", "profileId=1&programId=s1");
        click(d, R.id.rl_favorite);
        waitUntil(() -> text(d, R.id.tv_favorite).equals(d.getString(R.string.add_like)));
        request("removeProfileFavorite", "profileId=1&programId=s1");
    }

    // the bar is filled from getRating and the score is sent with the programGuid
    @Test
    public void seasonRating() {
        SeasonDetailActivity d = open("Harbour Lights", SeasonDetailActivity.class, TAI_MAN);
        MaterialRatingBar bar = d.findViewById(R.id.rb_rating);
        waitUntil(() -> bar.getRating() == 4f);
        click(d, R.id.rl_rating);
        View stars = popup().findViewById(R.id.rb_rating);
        // Key events go straight to the rating bar in the popup; two left presses and a centre
        // key-up submit score 2.
        for (int i = 0; i < 2; i++) stars.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        enterUp(stars);
        request("ratingMovie", "programGuid=G-S1&score=2");
        toast(d.getString(R.string.rating_success));
        // The bar is refilled from the server after the vote; 3 is the average of 4 and the new 2.
        waitUntil(() -> bar.getRating() == 3f); // (4 + 2) / 2
    }

    @Test
    public void seasonWarningThenPasscode() {
        SeasonDetailActivity d = open("Typhoon Signal", SeasonDetailActivity.class, TAI_MAN);
        // The series warning shows on its own as the screen opens, before any click.
        assertTrue(text(popup(), R.id.tv_message).startsWith("This series contains"));
        confirm(popup());
        enterCode("1234");
        waitUntil(() -> d.findViewById(R.id.rl_container).getVisibility() == View.VISIBLE);
        detail.pause().resume(); // back from the player: no second warning
        // Two getRating requests for G-S2: one after the gate and one after the resume, with no
        // new popup.
        waitUntil(() -> count("programGuid=G-S2") == 2); // getRating, asked after the gate
        assertFalse(latestPopup().isShowing());

        SeasonDetailActivity again = open("Typhoon Signal", SeasonDetailActivity.class, TAI_MAN);
        confirm(popup());
        enterCode("0000");
        toast("Incorrect parental passcode");
        assertTrue(again.isFinishing());
    }

    @Test
    public void cinemaFilmTrailerAndDescription() {
        main("Private Cinema");
        waitUntil(() -> text(main, R.id.tv_title).equals("Silent Orchard"));
        assertEquals("III 2024 Hong Kong", texts(main, R.id.tv_class, R.id.tv_year, R.id.tv_region));
        // While unpaid the buy button joins the price and "Buy now"; once paid it shows the price
        // alone.
        assertEquals("HK$68 Buy now", text(main, R.id.btn_buy));
        click(main, R.id.btn_trailer);
        Bundle trailer = player();
        assertTrue(trailer.getBoolean("trailer"));
        assertTrue(trailer.getString("videoUrl").contains("/media/pc1-trailer/"));
        click(main, R.id.tv_desc);
        assertEquals("A private screening of an award-winning drama.", text(popup(), R.id.tv_description));
    }

    @Test
    public void cinemaBuyAsGuestOffersRegisterOrLogin() {
        main("Private Cinema");
        waitUntil(() -> text(main, R.id.btn_buy).contains("HK$68"));
        click(main, R.id.btn_buy);
        // A guest's buy shows a dialog; its register button opens the QR screen with the
        // registration URL.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_register).performClick();
        ShowQRCodeActivity qr = next(main, ShowQRCodeActivity.class);
        assertTrue(qr.getIntent().getStringExtra("qrCode").endsWith("/web/register"));
        assertEquals(qr.getString(R.string.scan_qr_register), text(qr, R.id.tv_tips));
        // A non-null drawable shows the QR image was actually generated.
        assertTrue(((ImageView) qr.findViewById(R.id.iv_qr)).getDrawable() != null); // the QR image

        click(main, R.id.btn_buy);
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.btn_login).performClick();
        // The login choice dismisses the dialog and sends the launcher to its login fragment.
        assertFalse(choice.isShowing());
        accountTab();
    }

    // logged in, unpaid: PayPal link as a QR code, then the detail is polled every 5 s until paid
    @Test
    public void cinemaPayPalQrThenPolling() {
        main("Private Cinema", TAI_MAN);
        waitUntil(() -> text(main, R.id.btn_buy).equals("HK$68 Buy now"));
        click(main, R.id.btn_buy);
        request("setupPaypal", "currency=HKD");
        // get() cannot fail here, because the request check above already waited for a setupPaypal
        // call.
        String setup = server.requests().stream().filter(r -> r.contains("setupPaypal")).findFirst().get();
        // The amount goes out with two decimals (68.00) and the return URL carries the account
        // number from TAI_MAN.
        assertTrue(setup.contains("payment=68.00&platform=android_tv&programGuid=G-PC1&token="));
        assertTrue(setup.contains("purchase-private-films2?mobileno=91234567&programGuid=G-PC1&tvtoken="));
        Intent qr = started(ShowQRCodeActivity.class);
        assertTrue(qr.getStringExtra("qrCode").contains("/web/paypal?programGuid=G-PC1"));
        assertEquals(main.getString(R.string.scan_qr_pay), qr.getStringExtra("tips"));

        // Baseline of detail requests before the QR screen returns, so later counts are relative
        // to it.
        long shown = count("cinemaDetail/pc1");
        // An OK result from the QR screen triggers one refresh at once, then a poll no sooner than
        // 5 s of looper clock later.
        shadowOf(main).receiveResult(qr, Activity.RESULT_OK, null);
        waitUntil(() -> count("cinemaDetail/pc1") == shown + 1);
        assertTrue(clockUntil(() -> count("cinemaDetail/pc1") == shown + 2) >= 5);
        // The test waits on the app's own OkHttp dispatcher so that flag changes never race an
        // in-flight detail request.
        OkHttpClient http = (OkHttpClient) RetrofitHelper.getInstance().getRetrofit().callFactory();
        waitUntil(() -> http.dispatcher().runningCallsCount() == 0);
        // While flagged off, a refresh returns without the program, and the film must stay on
        // screen.
        server.flag("pc1", "cinema", false); // withdrawn a while: a refresh without program keeps the film
        clockUntil(() -> count("cinemaDetail/pc1") == shown + 3 && http.dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
        server.flag("pc1", "cinema", true);
        click(main, R.id.btn_buy);
        // Buying again starts a new poll cycle; the mark of paid ends it once the label loses "Buy
        // now".
        shadowOf(main).receiveResult(started(ShowQRCodeActivity.class), Activity.RESULT_OK, null);
        server.markPaid(TAI_MAN[0], "G-PC1");
        clockUntil(() -> text(main, R.id.btn_buy).equals("HK$68"));
        long polls = count("cinemaDetail/pc1");
        // 30 s more of clock with no new detail requests proves the polling stopped after the
        // payment.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(polls, count("cinemaDetail/pc1"));
    }

    @Test
    public void paidCinemaFilmAsksPasscodeThenPlays() {
        server.markPaid(TAI_MAN[0], "G-PC1");
        main("Private Cinema", TAI_MAN);
        waitUntil(() -> text(main, R.id.btn_buy).equals("HK$68"));
        click(main, R.id.btn_buy);
        enterCode("0000");
        toast("Incorrect parental passcode");
        // A wrong code closes the loading indicator instead of leaving it spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading indicator
        click(main, R.id.btn_buy);
        enterCode("1234");
        Bundle play = player();
        assertTrue(play.getString("videoUrl").endsWith("/media/pc1/master.m3u8?src=playback"));
        // A cinema film starts at "0" and ends at "110", both passed as strings, and is not a
        // trailer.
        assertEquals("Silent Orchard 0 110 false", play.getString("title") + " " + play.getString("startPosition")
                + " " + play.getString("endPosition") + " " + play.getBoolean("trailer"));
        request("/api/playback/pc1", "&profileId=1");
    }

    // ---- helpers ----

    /** Starts the launcher (logging in and picking the first profile when an account is given) and shows a tab. */
    private MainActivity main(String tab, String... account) {
        // Logs in only when nobody is logged in, so a second call in one test keeps the first
        // account.
        if (account.length > 0 && !UserPaper.isLogged()) login(account[0], account[1], account[2]);
        // setup() runs create, start and resume, so the welcome screen has already started its
        // next screen.
        Activity from = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The profile picker appears only while no profile is chosen; the first row is taken.
        if (account.length > 0 && UserPaper.getCurProfile() == null) {
            ProfileSwitchActivity profiles = next(from, ProfileSwitchActivity.class);
            RecyclerView list = profiles.findViewById(R.id.rv_profiles);
            waitUntil(() -> list.getChildCount() > 0);
            list.getChildAt(0).performClick();
            from = profiles;
        }
        // The launcher is built from the intent the previous screen started.
        main = next(from, MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tab);
        waitUntil(() -> tabs.getTabCount() > 0);
        // The loop has no break: if two tabs match, the last one is selected, and if none match,
        // the default tab stays and nothing fails here.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tab.contentEquals(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        return main;
    }

    /** Opens a title from the home tab's rows and waits for its details. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(String title, Class<T> screen, String... account) {
        main("Home", account);
        View[] tile = new View[1];
        // Searches the whole window, because title rows can sit in any nested container.
        waitUntil(() -> (tile[0] = tile(main.getWindow().getDecorView(), title)) != null);
        tile[0].performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the detail screen from the launcher's own intent, so its extras are exactly what
        // the app sent.
        detail = Robolectric.buildActivity(screen, intent).setup();
        T d = (T) detail.get();
        // A non-empty title is the sign that the details came back from the server.
        waitUntil(() -> text(d, R.id.tv_title).length() > 0);
        return d;
    }

    /** The clickable card of a title in a row of program tiles under the view. */
    private static View tile(View v, String title) {
        // Only attached children of leanback rows are checked, so an off-screen tile returns null
        // and the caller's wait tries again.
        if (v instanceof HorizontalGridView && ((HorizontalGridView) v).getAdapter() instanceof ItemBridgeAdapter) {
            HorizontalGridView row = (HorizontalGridView) v;
            for (int i = 0; i < row.getChildCount(); i++) {
                Object item = ((ItemBridgeAdapter.ViewHolder) row.getChildViewHolder(row.getChildAt(i))).getItem();
                if (item instanceof ProgramItemEntity && title.equals(((ProgramItemEntity) item).getTitle())) {
                    return row.getChildAt(i).findViewById(R.id.ll_item);
                }
            }
        }
        // Depth-first search; the loop condition also covers plain views, which have no children,
        // and the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = tile(((ViewGroup) v).getChildAt(i), title);
            if (hit != null) return hit;
        }
        return null;
    }

    private static View episode(Activity season, int position) {
        HorizontalGridView episodes = season.findViewById(R.id.gv_episode);
        // The child index equals the episode position only while the row starts at the first
        // episode.
        waitUntil(() -> episodes.getChildCount() > position);
        return episodes.getChildAt(position);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String texts(Activity a, int... ids) {
        StringBuilder sb = new StringBuilder();
        // The separator is added only once the builder is non-empty, so an empty first text leaves
        // no leading space.
        for (int id : ids) sb.append(sb.length() > 0 ? " " : "").append(text(a, id));
        return sb.toString();
    }

    private static String text(View v, int id) {
        // Throws if the id is missing or is not a TextView, which makes a wrong id fail loudly.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the work the click posted to the main thread before the test checks
        // anything.
        shadowOf(getMainLooper()).idle();
    }

    private static void enterUp(View v) {
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
    }

    /** The content of the popup window showing now (waiting for it). */
    private static View popup() {
        // latestPopup is the newest window in the whole app, so this returns whichever popup
        // opened last.
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void confirm(View dialogPopup) {
        // No idling here; callers follow with a wait or a toast check.
        dialogPopup.findViewById(R.id.btn_confirm).performClick();
    }

    /** The launcher's screen shows the Account tab's login (NeedLoginEvent). */
    private void accountTab() {
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof LoginFragment);
    }

    /** The extras of the ExoPlayerActivity started next. */
    private static Bundle player() {
        return started(ExoPlayerActivity.class).getExtras();
    }

    private static Intent started(Class<? extends Activity> screen) {
        // The queue of started screens is application-wide and get consumes the intent, so each
        // call takes the next start in order, and any unexpected start in between fails the class
        // check.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void request(String call, String part) {
        // Matches any request recorded so far in the test, including earlier ones with the same
        // parts.
        waitUntil(() -> server.requests().stream().anyMatch(r -> r.contains(call) && r.contains(part)));
    }

    /** Runs the main looper's clock a second at a time until the condition holds; gives the seconds run. */
    private static int clockUntil(BooleanSupplier condition) {
        int[] seconds = {0};
        waitUntil(() -> {
            // The condition is checked before the clock moves, so 0 means it already held; a 5 s
            // poll therefore reports at least 5.
            if (condition.getAsBoolean()) return true;
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            seconds[0]++;
            return false;
        });
        return seconds[0];
    }

    private static long count(String part) {
        // Counts every recorded request containing the substring, from the start of the test.
        return server.requests().stream().filter(r -> r.contains(part)).count();
    }
}
