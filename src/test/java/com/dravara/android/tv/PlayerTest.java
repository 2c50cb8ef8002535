/*
 * Runs the player screen end to end: it signs in over the network helpers, opens a movie or season
 * detail screen against the test server, clicks play and builds the ExoPlayerActivity that screen
 * started. Before each test, fake decoders are registered with Robolectric's MediaCodec shadows.
 * play() then moves the main looper and the player's playback looper forward in small steps until
 * a condition holds. Assertions read the activity's private player and track selector, and they
 * read the server's request log through requests(), field() and saved() to see which calls and
 * form values the app sent. Every player built is kept in players so that closePlayers can tear it
 * down after the test.
 */
package com.dravara.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.net.HMVRetrofitHelper;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.XmlRetrofitHelper;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.activity.ExoPlayerActivity;
import com.dravara.android.tv.ui.activity.MovieDetailActivity;
import com.dravara.android.tv.ui.activity.SeasonDetailActivity;
import com.dravara.android.tv.ui.view.popup.DialogPopup;
import com.dravara.android.tv.ui.view.popup.VideoSettingPopup;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The player reached from the detail screens against the stand-in server's HLS stream.
 * ExoPlayer runs for real; Robolectric's MediaCodec shadows stand in for the device's decoders.
 */
public class PlayerTest extends AppTestBase {

    /**
     * Controllers of the players built by player(). A test that destroys a player itself removes
     * it first, so closePlayers does not run its lifecycle a second time.
     */
    private final List<ActivityController<ExoPlayerActivity>> players = new ArrayList<>();

    /**
     * Video decoding only: ExoPlayer then plays on its own clock, which follows Robolectric's. With
     * the AAC stand-in the audio renderer's clock follows Robolectric's AudioTrack, which takes
     * each write as played at once, so time-driven jobs would not run on time.
     */
    @Before
    public void decoders() {
        // ExoPlayer caches decoder lookups; clearing the cache makes it query the codec list again
        // and see the codec added below.
        MediaCodecUtil.clearDecoderInfoCache();
        // The video codec copies each input buffer straight to its output.
        decoder("video/avc", CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCProfileConstrainedBaseline,
                (in, out) -> out.put(in));
    }

    /** Adds an AAC decoder giving 1024 silent samples a frame. */
    private static void withAudio() {
        // Must run before the player is built, as choosesTheAudioTrack does; the cache is cleared
        // again so the AAC codec is found.
        MediaCodecUtil.clearDecoderInfoCache();
        // A profile2 of -1 is skipped by decoder(), so only AACObjectLC is listed. Each input
        // yields 2048 zero bytes, which is 1024 16-bit samples.
        decoder("audio/mp4a-latm", CodecProfileLevel.AACObjectLC, -1, (in, out) -> {
            if (in.hasRemaining()) out.put(new byte[2048]);
            // Marks the whole input as consumed.
            in.position(in.limit());
        });
    }

    private static void decoder(String mime, int profile, int profile2, ShadowMediaCodec.CodecConfig.Codec codec) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        List<CodecProfileLevel> levels = new ArrayList<>();
        // Each non-negative profile becomes one entry, all with the same level constant; for video
        // both AVC profiles are listed.
        for (int p : new int[]{profile, profile2}) {
            CodecProfileLevel l = new CodecProfileLevel();
            l.profile = p;
            l.level = CodecProfileLevel.AVCLevel62;
            if (p >= 0) levels.add(l);
        }
        boolean video = mime.startsWith("video");
        // The codec name "test." + mime must match the name given to ShadowMediaCodec.addDecoder
        // below, so that ExoPlayer's choice from the list reaches this codec.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test." + mime).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setProfileLevels(levels.toArray(new CodecProfileLevel[0]))
                        .setColorFormats(video ? new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible} : null)
                        .build()).build());
        ShadowMediaCodec.addDecoder("test." + mime, new ShadowMediaCodec.CodecConfig(300_000, 300_000, codec));
    }

    @After
    public void closePlayers() {
        // Runs the lifecycle in order so that each remaining activity reaches onDestroy and lets
        // go of its player.
        for (ActivityController<ExoPlayerActivity> c : players) c.pause().stop().destroy();
    }

    /** Logs in and stores the user profile and the first viewer profile as the login and profile screens do. */
    private static void signIn(String mobile, String password, String areaCode) throws Exception {
        // Unlike LauncherTestBase.signIn, this also stores the user profile from the XML service.
        // Both calls block, and a missing body ends in a NullPointerException.
        login(mobile, password, areaCode);
        UserPaper.setUserProfile(XmlRetrofitHelper.getInstance().getRetrofitServer()
                .getUserProfile(ParamHelper.formatData(new HashMap<>())).execute().body().getProfile());
        ProfileListEntity list = HMVRetrofitHelper.getInstance().getRetrofitServer()
                .getProfileList(ParamHelper.formatData(new HashMap<>())).execute().body();
        UserPaper.setCurProfile(list.data.profiles.get(0));
    }

    private static MovieDetailActivity movie(String id) {
        // Points the detail screen at the test server's movie detail for the given id.
        Intent intent = new Intent().putExtra("detailUrl", server.baseUrl() + "api/movieDetail/" + id + "?pattern=normal&parentalCode=off");
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        waitUntil(() -> detail.findViewById(R.id.rl_play).isShown()); // its row ll_play starts gone
        return detail;
    }

    /** Signs in, plays the free film m1 from its detail screen and waits until it plays. */
    private ExoPlayerActivity playingFreeFilm() throws Exception {
        signIn("91234567", "pass1234", "852");
        MovieDetailActivity detail = movie("m1");
        detail.findViewById(R.id.rl_play).performClick();
        // The click only starts an intent; player() builds the activity from it.
        ExoPlayerActivity a = player(detail);
        ready(a);
        return a;
    }

    /** Opens the season's detail and picks an episode from its list. */
    private ExoPlayerActivity episode(int index) {
        Intent intent = new Intent().putExtra("detailUrl", server.baseUrl() + "api/seasonDetail/s1?pattern=normal&parentalCode=off");
        SeasonDetailActivity detail = Robolectric.buildActivity(SeasonDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.gv_episode);
        waitUntil(() -> {
            // Each poll moves the main clock 20 ms on, so the list's network data can arrive and
            // be laid out before the click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() > index;
        });
        list.getChildAt(index).findViewById(R.id.ll_episode).performClick();
        return player(detail);
    }

    /** Starts the player that the given screen started, as a user reaching it. */
    private ExoPlayerActivity player(Activity from) {
        // The detail screen may start the player only after a response, so this waits for the
        // intent.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the player is being prepared when this
        // returns.
        ActivityController<ExoPlayerActivity> c = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup();
        players.add(c);
        return c.get();
    }

    private static ExoPlayer exo(ExoPlayerActivity a) {
        // Reads the activity's private field "player", which can be null before the activity
        // creates it; play() allows for that.
        return ReflectionHelpers.getField(a, "player");
    }

    /**
     * Lets time pass until the condition holds: steps of 10 ms (1 ms while the player buffers), each
     * running the player's own thread (its looper), then 1 real ms for the network to keep pace.
     */
    private static void play(ExoPlayerActivity a, BooleanSupplier until) throws InterruptedException {
        // Up to 20,000 steps: at most 200 s of looper time at 10 ms a step, or 20 s if every step
        // is a buffering one, plus a real 1 ms sleep each time.
        for (int i = 0; i < 20_000 && !until.getAsBoolean(); i++) {
            ExoPlayer p = exo(a);
            // While buffering, steps of 1 ms keep the clock from running ahead of data that still
            // loads over the real network.
            boolean buffering = p != null && p.getPlaybackState() == Player.STATE_BUFFERING;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(buffering ? 1 : 10));
            // Runs the tasks due on the playback thread, so rendering and state changes follow the
            // main clock.
            if (p != null) shadowOf(p.getPlaybackLooper()).idle();
            Thread.sleep(1);
        }
        assertTrue("timed out", until.getAsBoolean());
    }

    private static void ready(ExoPlayerActivity a) throws InterruptedException {
        // READY alone also holds while paused, so playback must have started too.
        play(a, () -> exo(a).getPlaybackState() == Player.STATE_READY && exo(a).isPlaying());
    }

    private static void key(ExoPlayerActivity a, int action, int code) {
        a.dispatchKeyEvent(new KeyEvent(action, code));
    }

    private static String uri(ExoPlayerActivity a) {
        return exo(a).getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private static List<String> requests(String call) {
        List<String> res = new ArrayList<>();
        // Matches "/" + call anywhere in the logged line; "setProfileBookMark" matches each
        // request to that path.
        for (String r : server.requests()) if (r.contains("/" + call)) res.add(r);
        return res;
    }

    /** The value of a form field of a logged request. */
    private static String field(String request, String name) {
        // Skips past the first space (after the method) and takes what follows the next one as the
        // form body. For "POST /x programId=m2&position=27", name "position" gives "27". Values
        // come back undecoded, and null if the field is absent.
        for (String kv : request.substring(request.indexOf(' ', 5) + 1).split("&")) {
            if (kv.startsWith(name + "=")) return kv.substring(name.length() + 1);
        }
        return null;
    }

    private static Format selected(ExoPlayerActivity a, int type) {
        for (Tracks.Group g : exo(a).getCurrentTracks().getGroups()) {
            // Returns the first selected track of that type across all groups, or null when none
            // is selected, as with subtitles off.
            for (int i = 0; i < g.length; i++) if (g.getType() == type && g.isTrackSelected(i)) return g.getTrackFormat(i);
        }
        return null;
    }

    @Test
    public void playsFilmAndTrailerWithTheProfilesSizeCap() throws Exception {
        signIn("66887799", "movie2024", "853");
        MovieDetailActivity detail = movie("m1");
        detail.findViewById(R.id.rl_play).performClick();
        ExoPlayerActivity film = player(detail);
        // The film's URI carries src=playback and the trailer's carries src=trailer.
        assertEquals(server.baseUrl() + "media/m1/master.m3u8?src=playback", uri(film));
        ready(film);
        assertTrue(exo(film).getCurrentManifest() instanceof HlsManifest);
        // Checks the variant actually playing, and below it the width cap the activity set on its
        // DefaultTrackSelector for this profile.
        assertEquals(144, selected(film, C.TRACK_TYPE_VIDEO).height);
        assertEquals(256, ReflectionHelpers.<DefaultTrackSelector>getField(film, "trackSelector").getParameters().maxVideoWidth);

        detail.findViewById(R.id.rl_preview).performClick();
        ExoPlayerActivity trailer = player(detail);
        assertEquals(server.baseUrl() + "media/m1-trailer/master.m3u8?src=trailer", uri(trailer));
        ready(trailer);
        // Only one bookmark lookup is made over both plays.
        assertEquals(1, requests("getProfileBookMark").size());
    }

    @Test
    public void resumesFromTheBookmarkSavedWhilePlayingAndOnLeaving() throws Exception {
        signIn("91234567", "pass1234", "852");
        // Pays for m2 on the server for this account, so its full film can play.
        server.markPaid("91234567", "G-M2");
        MovieDetailActivity detail = movie("m2");
        detail.findViewById(R.id.rl_preview).performClick();
        ExoPlayerActivity trailer = player(detail);
        play(trailer, () -> exo(trailer).getCurrentPosition() >= 5000);
        // Destroys the trailer and removes it from players, so the film becomes players.get(0).
        players.remove(0).pause().stop().destroy();
        detail.findViewById(R.id.rl_play).performClick();
        ExoPlayerActivity first = player(detail);
        ready(first);
        // Playback is already running here, so no bookmark is saved at the start.
        assertTrue(requests("setProfileBookMark").isEmpty()); // a trailer saves no bookmark
        play(first, () -> requests("setProfileBookMark").size() == 1);
        long t1 = SystemClock.uptimeMillis();
        int p1 = saved(0);
        // Bookmarks hold whole seconds; a delta of 1 absorbs rounding against the player position
        // in ms.
        assertEquals(exo(first).getCurrentPosition() / 1000, p1, 1);
        play(first, () -> requests("setProfileBookMark").size() == 2);
        // The second save comes 15,000 ms after the first in looper time, within 1 s. If the first
        // save sent 7, the second should send about 22.
        assertEquals(15_000, SystemClock.uptimeMillis() - t1, 1000);
        assertEquals(p1 + 15, saved(1), 1);

        // Plays 5 s past the last save, so the save made on leaving can be told apart from it.
        play(first, () -> exo(first).getCurrentPosition() >= (saved(1) + 5) * 1000L);
        // Back is handled on key up and finishes the activity.
        key(first, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(first.isFinishing());
        players.remove(0).pause().stop().destroy();
        // Destroying the activity sends the third bookmark, about 5 s after the second.
        waitUntil(() -> requests("setProfileBookMark").size() == 3);
        int left = saved(2);
        assertEquals(saved(1) + 5, left, 1);

        detail.findViewById(R.id.rl_play).performClick();
        ExoPlayerActivity again = player(detail);
        waitUntil(() -> exo(again).getCurrentPosition() > 0);
        long resumed = exo(again).getCurrentPosition();
        // Resumes inside the saved second: for left = 27 the position must lie between 27,000 and
        // 27,999 ms.
        assertTrue("resumed at " + resumed, resumed >= 1000L * left && resumed < 1000L * (left + 1));

        // home key and back: the player is made again at the bookmark saved on leaving, and saves on
        ActivityController<ExoPlayerActivity> c = players.get(0);
        // Pausing and stopping without destroying, as when the home key is pressed, saves the
        // fourth bookmark.
        c.pause().stop();
        waitUntil(() -> requests("setProfileBookMark").size() == 4);
        // The restarted activity builds a new player at that bookmark and, as the next wait shows,
        // keeps saving.
        c.restart().resume();
        waitUntil(() -> exo(again).getCurrentPosition() > 0);
        long back = exo(again).getCurrentPosition();
        assertTrue("back at " + back, back >= 1000L * saved(3) && back < 1000L * (saved(3) + 1));
        play(again, () -> requests("setProfileBookMark").size() == 5);
    }

    /** The position (s) of the n-th bookmark the player saved. */
    private static int saved(int n) {
        // Every bookmark these tests read must be for m2; the position field is in seconds.
        String r = requests("setProfileBookMark").get(n);
        assertTrue(r, r.contains("programId=m2"));
        return Integer.parseInt(field(r, "position"));
    }

    @Test
    public void seeksFifteenSecondsWithAPreviewThumbnail() throws Exception {
        ExoPlayerActivity a = playingFreeFilm();
        // Whole seconds: at 3,456 ms, at is 3 and the seek must land on exactly 18,000 ms.
        long at = exo(a).getCurrentPosition() / 1000;
        key(a, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals((at + 15) * 1000, exo(a).getCurrentPosition());
        View preview = a.findViewById(R.id.rel_preview);
        assertEquals(View.VISIBLE, preview.getVisibility());
        ImageView thumb = a.findViewById(R.id.iv_preview);
        waitUntil(() -> thumb.getDrawable() != null);
        // The thumbnail is the bitmap loaded from the first preview image, which the request log
        // must show as fetched.
        assertEquals(213, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
        assertTrue(server.requests().contains("GET /preview/m1/pre_0.jpg"));
        // The preview hides again once enough time has passed.
        play(a, () -> preview.getVisibility() == View.GONE);

        long now = exo(a).getCurrentPosition() / 1000;
        key(a, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        // Seeking back is also 15 s from the whole second.
        assertEquals((now - 15) * 1000, exo(a).getCurrentPosition());
    }

    @Test
    public void skipsTheIntro() throws Exception {
        signIn("91234567", "pass1234", "852");
        ExoPlayerActivity a = episode(0);
        View banner = a.findViewById(R.id.ll_start_container);
        // The skip-intro banner must appear between 2,000 and 12,000 ms.
        play(a, () -> banner.getVisibility() == View.VISIBLE);
        long pos = exo(a).getCurrentPosition();
        assertTrue("at " + pos, pos >= 2000 && pos < 12_000);
        // Centre skips to exactly 12,000 ms and hides the banner.
        key(a, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(12_000, exo(a).getCurrentPosition());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void countsDownToTheNextEpisodeThroughPaymentAndEndsAfterTheLast() throws Exception {
        signIn("66887799", "movie2024", "853");
        ExoPlayerActivity a = episode(0);
        View ending = a.findViewById(R.id.ll_ending_container);
        ready(a);
        // credits: the overlay closes and the episode plays to its end, which starts the next one
        for (int i = 0; i < 6; i++) key(a, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        play(a, () -> ending.getVisibility() == View.VISIBLE);
        // Left moves focus inside the overlay, and centre presses the focused control, which
        // closes the overlay here.
        key(a, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        key(a, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.GONE, ending.getVisibility());
        // When episode 1 ends, the pay dialog for episode 2 appears while the player still holds
        // episode 1.
        play(a, () -> popup() instanceof DialogPopup);
        assertTrue(uri(a).contains("/s1-e1/"));

        // episode 2 is not paid: the pay popup carries the server's message; the stand-in's billing pays
        PopupWindow pay = popup();
        TextView message = pay.getContentView().findViewById(R.id.tv_message);
        assertTrue(message.getText().toString().contains("HK$18"));
        // Both later episodes are paid before confirming, so the payment goes through and episode
        // 3 later needs no dialog.
        server.markPaid("66887799", "G-S1-E2");
        server.markPaid("66887799", "G-S1-E3");
        pay.getContentView().findViewById(R.id.btn_confirm).performClick();
        play(a, () -> uri(a).contains("/s1-e2/") && exo(a).isPlaying());
        assertTrue(requests("payPlay").get(0).contains("episode=2"));
        // Episode 2 starts at 12,000 ms or later instead of at 0.
        assertTrue(exo(a).getCurrentPosition() >= 12_000);

        // countdown: the next episode starts by itself (episode 3 has no startShowPoint)
        for (int i = 0; i < 5; i++) key(a, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        play(a, () -> ending.getVisibility() == View.VISIBLE);
        TextView next = a.findViewById(R.id.tv_next);
        // Waits for the countdown to show a 1, then for the player to move to episode 3 without
        // any key press.
        play(a, () -> next.getText().toString().contains("1"));
        play(a, () -> uri(a).contains("/s1-e3/"));

        // the last episode ends the screen
        play(a, () -> exo(a).isPlaying());
        // At the end of the last episode there is no next one, so the activity finishes.
        for (int i = 0; i < 5; i++) key(a, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        play(a, a::isFinishing);
    }

    /** Opens the settings popup with DPAD down; its subtitle or audio list. */
    private static RecyclerView settings(ExoPlayerActivity a, int list) throws InterruptedException {
        // Down on key up opens the VideoSettingPopup.
        key(a, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN);
        PopupWindow popup = popup();
        assertTrue(popup instanceof VideoSettingPopup && popup.isShowing());
        // rv_audio is reached through the audio tab; any other list is reached through the
        // subtitle tab.
        View tab = popup.getContentView().findViewById(list == R.id.rv_audio ? R.id.tv_audio : R.id.tv_subTitle);
        RecyclerView rv = popup.getContentView().findViewById(list);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Focusing the tab shows its list; each list here holds two rows, such as off and
            // English for subtitles.
            return tab.isAttachedToWindow() && tab.requestFocus() && rv.getChildCount() == 2;
        });
        return rv;
    }

    private static PopupWindow popup() {
        // The most recent popup window shown anywhere in the application, whatever screen opened
        // it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View row(RecyclerView rv, int i, int id) {
        return rv.getChildAt(i).findViewById(id);
    }

    @Test
    public void choosesSubtitlesAndSwitchesThemOff() throws Exception {
        ExoPlayerActivity a = playingFreeFilm();
        RecyclerView subs = settings(a, R.id.rv_subTitle);
        assertEquals("English", ((TextView) row(subs, 1, R.id.tv_name)).getText().toString());
        // Picking English turns on the "en" text track, and its first cue must be shown.
        row(subs, 1, R.id.tv_name).performClick();
        play(a, () -> selected(a, C.TRACK_TYPE_TEXT) != null && !exo(a).getCurrentCues().cues.isEmpty());
        assertEquals("en", selected(a, C.TRACK_TYPE_TEXT).language);
        assertTrue(exo(a).getCurrentCues().cues.get(0).text.toString().startsWith("Midnight Runner"));

        subs = settings(a, R.id.rv_subTitle);
        // Reopened, the tick is on English.
        assertEquals(View.VISIBLE, row(subs, 1, R.id.iv_tick).getVisibility());
        // Row 0 turns subtitles off, after which no text track is selected.
        row(subs, 0, R.id.tv_name).performClick();
        play(a, () -> selected(a, C.TRACK_TYPE_TEXT) == null);
        // reopened, the popup reads the text renderers' state (VideoSettingPopup:100): off
        subs = settings(a, R.id.rv_subTitle);
        assertEquals(View.VISIBLE, row(subs, 0, R.id.iv_tick).getVisibility());
        assertEquals(View.INVISIBLE, row(subs, 1, R.id.iv_tick).getVisibility());
    }

    @Test
    public void choosesTheAudioTrack() throws Exception {
        withAudio();
        ExoPlayerActivity a = playingFreeFilm();
        // English audio is chosen by default; row 1, Cantonese, switches to "zh", and the request
        // log must show that language's audio segments being fetched.
        assertEquals("en", selected(a, C.TRACK_TYPE_AUDIO).language);
        RecyclerView audio = settings(a, R.id.rv_audio);
        assertEquals("Cantonese", ((TextView) row(audio, 1, R.id.tv_name)).getText().toString());
        row(audio, 1, R.id.tv_name).performClick();
        play(a, () -> "zh".equals(selected(a, C.TRACK_TYPE_AUDIO).language) && exo(a).isPlaying());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/media/m1/audio_zh_")));
        audio = settings(a, R.id.rv_audio);
        assertEquals(View.VISIBLE, row(audio, 1, R.id.iv_tick).getVisibility());
        assertEquals(View.INVISIBLE, row(audio, 0, R.id.iv_tick).getVisibility());
    }
}
