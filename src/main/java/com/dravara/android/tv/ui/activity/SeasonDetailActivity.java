/*
 * Shows the detail page of a multi-episode program and routes every play request through
 * entitlement, payment and parental-lock checks before opening the player. The detail is fetched
 * from the "detailUrl" extra on every resume and after some play checks; the ProgramViewModel
 * observer stores it in seasonDetail and calls showData, which fills the views, replaces the
 * episode list and asks for the rating. Play requests arrive as fragment results from the episode
 * list and the play-button fragment, which set curDrama and curEpisode first. PaymentViewModel
 * LiveData observers then carry each request through check-play, an optional pay confirmation and
 * the playback call, ending in play, which starts ExoPlayerActivity. isPass records whether the
 * parental gate was cleared, so later refetches skip the warning.
 */
package com.dravara.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.CheckPlayEntity;
import com.dravara.android.tv.entity.json.PayPlayEntity;
import com.dravara.android.tv.entity.json.PlaybackEntity;
import com.dravara.android.tv.entity.json.SeasonDetailEntity;
import com.dravara.android.tv.entity.xml.MovieRatingBean;
import com.dravara.android.tv.event.NeedLoginEvent;
import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseLoadingActivity;
import com.dravara.android.tv.ui.activity.seasondetail.SeasonDetailEpisodesFragment;
import com.dravara.android.tv.ui.activity.seasondetail.SeasonDetailPlayBtnFragment;
import com.dravara.android.tv.ui.view.dialog.ParentCodeDialog;
import com.dravara.android.tv.ui.view.popup.DescriptionPopup;
import com.dravara.android.tv.ui.view.popup.DialogPopup;
import com.dravara.android.tv.ui.view.popup.OnSelectedListener;
import com.dravara.android.tv.ui.viewmodel.PaymentViewModel;
import com.dravara.android.tv.ui.viewmodel.ProgramViewModel;
import com.dravara.android.tv.ui.viewmodel.UserViewModel;
import com.dravara.android.tv.ui.viewmodel.profile.ParentCodeViewModel;
import com.dravara.android.tv.util.ImageUtils;
import com.dravara.android.tv.util.UIHelper;
import com.dravara.android.tv.util.VodTypeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SeasonDetailActivity extends BaseLoadingActivity {

    /**
     * Canonical class name used as the log tag for every Log call in this activity.
     */
    private final String                    TAG                 = SeasonDetailActivity.class.getCanonicalName();

    @BindView(R.id.iv_background)           ImageView           ivBackground;
    @BindView(R.id.linerLayout)             LinearLayout        linerLayout;
    @BindView(R.id.rl_container)            RelativeLayout      rlContainer;
    @BindView(R.id.ll_left)                 LinearLayout        llLeft;
    @BindView(R.id.tv_title)                TextView            tvTitle;
    @BindView(R.id.tv_actor)                TextView            tvActor;
    @BindView(R.id.tv_actor_title)          TextView            tvActorTitle;
    @BindView(R.id.tv_description)          TextView            tvDescription;
    @BindView(R.id.tv_director)             TextView            tvDirector;
    @BindView(R.id.tv_director_title)       TextView            tvDirectorTitle;
    @BindView(R.id.tv_class)                TextView            tvClass;
    @BindView(R.id.tv_year)                 TextView            tvYear;
    @BindView(R.id.rb_rating)               MaterialRatingBar   rbRating;
    @BindView(R.id.tv_duration)             TextView            tvDuration;
    @BindView(R.id.tv_keyword)              TextView            tvKeyword;
    @BindView(R.id.tv_keyword_title)        TextView            tvKeywordTitle;

    private UserViewModel           userViewModel;
    private ProgramViewModel        programViewModel;
    private PaymentViewModel        paymentViewModel;
    private ParentCodeViewModel     parentCodeViewModel;

    /**
     * Address of the season detail, read once from the launching intent; while it is null,
     * getSeasonDetail does nothing and the page stays empty.
     */
    private String  detailUrl;
    /**
     * True once the parental-lock gate is cleared or was never needed. showData only shows the
     * warning while this is false, so refetches on resume and after playback do not ask again.
     */
    private boolean isPass = false;

    /**
     * Replaced by the detail's drama list on each showData call; the play-button handler reads
     * index 0 from it, so that handler needs at least one episode.
     */
    private List<SeasonDetailEntity.DramaItem>  listProgram = new ArrayList<>();
    private SeasonDetailEntity.Program          seasonDetail;
    /**
     * The episode that the next play check and the player launch use; a fragment result sets it
     * before any check-play call.
     */
    private SeasonDetailEntity.DramaItem        curDrama;
    /**
     * Zero-based index of curDrama in listProgram, sent to the player as "curEpisode".
     */
    private int                                 curEpisode;
    /**
     * Kept as a field so the PIN-result observer can dismiss the dialog that
     * showParentCodeEnterDialog created.
     */
    private ParentCodeDialog                    codeDialog;

    @Override
    public int setContentView() {
        return R.layout.activity_season_detial;
    }

    @Override
    public void onLoadingCancel() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered first so the PIN observer exists before any warning flow can call
        // checkParentCode.
        initParentCodeVM();

        programViewModel = new ViewModelProvider(this).get(ProgramViewModel.class);
        // Each detail response hides the loading indicator. When the response has no program, the
        // page shows a not-found toast and keeps its previous seasonDetail; otherwise showData
        // redraws everything.
        programViewModel.mGetSeasonDetail.observe(this, entity -> {
            try {
                hideLoading();

                seasonDetail = entity.program;
                if (seasonDetail == null) {
                    postEvent(new ShowToastEvent(R.string.not_found));
                    return;
                }

                showData();
            }catch (Exception e){
                e.printStackTrace();
            }

        });

        programViewModel.mMovieRating.observe(this, this::showRating);
        // A successful rating submission makes the page fetch the rating again, so the stars show
        // the updated score; any other result is ignored.
        programViewModel.getMRatingMovie().observe(this, avgRating -> {
            try {
                if (avgRating.getResult().equalsIgnoreCase("SUCCESS")) {
                    postEvent(new ShowToastEvent(R.string.rating_success));
                    programViewModel.getRating( seasonDetail.getProgramGuid());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // This check-play path opens the player straight from the redirect URL and skips the
        // playback request used by the logged-in path.
        paymentViewModel.getMCheckPlayAVOD().observe(this, entity -> {
            Log.e(TAG,"------->AVOD CheckPlay");
            play(entity.getRedirectURL());
        });
        // The logged-in check-play result either requests playback or offers payment; see
        // checkPlayResult.
        paymentViewModel.getMCheckPlay().observe(this,entity -> {
            Log.e(TAG,"------->Not AVOD CheckPlay");
            checkPlayResult(entity);
        });
        paymentViewModel.getMPayPlay().observe(this,entity -> payPlayResult(entity));
        paymentViewModel.getMPlayback().observe(this, entity -> playbackResult(entity));
        // Receives the result of the whole-season check started by the play button.
        paymentViewModel.getMCheckPlayAllSeason().observe(this, entity -> checkPlayAllSeasonResult(entity));


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            detailUrl = bundle.getString("detailUrl");
        }

        // Focusing the description makes it grow by 5% and raises it slightly, so the TV remote
        // focus is visible; losing focus returns it to normal size.
        tvDescription.setOnFocusChangeListener((v, hasFocus) -> ViewCompat.animate(v).scaleX(hasFocus ? 1.05f : 1.0f)
                .scaleY(hasFocus ? 1.05f : 1.0f).translationZ(1).start());

        // The fragment listeners are registered in onCreate so results sent by the fragments reach
        // this activity.
        initSeasonDetailEpisodeFragment();
        initSeasonDetailPlayBtnFragment();
    }

    public void initParentCodeVM() {
        parentCodeViewModel = new ViewModelProvider(this).get(ParentCodeViewModel.class);
        // isPass is set before dismiss in both branches because the dismiss listener of the dialog
        // finishes the activity when isPass is false. On success the window brightness comes back
        // from 0.5 to 1.0 and the content appears. On failure the server message is shown and the
        // page closes.
        parentCodeViewModel.getCheckParentCode().observe(this, checkPin -> {
            hideLoading();
            if (checkPin.getResult().equals("SUCCESS")) {
                isPass = true;
                codeDialog.dismiss();
                UIHelper.changeWindowsAlpha(this, 0.5f, 1.0f, 0);
                UIHelper.showOrHidden(rlContainer, UIHelper.AnimationState.SHOW, 300);
            } else {
                isPass = false;
                codeDialog.dismiss();
                postEvent(new ShowToastEvent(checkPin.getMessage()));
                finish();
            }
        });
    }

    /**
     * Shows the loading indicator and asks for the detail. The seasonDetail observer hides the
     * indicator and redraws the page. Called on resume, after a successful playback result and
     * after a playable whole-season check.
     */
    private void getSeasonDetail() {
        if (detailUrl == null) {
            return;
        }
        showLoading();
        programViewModel.getSeasonDetail(detailUrl);
    }

    private void showData() {
        try {
            String  title           = seasonDetail.getTitle();
            String  director        = seasonDetail.getDirector();
            String  actor           = seasonDetail.getActor();
            String  programClass    = seasonDetail.getRestriction();
            String  year            = seasonDetail.getReleaseYear();
            String  description     = seasonDetail.getDescription();
            String  backgroundImg   = seasonDetail.getKeyartImageURL();
            String  keyword         = seasonDetail.getHashtag();

            UIHelper.setText(tvTitle, title);

            // A comma-separated director list is shown one name per line, for example "A,B"
            // becomes "A" and "B" on separate lines; an empty or null value clears the view.
            if (director != null && director.length() > 0) {
                tvDirector.setText(director.replaceAll(",", "\n"));
            } else {
                tvDirector.setText("");
            }

            if (actor != null && actor.length() > 0) {
                tvActor.setText(actor.replaceAll(",", "\n"));
            } else {
                tvActor.setText("");
            }
            tvClass.setText(programClass);
            // String.valueOf turns a null year into the text "null" instead of throwing.
            tvYear.setText(String.valueOf(year));
            tvDescription.setText(description);

            ImageUtils.load(this, backgroundImg, ivBackground, R.mipmap.bg_default_keyart);

            // A null hashtag leaves the view's earlier text in place rather than clearing it.
            if (keyword != null) {
                tvKeyword.setText(keyword);
            }

            listProgram = seasonDetail.dramaList;

            // The warning dialog appears only when the detail has a warning, the stored parental
            // lock is on and the gate has not been passed yet. In every other case the content is
            // shown at once and isPass becomes true.
            if (!TextUtils.isEmpty(seasonDetail.getWarning()) && UserPaper.isParentalLock() && !isPass) {
                isPass = false;
                showWarningDialog();
            } else {
                isPass = true;
                UIHelper.showOrHidden(rlContainer, UIHelper.AnimationState.SHOW, 300);
            }

            // The rating is requested after every detail load; the mMovieRating observer passes it
            // to showRating.
            programViewModel.getRating(seasonDetail.getProgramGuid());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initSeasonDetailEpisodeFragment() {
        // An episode chosen in the list fragment becomes curDrama at the sent position. A
        // logged-in user goes through the full check-play path. A guest can only play an episode
        // whose vodType is free-to-watch, through the AVOD check; any other episode gives a
        // not-logged-in toast.
        getSupportFragmentManager().setFragmentResultListener(SeasonDetailEpisodesFragment.PLAY_DRAMA, this, (requestKey, result) -> {
            curEpisode  = result.getInt("position");
            curDrama    = (SeasonDetailEntity.DramaItem) result.getSerializable("drama");
            if (UserPaper.isLogged()) {
                checkOrderUrl();
            }
            else {
                if(VodTypeUtils.FREE_TO_WATCH.sameAs(curDrama.vodType)){
                    checkOrderUrlByAVOD();
                }
                else postEvent(new ShowToastEvent(R.string.no_logged));
            }
        });
    }

    /**
     * Applies the same login and free-to-watch rule as the episode-list listener, but uses the
     * curDrama already chosen by the play-button handler.
     */
    private void playFromBtnFragment(){
        if (UserPaper.isLogged()) {
            checkOrderUrl();
        }
        else {
            if(VodTypeUtils.FREE_TO_WATCH.sameAs(curDrama.vodType)){
                checkOrderUrlByAVOD();
            }
            else postEvent(new ShowToastEvent(R.string.no_logged));
        }
    }

    private void initSeasonDetailPlayBtnFragment() {
        // Trailer requests skip all login and payment checks.
        getSupportFragmentManager().setFragmentResultListener(SeasonDetailPlayBtnFragment.PLAY_PREVIEW, this, (requestKey, result) -> {
            playTrailer(result.getString("trailerUrl"));
        });

        getSupportFragmentManager().setFragmentResultListener(SeasonDetailPlayBtnFragment.PLAY, this, (requestKey, result) -> {
            // A guest pressing play causes the activity to close and a login request to be posted.
            if (checkNeedLogin())      {
                return;
            }
            if(seasonDetail == null){
                return;
            }
            String orderUrl =  seasonDetail.orderURL;
            Log.d(TAG, "---->orderUrl = " + orderUrl);

            // Picks the episode named in the result, or the first one when none is named. For
            // example, with episodes "1","2","3" and "2" requested, curEpisode becomes 1 and
            // curDrama the second item. An episode string that matches none leaves index 0.
            String  episode     = result.getString("episode", listProgram.get(0).episode);
            curEpisode          = 0;
            curDrama            = listProgram.get(0);
            for (int i = 0; i < listProgram.size(); i++){
               if (episode.equals(listProgram.get(i).episode)){
                   curEpisode   = i;
                   curDrama     = listProgram.get(i);
                   break;
               }
            }

            // The season-level order URL is checked, not the episode's; checkPlayAllSeasonResult
            // decides between playing and buying.
            paymentViewModel.checkPlayAllSeason(orderUrl);
        });

        // The fragment's login request finishes this page for a guest and posts the login event;
        // for a logged-in user it does nothing.
        getSupportFragmentManager().setFragmentResultListener(SeasonDetailPlayBtnFragment.LOGIN, this, (requestKey, result) -> {
            checkNeedLogin();
        });
    }

    private void showRating(MovieRatingBean ratingBean) {
        try {
            this.hideLoading();
            if (ratingBean == null) {
                return;
            }
            String score = ratingBean.getMovieScore();
            // The score string is parsed as a float, for example "3.5" fills three and a half
            // stars. A null or non-numeric score throws, and the catch leaves the bar unchanged.
            rbRating.setRating(Float.parseFloat(score));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showWarningDialog() {
        if(seasonDetail == null){
            return;
        }
        String warning = seasonDetail.getWarning();
        // Only opening paragraph tags are removed from the warning text; other markup stays as it
        // is.
        if (warning == null || warning.length() == 0) {
            warning = "";
        }else if (warning.contains("<p>")) {
            warning = warning.replace("<p>", "");
        }

        // Dims the window from full brightness to half over 300 ms while the warning is shown; the
        // confirm paths and the PIN observer bring it back to 1.0.
        UIHelper.changeWindowsAlpha(this, 1.0f, 0.5f, 300);
        DialogPopup dialogPopup = new DialogPopup(this, warning);
        dialogPopup.enableAnimation = false;
        dialogPopup.showCenterPopupWindow();
        dialogPopup.setMessageGravity(Gravity.START);
        dialogPopup.setOnButtonClickListener(new OnSelectedListener() {
            @Override
            public void onConfirm() {
                // A logged-in user must still enter the profile PIN. A guest passes the gate by
                // confirming alone. Cancelling the warning closes the page.
                if (UserPaper.isLogged()) {
                    showParentCodeEnterDialog();
                } else {
                    isPass = true;
                    UIHelper.changeWindowsAlpha(SeasonDetailActivity.this, 0.5f, 1.0f, 0);
                    UIHelper.showOrHidden(rlContainer, UIHelper.AnimationState.SHOW, 300);
                }
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    private void showParentCodeEnterDialog() {
        codeDialog  = new ParentCodeDialog(this);
        codeDialog.setOnInputListener(code -> {
            // The code must be exactly 4 characters. Shorter or longer input shows a hint and
            // stays in the dialog without a server call.
            if (code.length() != 4) {
                postEvent(new ShowToastEvent(R.string.parental_password_hint));
                return;
            }
            showLoading();
            // Checks the code against the current profile; the result reaches the observer set up
            // in initParentCodeVM.
            parentCodeViewModel.checkParentCode(getApplicationContext(), UserPaper.getCurProfile().profileId, code);
        });
        // Closing the dialog without a successful check closes the whole page, so the content is
        // never left visible behind an unpassed gate.
        codeDialog.setOnDismissListener(dialog -> {
            if (!isPass) {
                finish();
            }
        });
    }

    /**
     * Without a selected drama or its movie nothing happens, with no message. The order URL of the
     * episode's movie is checked with the AVOD flag false.
     */
    private void checkOrderUrl() {
        if(curDrama == null){
            return;
        }
        SeasonDetailEntity.Movie movie  =   curDrama.movie;
        if (movie != null){
            String orderUrl =  movie.orderURL;
            Log.d(TAG,"---->orderUrl = " + orderUrl);
            paymentViewModel.checkPlay(orderUrl, false);
        }
    }

    private void checkPlayResult(CheckPlayEntity checkPlay) {
        if(checkPlay == null){
            return;
        }
        try {
            // A playable result goes on to the playback request using the redirect URL. Otherwise
            // the user is offered to pay for this episode.
            if (checkPlay.canPlay()) {
                paymentViewModel.playback(checkPlay.getRedirectURL());
            } else {
                showPayPopup(checkPlay);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as checkOrderUrl but with the AVOD flag true; its result reaches the mCheckPlayAVOD
     * observer, which plays directly.
     */
    private void checkOrderUrlByAVOD(){
        if(curDrama == null){
            return;
        }
        SeasonDetailEntity.Movie movie  = curDrama.getMovie();
        if (movie != null){
            String orderUrl =  movie.getOrderURL();
            Log.d(TAG,"---->orderUrl = " + orderUrl);
            paymentViewModel.checkPlay(orderUrl, true);
        }
    }

    private void showPayPopup(final CheckPlayEntity checkPlay) {
        if(seasonDetail == null){
            return;
        }
        if(curDrama == null){
            return;
        }
        // The popup shows the episode title and the server's message; confirming buys that single
        // episode.
        DialogPopup dialogPopup = new DialogPopup(this, curDrama.getTitle(), checkPlay.getMessage(), getString(R.string.confirm));
        dialogPopup.showCenterPopupWindow();
        dialogPopup.setTitleGravity(Gravity.START);
        dialogPopup.setMessageGravity(Gravity.START);
        dialogPopup.setOnButtonClickListener(new OnSelectedListener() {
            @Override
            public void onConfirm() {
                String movieProgramId   = seasonDetail.getProgramId();
                // The purchase combines the season's program id and the episode number with the
                // payment, GUID, resource and bitrate from the check-play result.
                paymentViewModel.payPlay(movieProgramId, curDrama.getEpisode(), checkPlay.getPayment(), checkPlay.getProgramGuid(),
                        checkPlay.getResourceId(), checkPlay.getBitrate());
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void payPlayResult(PayPlayEntity payPlay) {
        try {
            if (payPlay == null) {
                postEvent(new ShowToastEvent(R.string.play_error));
                return;
            }
            // Only a "FAILED" result, in any letter case, stops here with the server message; any
            // other result goes on to the confirmation dialog.
            if (payPlay.getResult().equalsIgnoreCase("FAILED")) {
                postEvent(new ShowToastEvent(payPlay.getMessage()));
                return;
            }
            DialogPopup dialogPopup = new DialogPopup(this, null, payPlay.getMessage(), getString(R.string.confirm));
            dialogPopup.showCenterPopupWindow();
            dialogPopup.setTitleGravity(Gravity.START);
            dialogPopup.setMessageGravity(Gravity.START);
            dialogPopup.setOnButtonClickListener(new OnSelectedListener() {
                @Override
                public void onConfirm() {
                    paymentViewModel.playback(payPlay.getRedirectURL());
                }
                @Override
                public void onCancel() {
                }
            });
            // The confirmation has no cancel button, so the dialog's confirm is the only way it
            // requests playback.
            dialogPopup.setCancelBtnGone();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void playbackResult(PlaybackEntity entity) {
        try {
            if (entity == null) {
                postEvent(new ShowToastEvent(R.string.play_error));
                return;
            }
            if (entity.result.equalsIgnoreCase("FAILED")) {
                postEvent(new ShowToastEvent(entity.getMessage()));
                return;
            }
            // The detail is refetched while the player starts, so the page is current when the
            // user returns. isPass is already true at this point, so no warning is shown again.
            this.getSeasonDetail();
            play(entity.url);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void play(String videoUrl) {
        if(seasonDetail == null){
            return;
        }
        if(curDrama == null){
            return;
        }
        String title        = curDrama.getTitle();
        String endpoint     = curDrama.getEndPosition();
        String startPlay    = curDrama.getStartShowPoint();
        String nextSen      = curDrama.getNextSentenceStartPlayTime();
        String startPoint   = curDrama.getStartPosition();

        // Logs the episode with a 1-based number, for example curEpisode 0 is logged as 1.
        Log.e(TAG, "----->播放=> " + title + "; 第 " + (curEpisode + 1) + " 集");

        Intent intent = new Intent(this, ExoPlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("programId", seasonDetail.getProgramId());
        // A missing start-show point or next-sentence time is sent as "0"; the start and end
        // positions are sent as they are, even when null.
        intent.putExtra("startShowPoint", startPlay == null ? "0" : startPlay);
        intent.putExtra("nextSentenceStartPlayTime", nextSen == null ? "0" : nextSen);
        intent.putExtra("startPosition", startPoint);
        intent.putExtra("endPosition", endpoint);
        intent.putExtra("isTV", true);
        intent.putExtra("curEpisode", curEpisode);
        // The whole episode list and the current index go with the request, so the player knows
        // the episodes around the current one.
        intent.putExtra("episodeList", (Serializable) listProgram);
        intent.putExtra("previewUrl", curDrama.getMovie().getPreviewURL());
        startActivity(intent);
    }

    private void playTrailer(String videoUrl) {
        if(seasonDetail == null){
            return;
        }
        Log.e(TAG,"---->预告片Url = " + videoUrl);
        Intent intent = new Intent(this, ExoPlayerActivity.class);
        intent.putExtra("title", seasonDetail.getTitle());
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("programId", seasonDetail.getProgramId());
        // Trailers are marked as not TV and as trailer, with no episode data or positions.
        intent.putExtra("isTV", false);
        intent.putExtra("trailer", true);
        startActivity(intent);
    }

    /**
     * Returns true after closing the page and posting a login event when no user is logged in, so
     * callers stop at once.
     */
    private boolean checkNeedLogin() {
        if (!UserPaper.isLogged()) {
            finish();
            postEvent(new NeedLoginEvent());
            return true;
        } else {
            return false;
        }
    }

    @OnClick({R.id.tv_description})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_description) {
            // Clicking the description before the detail has loaded does nothing; afterwards the
            // full title and description open in a popup.
            if(seasonDetail == null){
                return;
            }
            String title        = seasonDetail.getTitle();
            String description  = seasonDetail.getDescription();

            DescriptionPopup popup = new DescriptionPopup(this, title, description);
            popup.showPopupWindow();
        }
    }

    private void checkPlayAllSeasonResult(CheckPlayEntity checkPlay){
        if(checkPlay == null){
            return;
        }
        try {
            // With result SUCCESS, a playable season goes to playFromBtnFragment with the episode
            // already picked, and the detail is refreshed as well. A season that is not playable
            // offers a purchase.
            if ("SUCCESS".equalsIgnoreCase(checkPlay.result)) {
                if (checkPlay.canPlay()) {
                    getSeasonDetail();
                    playFromBtnFragment();
                } else {
                    DialogPopup dialogPopup = new DialogPopup(this, null, checkPlay.message, getString(R.string.confirm));
                    dialogPopup.showCenterPopupWindow();
                    dialogPopup.setTitleGravity(Gravity.START);
                    dialogPopup.setMessageGravity(Gravity.START);
                    dialogPopup.setOnButtonClickListener(new OnSelectedListener() {
                        @Override
                        public void onConfirm() {
                            String  movieProgramId  = seasonDetail.programId;
                            // The episode argument is empty here, unlike showPayPopup, because the
                            // purchase covers the whole season rather than one episode.
                            paymentViewModel.payPlay(movieProgramId, "", checkPlay.payment, checkPlay.programGuid, checkPlay.resourceId,
                                    checkPlay.bitrate);
                        }
                        @Override
                        public void onCancel() {
                        }
                    });
                }
            } else {
                // A failed check shows the server's suggested description when it has one,
                // otherwise its message. Both dialogs only have a confirm button, and it does
                // nothing.
                String desc = checkPlay.suggestedDesc;
                if (desc != null && desc.length() > 0) {
                    DialogPopup dialogPopup = new DialogPopup(this, null, desc, getString(R.string.confirm));
                    dialogPopup.showCenterPopupWindow();
                    dialogPopup.setTitleGravity(Gravity.START);
                    dialogPopup.setMessageGravity(Gravity.START);
                    dialogPopup.setOnButtonClickListener(new OnSelectedListener() {
                        @Override
                        public void onConfirm() { }

                        @Override
                        public void onCancel() { }
                    });
                    dialogPopup.setCancelBtnGone();
                } else {
                    DialogPopup dialogPopup = new DialogPopup(this, null, checkPlay.message, getString(R.string.confirm));
                    dialogPopup.showCenterPopupWindow();
                    dialogPopup.setTitleGravity(Gravity.START);
                    dialogPopup.setMessageGravity(Gravity.START);
                    dialogPopup.setOnButtonClickListener(new OnSelectedListener() {
                        @Override
                        public void onConfirm() {
                        }
                        @Override
                        public void onCancel() {
                        }
                    });
                    dialogPopup.setCancelBtnGone();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate loads the page on first start and refreshes it
        // each time the user comes back from the player or another screen.
        this.getSeasonDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the PIN dialog when the activity is destroyed.
        if (codeDialog != null) {
            codeDialog = null;
        }
    }
}
