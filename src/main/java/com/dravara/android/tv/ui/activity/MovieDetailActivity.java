/*
 * Shows one on-demand movie whose detail URL comes in the launching intent, and drives its play,
 * trailer, favourite and recommendation actions. onCreate registers observers on four view models
 * and only then requests the detail. Each result arrives in a callback that fills the views and
 * may start further requests, such as the rating and similar programs. Playing goes from a
 * check-play request, optionally through a pay popup and pay request, to a playback request and
 * then ExoPlayerActivity; the AVOD observer launches the player straight from the check-play
 * redirect URL. When the program has a warning and the parental lock is on, rlContainer is only
 * animated into view after the warning and, for logged-in users, a four-digit parent code are
 * accepted. isPass records that outcome and is shared by the detail display, both dialogs and the
 * code-check callback.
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
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravara.android.tv.R;
import com.dravara.android.tv.adapter.ProgramListPresenter;
import com.dravara.android.tv.entity.json.BaseEntity;
import com.dravara.android.tv.entity.json.CheckPlayEntity;
import com.dravara.android.tv.entity.json.Movie6RatingAndCommentsEntity;
import com.dravara.android.tv.entity.json.MovieDetailEntity;
import com.dravara.android.tv.entity.json.PayPlayEntity;
import com.dravara.android.tv.entity.json.PlaybackEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.json.ProgramItemEntity;
import com.dravara.android.tv.event.NeedLoginEvent;
import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseLoadingActivity;
import com.dravara.android.tv.ui.view.dialog.ParentCodeDialog;
import com.dravara.android.tv.ui.view.popup.DescriptionPopup;
import com.dravara.android.tv.ui.view.popup.DialogPopup;
import com.dravara.android.tv.ui.view.popup.OnSelectedListener;
import com.dravara.android.tv.ui.viewmodel.PaymentViewModel;
import com.dravara.android.tv.ui.viewmodel.ProfileViewModel;
import com.dravara.android.tv.ui.viewmodel.ProgramViewModel;
import com.dravara.android.tv.ui.viewmodel.profile.ParentCodeViewModel;
import com.dravara.android.tv.util.ImageUtils;
import com.dravara.android.tv.util.UIHelper;
import com.dravara.android.tv.util.VodTypeUtils;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 点播影片详情
 */
public class MovieDetailActivity extends BaseLoadingActivity {

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.linerLayout)
    LinearLayout linerLayout;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tvCategoryTitle)
    TextView tvCategoryTitle;
    @BindView(R.id.ll_menus)
    LinearLayout llMenus;
    @BindView(R.id.rvRecommend)
    HorizontalGridView rvRecommend;
    @BindView(R.id.ll_Recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_max_resolution)
    TextView tv_max_resolution;
    @BindView(R.id.tv_audio_channel)
    TextView tv_audio_channel;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.rl_preview)
    RelativeLayout rlPreview;
    @BindView(R.id.rl_favorite)
    RelativeLayout rlFavorite;
    @BindView(R.id.ll_preview)
    LinearLayout llPreview;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_rating)
    MaterialRatingBar rbRating;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_actor_title)
    TextView tvActorTitle;
    @BindView(R.id.tv_actor)
    TextView tvActor;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_director_title)
    TextView tvDirectorTitle;
    @BindView(R.id.tv_director)
    TextView tvDirector;
    @BindView(R.id.tv_keyword_title)
    TextView tvKeywordTitle;
    @BindView(R.id.tv_keyword)
    TextView tvKeyword;
    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;

    /**
     * Tag for the Log calls in this activity.
     */
    private final String TAG = MovieDetailActivity.class.getCanonicalName();

    private ProgramViewModel programViewModel;
    private String detailUrl;
    /**
     * Null until a detail result with a program arrives; the play, favourite and description
     * handlers and play() read it.
     */
    private MovieDetailEntity.Program curMovieProgram;
    private MovieDetailEntity.Movie curOrder;
    /**
     * Both order fields are replaced on every detail result and read by the preview and play
     * clicks.
     */
    private MovieDetailEntity.Trailer trailerOrder;
    private ParentCodeDialog codeDialog;
    private PaymentViewModel paymentViewModel;
    private ParentCodeViewModel parentCodeViewModel;
    /**
     * True once the content may be shown. It is set when there is no warning, when the warning is
     * confirmed without login, or when the parent code is accepted. The code dialog's dismiss
     * listener finishes the activity while it is false.
     */
    private boolean isPass = false;

    private ProfileViewModel profileViewModel;

    @Override
    public void onLoadingCancel() {
        finish();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_movie_detial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The detail request at the end of onCreate comes after all observers, so every callback
        // it can trigger is already registered.
        initParentCodeVM();

        programViewModel = new ViewModelProvider(this).get(ProgramViewModel.class);
        programViewModel.getMMovieDetail().observe(this, this::movieDetailResult);
        // showRecommendMovie copes with a null or empty list by hiding the recommendation row.
        programViewModel.getMProgramList().observe(this, entity -> showRecommendMovie(entity.getList()));

        //电影评分
        programViewModel.getMMovie6RatingAndComment().observe(this, this::movie6RatingAndCommentResult);

        initProfileVM();

        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        //AVOD检查结果
        paymentViewModel.getMCheckPlayAVOD().observe(this, checkPlay -> {
            Log.e(TAG, "------->AVOD CheckPlay");
            play(checkPlay.getRedirectURL(), false);
        });
        paymentViewModel.getMCheckPlay().observe(this, entity -> {
            Log.e(TAG, "------->Not AVOD CheckPlay");
            checkPlayResult(entity);
        });
        paymentViewModel.getMPayPlay().observe(this, this::payPlayResult);
        paymentViewModel.getMPlayback().observe(this, this::playbackResult);

        // If no detailUrl extra is present, getMovieDetail returns at once and the screen never
        // loads.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            detailUrl = bundle.getString("detailUrl");
        }
        // Leaving the description sends focus back to the first visible menu button. The
        // description scales to 1.05 while focused and back to 1.0 when not.
        tvDescription.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                menuFocus();//焦点回到左边菜单第一个可见的按钮
            }
            ViewCompat.animate(v)
                    .scaleX(hasFocus ? 1.05f : 1.0f)
                    .scaleY(!hasFocus ? 1.0f : 1.05f)
                    .translationZ(1)
                    .start();
        });
        getMovieDetail();
    }

    /**
     * Walks llMenus children in layout order and focuses the first VISIBLE one. If none is
     * visible, focus is left where it was.
     */
    private void menuFocus() {
        for (int i = 0; i < llMenus.getChildCount(); i++) {
            View view = llMenus.getChildAt(i);
            if (view.getVisibility() == View.VISIBLE) {
                view.requestFocus();
                return;
            }
        }
    }

    private void initProfileVM() {
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);

        // A result other than "SUCCESS" shows the server message and leaves the favourite state
        // unchanged. Only a success flips the flag and swaps the icon and label.
        profileViewModel.getAddToFavoriteLiveData().observe(this, entity -> {
            if (!TextUtils.equals(entity.getResult(), "SUCCESS")) {
                Toast.makeText(this, entity.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            isMyFavorite = true;
            ivFavorite.setImageDrawable(getResources().getDrawable(isMyFavorite ? R.drawable.ic_favorited : R.drawable.ic_favorite));
            tvFavorite.setText(getText(isMyFavorite ? R.string.remove_like : R.string.add_like));
        });

        // Mirror of the add observer: only a "SUCCESS" result clears the flag and restores the add
        // icon and label.
        profileViewModel.getRemoveFromFavoriteLiveData().observe(this, entity -> {
            if (!TextUtils.equals(entity.getResult(), "SUCCESS")) {
                Toast.makeText(this, entity.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            isMyFavorite = false;
            ivFavorite.setImageDrawable(getResources().getDrawable(isMyFavorite ? R.drawable.ic_favorited : R.drawable.ic_favorite));
            tvFavorite.setText(getText(isMyFavorite ? R.string.remove_like : R.string.add_like));
        });
    }

    private void initParentCodeVM() {
        parentCodeViewModel = new ViewModelProvider(this).get(ParentCodeViewModel.class);
        parentCodeViewModel.getCheckParentCode().observe(this, this::checkParentCodeResult);
    }

    /**
     * Hides the loading shown when the code was submitted. Success reveals the content and
     * restores window alpha from 0.5 to 1, undoing the dimming done by showWarningDialog. Any
     * other result toasts the message and closes the screen.
     */
    private void checkParentCodeResult(BaseEntity entity) {
        hideLoading();
        if (entity.getResult().equals("SUCCESS")) {
            // isPass must be true before dismiss(), because the dismiss listener finishes the
            // activity whenever isPass is false.
            isPass = true;
            codeDialog.dismiss();
            UIHelper.changeWindowsAlpha(this, 0.5f, 1f, 0);
            UIHelper.showOrHidden(rlContainer, UIHelper.AnimationState.SHOW, 300);
        } else {
            isPass = false;
            codeDialog.dismiss();
            postEvent(new ShowToastEvent(entity.getMessage()));
            finish();
        }
    }

    /**
     * Shows loading and starts the request. The result comes back in movieDetailResult through the
     * LiveData observed in onCreate.
     */
    private void getMovieDetail() {
        if (detailUrl == null) return;
        showLoading();
        programViewModel.getMovieDetail(detailUrl);
    }

    /**
     * A missing program shows a not_found toast and leaves the views as they were. Exceptions
     * thrown while filling the views are caught and printed, so a partly filled screen stays open.
     */
    private void movieDetailResult(MovieDetailEntity entity) {
        try {
            hideLoading();
            curMovieProgram = entity.getProgram();
            if (curMovieProgram == null) {
                postEvent(new ShowToastEvent(R.string.not_found));
                return;
            }
            showMovieDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMovieDetail() {
        try {
            String title = curMovieProgram.getTitle();
            String director = curMovieProgram.getDirector();
            String actor = curMovieProgram.getActor();
            String restriction = curMovieProgram.getRestriction();
            String releaseYear = curMovieProgram.getReleaseYear();
            String duration = curMovieProgram.getDuration();
            String description = curMovieProgram.getDescription();
            String keyartImageURL = curMovieProgram.getKeyartImageURL();
            String hashtag = curMovieProgram.getHashtag();
            // The rating is requested again on every detail result and lands in
            // movie6RatingAndCommentResult.
            programViewModel.getMovie6RatingAndComment(curMovieProgram.getProgramGuid());

            UIHelper.setText(tvTitle, title);
            if (director != null && director.length() > 0) {
                // Comma-separated names are shown one per line, so "A,B" becomes "A\nB". Null or
                // empty clears the field.
                tvDirector.setText(director.replaceAll(",", "\n"));
            } else {
                tvDirector.setText("");
            }
            if (actor != null && actor.length() > 0) {
                tvActor.setText(actor.replaceAll(",", "\n"));
            } else {
                tvActor.setText("");
            }
            tvClass.setText(restriction);
            tvYear.setText(releaseYear);
            tvDuration.setText(duration);
            tvDescription.setText(description);
            ImageUtils.load(this, keyartImageURL, ivBackground, R.mipmap.bg_default_keyart);
            // A null hashtag keeps whatever text the keyword view already had.
            if (hashtag != null) {
                tvKeyword.setText(hashtag);
            }
            String maxResolution = curMovieProgram.getMaxResolution();
            if (TextUtils.isEmpty(maxResolution)) {
                // INVISIBLE rather than GONE, so the badge keeps its space in the layout.
                tv_max_resolution.setVisibility(View.INVISIBLE);
            } else {
                tv_max_resolution.setText(maxResolution);
                tv_max_resolution.setVisibility(View.VISIBLE);
            }
            String audioChannel = curMovieProgram.getAudioChannel();
            if (TextUtils.isEmpty(audioChannel)) {
                tv_audio_channel.setVisibility(View.INVISIBLE);
            } else {
                tv_audio_channel.setText(audioChannel);
                tv_audio_channel.setVisibility(View.VISIBLE);
            }
            String price = curMovieProgram.getPrice();
            // A null or blank price such as "  " falls back to the play_str label.
            if (price == null || price.trim().length() == 0) {
                price = getString(R.string.play_str);
            }
            tvPrice.setText(price);
            isMyFavorite = curMovieProgram.isMyFavorite();
            ivFavorite.setImageDrawable(getResources().getDrawable(isMyFavorite ? R.drawable.ic_favorited : R.drawable.ic_favorite));
            tvFavorite.setText(getText(isMyFavorite ? R.string.remove_like : R.string.add_like));

            trailerOrder = curMovieProgram.getTrailer();
            // The preview button is only made visible here, when the trailer has a non-empty order
            // URL; this method never hides it.
            if (trailerOrder != null && !TextUtils.isEmpty(trailerOrder.getOrderURL())) {
                llPreview.setVisibility(View.VISIBLE);
            }
            curOrder = curMovieProgram.getMovie();
            if (curOrder != null && !TextUtils.isEmpty(curOrder.getOrderURL())) {
                llPlay.setVisibility(View.VISIBLE);
            }
            String warning = curMovieProgram.getWarning();
            // The warning dialog appears only when all three hold: a non-empty warning, the
            // parental lock on, and not yet passed. Once isPass is true, later detail results go
            // straight to the else branch.
            if (!TextUtils.isEmpty(warning) && UserPaper.isParentalLock() && !isPass) {
                isPass = false;
                showWarningDialog();
            } else {
                isPass = true;
                UIHelper.showOrHidden(rlContainer, UIHelper.AnimationState.SHOW, 300);
            }
            // Focus moves to the menu even while the warning dialog is up.
            menuFocus();
            getRecommendMovie();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the similar-programs list only when the program carries a non-empty URL for it. The
     * result reaches showRecommendMovie.
     */
    private void getRecommendMovie() {
        if (curMovieProgram != null) {
            String url = curMovieProgram.getSimilarRcmd();
            if (!TextUtils.isEmpty(url)) programViewModel.getProgramList(url);
        }
    }

    /**
     * Each call builds a new presenter and adapter chain and sets it on the grid, so an older list
     * is replaced, not appended to.
     */
    private void showRecommendMovie(List<ProgramItemEntity> list) {
        try {
            if (list != null && list.size() > 0) {
                llRecommend.setVisibility(View.VISIBLE);
                UIHelper.showOrHidden(rvRecommend, UIHelper.AnimationState.SHOW, 300);

                ProgramListPresenter programPresenter = new ProgramListPresenter();
                // Picking a recommendation opens a new detail screen and finishes this one.
                programPresenter.setOnItemClick(entity -> goDetail(entity.getDetailURL()));

                ArrayObjectAdapter arrayObjectAdapter = new ArrayObjectAdapter(programPresenter);
                ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(arrayObjectAdapter);
                rvRecommend.setAdapter(itemBridgeAdapter);
                arrayObjectAdapter.addAll(0, list);
            } else {
                llRecommend.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //影片评分
    private void movie6RatingAndCommentResult(Movie6RatingAndCommentsEntity entity) {
        if (entity != null) {
            try {
                String result = entity.getResult();
                // A successful rating string such as "3.5" sets 3.5 stars. A non-numeric or null
                // rating throws inside parseFloat; the catch below prints it and the bar keeps its
                // value. Any other result resets the bar to 0.
                if (result != null && result.equalsIgnoreCase("SUCCESS")) {
                    String commentRating = entity.getRating();
                    rbRating.setRating(Float.parseFloat(commentRating));
                } else {
                    rbRating.setRating(0.0f);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only the literal "<p>" is removed from the warning text, and a null or empty warning becomes
     * "". The window is dimmed from 1 to 0.5 over 300 ms before the popup opens.
     */
    private void showWarningDialog() {
        if (curMovieProgram == null) return;
        String warning = curMovieProgram.getWarning();
        if (warning == null || warning.length() == 0) {
            warning = "";
        } else {
            if (warning.contains("<p>")) {
                warning = warning.replace("<p>", "");
            }
        }

        UIHelper.changeWindowsAlpha(this, 1f, 0.5f, 300);
        DialogPopup warningDialog = new DialogPopup(this, warning);
        warningDialog.enableAnimation = false;
        warningDialog.showCenterPopupWindow();
        warningDialog.setMessageGravity(Gravity.START);
        warningDialog.setOnButtonClickListener(new OnSelectedListener() {
            @Override
            public void onConfirm() {
                // Logged-in users must also enter the parent code. Otherwise confirming alone
                // passes the warning and undoes the dimming.
                if (UserPaper.isLogged()) {
                    showParentCodeEnterDialog();
                } else {
                    isPass = true;
                    UIHelper.changeWindowsAlpha(MovieDetailActivity.this, 0.5f, 1f, 0);
                    UIHelper.showOrHidden(rlContainer, UIHelper.AnimationState.SHOW, 300);
                }
            }

            @Override
            public void onCancel() {
                // Declining the warning closes the screen.
                finish();
            }
        });
    }

    /**
     * Input must be exactly four characters; anything else shows a hint toast and sends nothing.
     * The check is only sent when a current profile exists, and its result reaches
     * checkParentCodeResult.
     */
    private void showParentCodeEnterDialog() {
        codeDialog = new ParentCodeDialog(this);
        codeDialog.setOnInputListener(password -> {
            if (password.length() != 4) {
                postEvent(new ShowToastEvent(R.string.parental_password_hint));
                return;
            }
            showLoading();
            ProfileListEntity.Profile curProfile = UserPaper.getCurProfile();
            if (curProfile != null) {
                parentCodeViewModel.checkParentCode(getApplicationContext(), curProfile.profileId, password);
            }
        });

        // Closing the dialog without a passed code ends the activity. A successful check sets
        // isPass first, so its own dismiss() does not.
        codeDialog.setOnDismissListener(dialog -> {
            if (!isPass) {
                finish();
            }
        });
    }

    /**
     * A playable result requests the playback URL from the redirect URL. Otherwise the pay popup
     * is shown with the server's message.
     */
    private void checkPlayResult(CheckPlayEntity checkPlay) {
        if (checkPlay == null) return;
        try {
            if (checkPlay.canPlay()) {//播放
                paymentViewModel.playback(checkPlay.getRedirectURL());
            } else {
                showPayPopup(checkPlay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for logged-in users; passes false as the second checkPlay argument.
     */
    private void checkOrderUrl() {
        if (curOrder == null) {
            return;
        }
        String orderUrl = curOrder.getOrderURL();
        Log.d(TAG, "---->orderUrl = " + orderUrl);
        paymentViewModel.checkPlay(orderUrl, false);
    }

    /**
     * Used when no user is logged in and the program's VOD type is FREE_TO_WATCH; passes true as
     * the second checkPlay argument.
     */
    private void checkOrderUrlByAVOD() {
        if (curOrder == null) {
            return;
        }
        String orderUrl = curOrder.getOrderURL();
        Log.d(TAG, "---->orderUrl = " + orderUrl);
        paymentViewModel.checkPlay(orderUrl, true);
    }

    private void showPayPopup(CheckPlayEntity checkPlay) {
        if (curMovieProgram == null) {
            return;
        }
        DialogPopup payPopup = new DialogPopup(this, curMovieProgram.getTitle(), checkPlay.getMessage(), getString(R.string.confirm));
        payPopup.showCenterPopupWindow();
        payPopup.setTitleGravity(Gravity.START);
        payPopup.setMessageGravity(Gravity.START);
        // A null or empty suggested action shows the cancel button; a non-empty one hides it.
        if (checkPlay.getSuggestedAction() == null || checkPlay.getSuggestedAction().length() == 0) {
            payPopup.setCancelBtnVisible();
        } else {
            payPopup.setCancelBtnGone();
        }
        payPopup.setOnButtonClickListener(new OnSelectedListener() {
            @Override
            public void onConfirm() {//支付按钮
                String programId = curMovieProgram.getProgramId();
                // The pay request reuses the payment, program GUID, resource id and bitrate from
                // the check-play result, with an empty string as the second argument. Cancel does
                // nothing.
                paymentViewModel.payPlay(programId, "", checkPlay.getPayment(), checkPlay.getProgramGuid(), checkPlay.getResourceId(), checkPlay.getBitrate());
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Only a "SUCCESS" result whose playable field is "true" requests the playback URL. A success
     * with any other playable value does nothing, and a failure toasts the server message.
     */
    private void payPlayResult(PayPlayEntity payPlay) {
        if (payPlay == null) return;
        try {
            String result = payPlay.getResult();
            if (result.equalsIgnoreCase("SUCCESS")) {
                String playable = payPlay.getPlayable();
                if (playable.equalsIgnoreCase("true")) {
                    paymentViewModel.playback(payPlay.getRedirectURL());
                }
            } else {
                postEvent(new ShowToastEvent(payPlay.getMessage()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playbackResult(PlaybackEntity playback) {
        try {
            // A null playback result shows the play_error toast and no player is started.
            if (playback == null)
                postEvent(new ShowToastEvent(R.string.play_error));
            else {
                // This re-requests the detail before launching the player. That runs
                // showMovieDetail again, so the fields and the favourite state are refreshed; a
                // warning already passed is not shown again.
                getMovieDetail();
                play(playback.getUrl(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The previewUrl extra comes from the movie order even when a trailer is played, and is null
     * when there is no order.
     */
    private void play(String url, boolean isTrailer) {
        if (curMovieProgram == null) return;
        Intent intent = new Intent(this, ExoPlayerActivity.class);
        intent.putExtra("title", curMovieProgram.getTitle());
        intent.putExtra("videoUrl", url);
        intent.putExtra("programId", curMovieProgram.getProgramId());
        intent.putExtra("isTV", false);
        intent.putExtra("trailer", isTrailer);
        intent.putExtra("previewUrl", curOrder != null ? curOrder.getPreviewURL() : null);
        startActivity(intent);
    }

    /**
     * Returns true after closing this screen and posting NeedLoginEvent, so the caller must stop;
     * returns false for a logged-in user.
     */
    private boolean checkNeedLogin() {
        if (!UserPaper.isLogged()) {
            finish();
            postEvent(new NeedLoginEvent());
            return true;
        }
        return false;
    }

    /**
     * The new detail screen is started before this one finishes, so Back does not come back to the
     * previous movie.
     */
    private void goDetail(String detailUrl) {
        Intent intent = new Intent(this, MovieDetailActivity.class);
        intent.putExtra("detailUrl", detailUrl);
        startActivity(intent);
        finish();
    }

    /**
     * Seeded from each detail result and changed only by successful add or remove responses, never
     * by the click itself.
     */
    private boolean isMyFavorite = false;

    /**
     * One handler for all four clickable views, dispatched on the view id.
     */
    @OnClick({R.id.rl_favorite,
            R.id.rl_play,
            R.id.rl_preview,
            R.id.tv_description})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_favorite:
                if (checkNeedLogin()) return;
                onFavoriteClick();
                break;
            case R.id.rl_preview:
                // The trailer's order URL is passed straight to the player, with no check-play or
                // payment step.
                if (trailerOrder != null) play(trailerOrder.getOrderURL(), true);
                break;
            case R.id.rl_play:
                // Logged-in users go through the normal check-play flow. Guests can only play
                // FREE_TO_WATCH programs through the AVOD check; any other type shows a
                // not-logged-in toast.
                if (UserPaper.isLogged()) {
                    checkOrderUrl();
                } else {
                    if (VodTypeUtils.FREE_TO_WATCH.sameAs(curMovieProgram.getVodType())) {
                        checkOrderUrlByAVOD();
                    } else {
                        postEvent(new ShowToastEvent(R.string.no_logged));
                    }
                }

                break;
            case R.id.tv_description:
                // Opens the full description in a popup, for text too long for the detail view.
                if (curMovieProgram == null) return;
                String title = curMovieProgram.getTitle();
                String description = curMovieProgram.getDescription();
                DescriptionPopup descriptionPopup =
                        new DescriptionPopup(this, title, description);
                descriptionPopup.showPopupWindow();

                break;
            default:
                break;
        }
    }

    /**
     * Chooses remove or add from the current flag. The icon and label change only when the
     * matching profile observer sees a success.
     */
    private void onFavoriteClick() {
        ProfileListEntity.Profile curProfile = UserPaper.getCurProfile();
        if (isMyFavorite) {//取消收藏
            profileViewModel.removeProfileFavorite(this, curMovieProgram.getProgramId(), curProfile.profileId);
        } else {//收藏
            profileViewModel.addProfileFavorite(this, curMovieProgram.getProgramId(), curProfile.profileId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the parent code dialog along with the activity.
        if (codeDialog != null) codeDialog = null;
    }
}
