/*
 * Plays one video full screen from the Intent's url and, for TV shows, steps through a serialized
 * episode list. onCreate reads the extras and builds a FullScreenIjkVideoView with a
 * FullScreenController. The controller's key listener maps remote keys to seeking, pausing and
 * volume, and playback starts at startPosition. The activity is registered as the controller's
 * PlayEpisodeListener, and playNextEpisode runs checkOrderUrl, then either getRealUrlAndPlay or
 * showPayPopup and payMovie, ending in play, which restarts the same player and controller on a
 * new URL. programGuid, curEpisode and episodeList are shared by these callbacks, and a back press
 * bookmarks the position against programGuid.
 */
package com.dravara.android.tv.ui.activity;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;

import com.dravara.android.tv.Hmv;
import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.xml.CheckPlay;
import com.dravara.android.tv.entity.xml.PayPlay;
import com.dravara.android.tv.entity.xml.Playback;
import com.dravara.android.tv.entity.xml.SeasonProgramBean;
import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.net.callback.XmlCallback;
import com.dravara.android.tv.ui.BaseActivity;
import com.dravara.android.tv.ui.player.FullScreenController;
import com.dravara.android.tv.ui.view.popup.DialogPopup;
import com.dravara.android.tv.ui.view.popup.OnSelectedListener;
import com.dueeeke.videoplayer.player.AndroidMediaPlayer;
import com.dueeeke.videoplayer.player.FullScreenIjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class PlayerActivity extends BaseActivity implements FullScreenController.PlayEpisodeListener
{
    private final static String TAG = "PlayerActivity";

    /**
     * The empty defaults stay only when there is no intent; getStringExtra returns null for an
     * absent key and replaces them.
     */
    private String programGuid,url = "",title = "";
    private boolean isTrailer,isTVShow;
    /**
     * curEpisode indexes episodeList and advances in playNextEpisode; endPosition stays -1 when
     * the extra is absent.
     */
    private int startPosition,curEpisode,endPosition;
    FullScreenIjkVideoView player;
    private FullScreenController controller;

    /**
     * Starts empty, but for TV shows it is replaced by the serialized extra, which can be null.
     */
    private List<SeasonProgramBean> episodeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null)
        {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            programGuid = intent.getStringExtra("programGuid");
            isTrailer = intent.getBooleanExtra("trailer",false);

            isTVShow = intent.getBooleanExtra("tv",false);
            if (isTVShow)
            {
                curEpisode = intent.getIntExtra("curEpisode",0);
                endPosition = intent.getIntExtra("endPosition",-1);
                // The cast is unchecked, so element types are not verified here; the sender must
                // put a serializable List of SeasonProgramBean under this key.
                episodeList = (List<SeasonProgramBean>)intent.getSerializableExtra("episodeList");

                if (episodeList != null)
                {
                    Log.e(TAG,"-------> Episode size = " + episodeList.size());
                }
            }
            // Read for movies and shows alike; 0 means start from the beginning, since the skip
            // below is applied only when it is non-zero.
            startPosition = intent.getIntExtra("startPosition",0);
        }

        player = new FullScreenIjkVideoView(this);

        controller = new FullScreenController(this);

        // The listener is set on the controller, and play gives the controller focus again after
        // each episode switch. Returning true consumes the key, and false lets default handling go
        // on.
        controller.setOnKeyListener((v, keyCode, event) ->
        {
            // Center acts once per press, on release with no repeat: an errored or finished player
            // gets a refresh, and any other state gets a normal OK press.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                    && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_UP)
            {
                if (player.getCurrentPlayState() != FullScreenIjkVideoView.STATE_ERROR
                        && player.getCurrentPlayState() != FullScreenIjkVideoView.STATE_PLAYBACK_COMPLETED)
                {
                    controller.remoterPressOk();
                }
                else
                {
                    controller.remoterPressRefresh();
                }
                return true;
            }

            if ((keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY)
                    && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_UP)
            {
                controller.remoterPressPauseResume();
                return true;
            }

            // Left and right releases don't return from these two checks, so on release the
            // press-left or press-right call runs first and remoterApplyChange runs after it
            // below.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_UP)
            {
                controller.remoterPressLeft();
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_UP)
            {
                controller.remoterPressRight();
            }

            // While a key is held, the first DOWN event (repeat 0) calls both overloads and later
            // repeats call only the repeat-count one; repeats 0, 1, 2 give four calls. During the
            // countdown these keys are consumed without seeking.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                    && event.getAction() == KeyEvent.ACTION_DOWN)
            {
                if ( !controller.isShowingCountDown)
                {
                    if (event.getRepeatCount() == 0)
                    {
                        controller.remoterChangePosition(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT);
                    }

                    controller.remoterChangePosition(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT,event.getRepeatCount());
                }
                return true;
            }

            if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                    && event.getAction() == KeyEvent.ACTION_UP)
            {
                controller.remoterApplyChange();
                return true;
            }

            // Up and down act on release by injecting the matching volume key from a new thread,
            // because sendKeyCode's synchronous injection can't run on the main thread.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                    && event.getAction() == KeyEvent.ACTION_UP)
            {
                // up/down adjust the volume
                new Thread(() -> sendKeyCode((keyCode == KeyEvent.KEYCODE_DPAD_UP)
                        ? (KeyEvent.KEYCODE_VOLUME_UP) : (KeyEvent.KEYCODE_VOLUME_DOWN))).start();

                return true;
            }
            // Any other key or action, such as center or media keys on press, returns false.
            return false;
        });

        // The controller gets the show flag and end position before the episode check. isLast is
        // set only when a list exists: with 10 episodes, curEpisode 9 is last.
        controller.isTVShow(isTVShow);
        controller.setEndPosition(endPosition);

        if (isTVShow && episodeList != null)
        {
            boolean isLast = (curEpisode == episodeList.size() - 1);
            controller.isLast(isLast);
        }

        controller.setPlayEpisodeListener(this);

        // The player view itself becomes the whole content, which is why setContentView() returns
        // 0.
        setContentView(player);

        PlayerConfig config;

        // Trailers use a custom AndroidMediaPlayer. Everything else, including every episode later
        // started in play, uses the default player with media codec enabled.
        if (isTrailer)
        {
            config = new PlayerConfig.Builder().setCustomMediaPlayer(
                    new AndroidMediaPlayer(PlayerActivity.this)).enableMediaCodec().build();
        }
        else
        {
            config = new PlayerConfig.Builder().enableMediaCodec().build();
        }

        player.setPlayerConfig(config);
        player.setTitle(title);
        player.setUrl(url);
        player.setVideoController(controller);
        player.setScreenScale(3);

        // Example: startPosition 90 is passed as 90000; the bookmark in onBackPressed divides by
        // the same 1000.
        if (startPosition != 0)
        {
            player.skipPositionWhenPlay(startPosition * 1000);
        }

        player.start();

        Log.d(TAG,"play --> title:" + title + ",url:" + url);
    }

    /**
     * Playback follows the activity lifecycle: it resumes here and pauses in onPause.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        if (player != null)
        {
            player.resume();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (player != null)
        {
            player.pause();
        }
    }

    @Override
    public void onBackPressed()
    {
        if (player != null)
        {
            // The inverse of onCreate's startPosition * 1000: 125400 becomes 125.
            int position = (int)(player.getCurrentPosition() / 1000);
            // Trailers and a zero position are never bookmarked. programGuid is replaced when
            // checkOrderUrl plays an episode or payMovie pays for one, so the bookmark goes there.
            if ( !isTrailer && position > 0)
            {
                // Uses OkGo's StringCallback, not the app's subclass of the same name, so the
                // result is only logged and a failure posts no network-error toast.
                Hmv.getDataManger().setBookmark(programGuid,position,null,new StringCallback()
                {
                    @Override
                    public void onSuccess(Response<String> response)
                    {
                        Log.d(TAG,"setBookmark:" + response.body());
                    }
                });
            }
            player.release();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        if (player != null)
        {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public int setContentView()
    {
        // No layout resource: onCreate sets the player view as content directly.
        return 0;
    }

    /**
     * Runs on a background thread started by the key listener. An exception from the injection is
     * printed and not rethrown.
     */
    private void sendKeyCode(int keyCode)
    {
        try
        {
            Instrumentation inst = new Instrumentation();
            inst.sendKeyDownUpSync(keyCode);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void playNextEpisode()
    {
        Log.e(TAG,"------>播放下一集");
        try
        {
            curEpisode++;
            if (curEpisode < episodeList.size())
            {
                SeasonProgramBean bean = episodeList.get(curEpisode);
                if (bean != null)
                {
                    Log.e(TAG,"------>播放:" + bean.getTitle());
                    checkOrderUrl(bean);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only the episode's first order is used. A null bean, a null or empty order list, or a null
     * first order ends the chain without a message.
     */
    private void checkOrderUrl(final SeasonProgramBean curProgramBean)
    {
        if (curProgramBean == null) {return;}

        List<SeasonProgramBean.Order> orderInfoList = curProgramBean.getOrder();
        if (orderInfoList != null && orderInfoList.size()>0)
        {
            SeasonProgramBean.Order order = orderInfoList.get(0);
            if (order != null)
            {
                String orderUrl = order.getOrderURL();
                Log.d(TAG,"---->orderUrl = " + orderUrl);

                // Drops pending OkGo requests tagged with this activity before a new check is
                // started.
                OkGo.getInstance().cancelTag(this);
                Hmv.getDataManger().checkPlay(orderUrl,this,
                        new XmlCallback<CheckPlay>()
                        {
                            @Override
                            public void onSuccess(Response<CheckPlay> response)
                            {
                                CheckPlay checkPlay = response.body();
                                if (checkPlay == null) {return;}

                                // A playable result goes straight to resolving the redirect URL;
                                // otherwise the server's message is offered in a pay dialog.
                                if (checkPlay.canPlay())
                                {
                                    // As in payMovie, the back-press bookmark goes to this episode.
                                    programGuid = order.getProgramGuid();
                                    // The redirect URL from the check is not played directly;
                                    // getRealUrlAndPlay first resolves it into the stream URL.
                                    getRealUrlAndPlay(curProgramBean,checkPlay.getRedirectURL());
                                }
                                else
                                {
                                    showPayPopup(curProgramBean,checkPlay);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Shows the episode title and the check message with a confirm button. Confirming pays with
     * checkPlay's payment value; cancelling does nothing and leaves the current playback as it is.
     */
    private void showPayPopup(final SeasonProgramBean curProgramBean,final CheckPlay checkPlay)
    {
        if (curProgramBean == null) {return;}

        DialogPopup popup = new DialogPopup(this,curProgramBean.getTitle(),checkPlay.getMessage(),
                getString(R.string.confirm));
        popup.showCenterPopupWindow();
        popup.setTitleGravity(Gravity.START);
        popup.setMessageGravity(Gravity.START);
        popup.setOnButtonClickListener(new OnSelectedListener()
        {
            @Override
            public void onConfirm()
            {
                payMovie(curProgramBean,checkPlay.getPayment());
            }

            @Override
            public void onCancel()
            {

            }
        });
    }

    /**
     * Uses the same first order as checkOrderUrl.
     */
    private void payMovie(SeasonProgramBean curProgramBean,String payment)
    {
        if (curProgramBean == null) {return;}

        List<SeasonProgramBean.Order> orderList = curProgramBean.getOrder();
        if (orderList != null && orderList.size()>0)
        {
            SeasonProgramBean.Order order = orderList.get(0);
            if (order != null)
            {
                String playGuid = order.getProgramGuid();
                // Set before the request returns, so a back press during payment already bookmarks
                // against this episode.
                this.programGuid = playGuid;

                Hmv.getDataManger().payPlay(playGuid,payment,this,
                        new XmlCallback<PayPlay>()
                        {
                            @Override
                            public void onSuccess(Response<PayPlay> response)
                            {
                                PayPlay payPlay = response.body();
                                if (payPlay == null) {return;}

                                if (payPlay.canPlay())
                                {
                                    getRealUrlAndPlay(curProgramBean,payPlay.getRedirectURL());
                                }
                                // The payment message is toasted whether or not the result can
                                // play.
                                postEvent(new ShowToastEvent(payPlay.getMessage()));
                            }
                        });
            }
        }
    }

    /**
     * Resolves a redirect URL into a playable one. A null or unplayable Playback shows play_error
     * and leaves the current player untouched.
     */
    private void getRealUrlAndPlay(final SeasonProgramBean curProgramBean,String redirectURL)
    {
        Hmv.getDataManger().playback(redirectURL,this,
                new XmlCallback<Playback>()
                {
                    @Override
                    public void onSuccess(Response<Playback> response)
                    {
                        Playback playback = response.body();
                        if (playback == null || !playback.canPlay())
                        {
                            postEvent(new ShowToastEvent(R.string.play_error));
                            return;
                        }

                        if (curProgramBean == null) {return;}
                        // Episodes switched this way always start at 0; this local hides the field
                        // of the same name.
                        int startPosition = 0;
                        play(curProgramBean,playback.getUrl(),startPosition);
                    }
                });
    }

    /**
     * Reuses the existing player and controller. The current stream is released first, then
     * isLast, the end position and the controller state are refreshed before the new URL starts.
     */
    private void play(SeasonProgramBean programBean,String url,int startPosition)
    {
        try
        {
            if (player != null)
            {
                player.release();

                if (isTVShow && episodeList != null)
                {
                    boolean isLast = (curEpisode == episodeList.size() - 1);
                    controller.isLast(isLast);
                }
                // A null or non-numeric end position counts as none (-1), as in onCreate.
                String end = programBean.getEndPosition();
                controller.setEndPosition(end != null && end.matches("\\d+") ? Integer.parseInt(end) : -1);
                controller.reset();

                PlayerConfig config = new PlayerConfig.Builder().enableMediaCodec().build();
                player.setPlayerConfig(config);
                player.setTitle(programBean.getTitle());
                player.setUrl(url);
                player.setVideoController(controller);
                player.setScreenScale(3);
                player.skipPositionWhenPlay(startPosition);
                player.start();

                // Focus goes back to the controller so its key listener keeps receiving remote
                // keys after the switch.
                controller.requestFocus();
                controller.requestFocusFromTouch();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
