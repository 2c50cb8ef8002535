/*
 * Shows the detail page of one paid film on a TV screen and drives buying and playing it. The
 * program passed to newInstance supplies the detail URL, and the ProgramViewModel result fills the
 * views and picks the order item to sell (orderData) and an optional trailer (orderTrailer). A buy
 * click goes from the login check to clickBuy, then either through the parent-code check and
 * checkOrderUrl to playback and ExoPlayerActivity, or to the PayPal link and the QR code screen.
 * Returning from that payment QR screen calls refreshData, which re-reads the detail and, while
 * the item is still unpaid, repeats about every five seconds through the Handler countdown; it
 * stops once the item shows as paid, and on pause.
 */
package com.dravara.android.tv.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.CheckPlayCinemaEntity;
import com.dravara.android.tv.entity.json.HomeCategoryListEntity;
import com.dravara.android.tv.entity.json.PlaybackEntity;
import com.dravara.android.tv.entity.json.ProfileListEntity;
import com.dravara.android.tv.entity.json.ProgramDetailEntity;
import com.dravara.android.tv.entity.json.ProgramOrderItemEntity;
import com.dravara.android.tv.entity.json.SetupPaypalEntity;
import com.dravara.android.tv.event.NeedLoginEvent;
import com.dravara.android.tv.event.ShowToastEvent;
import com.dravara.android.tv.net.RetrofitCallback;
import com.dravara.android.tv.net.RetrofitHelper;
import com.dravara.android.tv.paper.UserPaper;
import com.dravara.android.tv.ui.BaseFragment;
import com.dravara.android.tv.ui.activity.ExoPlayerActivity;
import com.dravara.android.tv.ui.activity.ShowQRCodeActivity;
import com.dravara.android.tv.ui.view.dialog.LoginRegisterDialog;
import com.dravara.android.tv.ui.view.dialog.ParentCodeDialog;
import com.dravara.android.tv.ui.view.popup.DescriptionPopup;
import com.dravara.android.tv.ui.viewmodel.PaymentViewModel;
import com.dravara.android.tv.ui.viewmodel.ProgramViewModel;
import com.dravara.android.tv.ui.viewmodel.profile.ParentCodeViewModel;
import com.dravara.android.tv.util.ImageUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PersonalCinemaFragment extends BaseFragment {
    private final String TAG = PersonalCinemaFragment.class.getCanonicalName();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.btn_trailer)
    Button btnTrailer;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_director)
    TextView tvDirector;
    @BindView(R.id.tv_actor)
    TextView tvActor;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Set in onCreateView and released in onDestroyView; after unbind every bound view field above
     * is null.
     */
    Unbinder unbinder;

    private ProgramViewModel programViewModel;
    private PaymentViewModel paymentViewModel;
    private ParentCodeViewModel parentCodeViewModel;
    /**
     * Set only from the fragment arguments; supplies the detail URL, the PayPal data and the
     * register URL.
     */
    private HomeCategoryListEntity.Program program;
    /**
     * Latest loaded detail, first set by showData and replaced by each successful refreshData
     * reply; null until the first load, which blocks buying, playing and the description popup.
     */
    private ProgramDetailEntity.ProgramEntity movieDetail;
    /**
     * orderData is the item bought or played; orderTrailer is the trailer item, null when the list
     * has none.
     */
    private ProgramOrderItemEntity orderData, orderTrailer;
    private LoginRegisterDialog loginRegisterDialog;
    private ParentCodeDialog codeDialog;

    //预设家长码开启
    private boolean parentCodePass = true;
    /**
     * Becomes true once the server accepts a parent code and stays true for this fragment
     * instance, so later R18 plays skip the code entry; nothing in this class assigns
     * parentCodePass, so it stays true.
     */
    private boolean passed = false;

    /**
     * Ticks left before the next refresh. Each tick lowers it and the tick that finds 1 refreshes
     * instead, so a reset to 5 gives 5, 4, 3, 2 decrements and a refresh on the fifth tick, about
     * five seconds later.
     */
    private int refreshInterval = 5;
    private final int MSG_COUNT_DOWN = 0x01;
    /**
     * Each tick schedules the next one a second later, so the countdown is a chain of single
     * delayed messages rather than a repeating timer.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_COUNT_DOWN) {
                // The pending tick is cleared before the network refresh; refreshData restarts the
                // countdown itself when the item is still unpaid or the request fails.
                if (refreshInterval == 1) {
                    stopCountDown();
                    refreshData();
                } else {
                    --refreshInterval;
                    startCountDown();
                }
            }
        }
    };

    /**
     * The program goes into the arguments under "program" so it survives fragment recreation;
     * onCreate reads it back under the same key.
     */
    public static PersonalCinemaFragment newInstance(HomeCategoryListEntity.Program program) {
        PersonalCinemaFragment fragment = new PersonalCinemaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("program", program);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments program stays null, and onCreateView dereferences it, so the
            // fragment has to be made through newInstance.
            program = (HomeCategoryListEntity.Program) bundle.getSerializable("program");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_cinema, container, false);
        unbinder = ButterKnife.bind(this, view);

        initParentCodeVM();

        // The view models are scoped to this fragment while the observers end with the view, so a
        // recreated view registers fresh observers on the same view models.
        programViewModel = new ViewModelProvider(this).get(ProgramViewModel.class);
        programViewModel.getMCinemaOnlineDetail().observe(getViewLifecycleOwner(), entity -> {
            if (entity != null) {
                showData(entity.getProgram());
            }
        });
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // Each payment result goes to its own handler: the PayPal link, the play check and the
        // resolved playback URL.
        paymentViewModel.getMSetupPaypal().observe(getViewLifecycleOwner(), entity -> setupPaypalResult(entity));
        paymentViewModel.getMCheckPlayCinema().observe(getViewLifecycleOwner(), entity -> checkPlayCinemaResult(entity));
        paymentViewModel.getMPlayback().observe(getViewLifecycleOwner(), entity -> playbackResult(entity));

        // Scales the description up by 5% while it has remote focus and back to normal when focus
        // leaves.
        tvDesc.setOnFocusChangeListener((v, hasFocus) -> {
            ViewCompat.animate(v).scaleX(hasFocus ? 1.05f : 1.0f)
                    .scaleY(hasFocus ? 1.05f : 1.0f).translationZ(1).start();
        });

        // The first load goes through the view model and lands in showData; later reloads in
        // refreshData call the service directly.
        String detailURL = program.getDetailURL();
        programViewModel.getCinemaOnlineDetail(detailURL);
        return view;
    }

    //获取家长码验证结果
    private void initParentCodeVM() {
        parentCodeViewModel = new ViewModelProvider(this).get(ParentCodeViewModel.class);
        // On success the buy flow reruns with passed set, so clickBuy now goes on to
        // checkOrderUrl; any other result shows the server message and keeps R18 play blocked.
        parentCodeViewModel.getCheckParentCode().observe(getViewLifecycleOwner(), entity -> {
            hideLoading();
            if (entity.getResult().equals("SUCCESS")) {
                passed = true;
                clickBuy();//再次进行点击
            } else {
                passed = false;
                postEvent(new ShowToastEvent(entity.getMessage()));
            }
        });
    }

    @Override
    public void onResume() {
        Log.e(TAG, "------>onResume");
        super.onResume();
    }

    /**
     * The null check covers calls after onDestroy has dropped the handler, such as a late network
     * reply.
     */
    private void startCountDown() {
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
        }
    }

    /**
     * Removes the pending tick, which ends the polling until refreshData starts it again.
     */
    private void stopCountDown() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_COUNT_DOWN);
        }
    }

    /**
     * Fills every view from the detail, chooses orderTrailer and orderData, then sets the buy
     * button's visibility and label; a null detail leaves the page unchanged.
     */
    private void showData(ProgramDetailEntity.ProgramEntity movieDetail) {
        if (movieDetail == null) return;

        try {
            this.movieDetail = movieDetail;

            String title = movieDetail.getTitle();
            String actor = movieDetail.getActor();
            String director = movieDetail.getDirector();
            String className = movieDetail.getClassName();
            String year = movieDetail.getYear();
            String locale = movieDetail.getLocale();
            String imageURL = movieDetail.getImageURL();
            String description = movieDetail.getDescription();
            List<ProgramOrderItemEntity> orderList = this.movieDetail.getOrderList();

            // Shows the placeholder drawable until the poster image loads.
            ImageUtils.load(getActivity(), imageURL, R.drawable.preload_image_hmvod, ivPoster);
            tvTitle.setText(title);
            tvClass.setText(className);
            tvDirector.setText(director);
            tvActor.setText(actor);
            tvRegion.setText(locale);
            tvYear.setText(year);
            tvDesc.setText(description);

            //部分无预告片
            for (ProgramOrderItemEntity entity : orderList) {
                // With several trailers the last one in the list wins.
                if (isTrailer(entity)) {
                    orderTrailer = entity;
                }
            }

            if (orderTrailer != null) {
                btnTrailer.setVisibility(View.VISIBLE);
            } else {
                btnTrailer.setVisibility(View.GONE);
            }

            // orderData starts as the first item and is replaced by every later item whose type is
            // sd, hd, 720, 1080 or 4k, so the last such item in list order wins, not the best
            // quality: types [4K, SD, trailer] give SD. If no item has one of these types, the
            // first item stays, even a trailer.
            if (orderList.size() > 0) {
                orderData = orderList.get(0);

                //取列表中最后一个匹配画质的资源
                for (ProgramOrderItemEntity entity : orderList) {
                    String displayType = entity.getDisplayType().toLowerCase();
                    if (displayType.equals("sd")) {
                        orderData = entity;
                    }
                    if (displayType.equals("hd")) {
                        orderData = entity;
                    }
                    if (displayType.equals("720")) {
                        orderData = entity;
                    }
                    if (displayType.equals("1080")) {
                        orderData = entity;
                    }
                    if (displayType.equals("4k")) {
                        orderData = entity;
                    }
                }

                // A trailer left as orderData hides the buy button. For a paid item the button
                // shows only the price, otherwise the price followed by the buy label.
                if (isTrailer(orderData)) {
                    btnBuy.setVisibility(View.GONE);
                } else {
                    btnBuy.setVisibility(View.VISIBLE);
                    if (orderData.getIsPaid().equals("true")) {
                        btnBuy.setText(orderData.getPrice());
                    } else {
                        btnBuy.setText(orderData.getPrice() + " " + getString(R.string.buy_now));
                    }
                }
            }

            //默认购买按钮
            btnBuy.requestFocus();
        } catch (Exception e) {
            // Any failure here, such as a null order list or display type, stops filling the views
            // part way and is only logged.
            e.printStackTrace();
        }
    }

    //判断预告片
    private boolean isTrailer(ProgramOrderItemEntity entity) {
        // Compares case-insensitively, so "Trailer" and "TRAILER" count too; a null display type
        // throws.
        String displayType = entity.getDisplayType().toLowerCase();
        if (displayType.equals("trailer")) {
            return true;
        }

        return false;
    }

    @Override
    public void onPause() {
        Log.e(TAG, "----->onPause");
        super.onPause();

        // Polling stops while paused, and onResume does not start it again.
        stopCountDown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "----->onDestroyView");

        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "----->onDestroy");

        if (loginRegisterDialog != null) {
            loginRegisterDialog = null;
        }
        if (codeDialog != null) {
            codeDialog = null;
        }
        // Clearing every pending message and then nulling the handler turns later startCountDown
        // and stopCountDown calls into no-ops.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @OnClick({R.id.btn_buy, R.id.btn_trailer, R.id.tv_desc})
    public void onViewClicked(View view) {
        // Buy needs both the loaded detail and a chosen order item; logged-in users go straight to
        // clickBuy, others get the login or register choice.
        switch (view.getId()) {
            case R.id.btn_buy:
                if (movieDetail == null) {
                    return;
                }

                if (orderData == null) {
                    return;
                }

                if (UserPaper.isLogged()) {
                    clickBuy();
                } else {
                    showLoginRegisterDialog();
                }
                break;
            case R.id.btn_trailer:
                // The trailer plays directly, with no login, payment or parent-code check.
                if (orderTrailer != null) {
                    play(orderTrailer.getOrderURL(), true);
                }
                break;
            case R.id.tv_desc:
                if (movieDetail == null) {
                    return;
                }
                String title = movieDetail.getTitle();
                String description = movieDetail.getDescription();
                // Opens the full title and description in a popup, since the page view may cut the
                // description short.
                new DescriptionPopup(getActivity(), title, description).showPopupWindow();
                break;
        }
    }

    //点击了购买按钮
    private void clickBuy() {
        // Entered from the buy click and again from a successful parent-code check. A paid item
        // goes to checkOrderUrl, with R18 items first needing the parent code unless passed is
        // already set; an unpaid item goes to the PayPal link.
        try {
            if (orderData == null) {
                return;
            }

            Log.e(TAG, "------>已登入状态进行播放----------------");
            Log.e(TAG, "------>三级片 " + movieDetail.isR18());
            Log.e(TAG, "------>家长码 " + parentCodePass);
            Log.e(TAG, "------>passed " + passed);

            //若已付款，直接播放，否则进入支付逻辑
            if (orderData.getIsPaid().equals("true")) {
                if (movieDetail.isR18()) {
                    // 1、若未通过家长码验证，且家长码开启
                    //     展示家长码验证框
                    // 2、若已通过家长码验证或未开启
                    //     进行正常播放逻辑
                    if (parentCodePass && !passed) {
                        showParentCodeEnterDialog();
                    } else {
                        //播放
                        checkOrderUrl();
                    }
                } else {
                    //播放
                    checkOrderUrl();
                }
            } else {
                getPaypalLink();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //展示输入家长码对话框
    private void showParentCodeEnterDialog() {
        // Builds the code entry dialog and sends the entered code for the current profile; the
        // answer arrives in the observer set up by initParentCodeVM.
        codeDialog = new ParentCodeDialog(getActivity());
        codeDialog.setOnInputListener(code -> {
            codeDialog.dismiss();
            ProfileListEntity.Profile profile = UserPaper.getCurProfile();
            // Without a current profile no check is sent, so no result ever arrives for this
            // input, and no loading indicator is shown.
            if (profile != null) {
                showLoading();
                parentCodeViewModel.checkParentCode(getContext(), profile.profileId, code);
            }
        });
    }

    //获取PayPal支付链接
    private void getPaypalLink() {
        Log.e(TAG, "payByPaypal====>program " + program);
        Log.e(TAG, "payByPaypal====>orderData " + orderData);

        // Needs both the program and orderData; when the program has no PayPal data nothing is
        // requested and no loading is shown.
        if (program == null) {
            return;
        }

        if (orderData == null) {
            return;
        }

        HomeCategoryListEntity.PaypalData paypalData = program.getPaypal_data();
        if (paypalData != null) {
            String currency = paypalData.getCurrency();
            String payment = paypalData.getPayment();
            // The order item's program GUID names what is bought, while currency and payment
            // method come from the program.
            String orderGuid = orderData.getProgramGuid();

            showLoading();
            paymentViewModel.getPaypalLink(currency, payment, orderGuid);
        }
    }

    /**
     * Request code 1 marks the payment QR screen, so closing it triggers refreshData in
     * onActivityResult; a null entity only hides the loading.
     */
    private void setupPaypalResult(SetupPaypalEntity entity) {
        try {
            hideLoading();
            if (entity != null) {
                String paymentUrl = entity.getPaymentUrl();
                String tips = getString(R.string.scan_qr_pay);
                showQrCode(paymentUrl, tips, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether the chosen order item can be played now; the reply goes to
     * checkPlayCinemaResult.
     */
    private void checkOrderUrl() {
        if (orderData == null) {
            return;
        }

        String orderUrl = orderData.getOrderURL();
        Log.d(TAG, "---->orderUrl = " + orderUrl);
        showLoading();
        paymentViewModel.checkPlayCinema(orderUrl);
    }

    private void checkPlayCinemaResult(CheckPlayCinemaEntity entity) {
        hideLoading();
        if (entity != null) {
            String redirectURL = entity.getRedirectURL();
            // The item counts as playable either by the flag or by a redirect URL containing
            // "playback", and the redirect URL is then resolved to the stream; otherwise it is
            // treated as unpaid and the PayPal flow starts. A null entity only hides the loading.
            if (entity.getPlayable().equals("true")
                    || (redirectURL != null && redirectURL.contains("playback"))) {
                //获取播放连接
                paymentViewModel.playback(redirectURL);
            } else {
                getPaypalLink();
            }
        }
    }

    /**
     * A null result shows the play error toast; otherwise the URL plays as the full film, not a
     * trailer.
     */
    private void playbackResult(PlaybackEntity entity) {
        try {
            if (entity == null) {
                postEvent(new ShowToastEvent(R.string.play_error));
            } else {
                play(entity.getUrl(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //展示登入/注册选择框
    private void showLoginRegisterDialog() {
        // Login is handed off through NeedLoginEvent; register shows the program's register URL as
        // a QR code with request code 0, which onActivityResult ignores, so no refresh follows.
        loginRegisterDialog = new LoginRegisterDialog(getActivity());
        loginRegisterDialog.setOnClickCallback(new LoginRegisterDialog.OnClickCallback() {
            @Override
            public void loginClick() {
                loginRegisterDialog.dismiss();
                postEvent(new NeedLoginEvent());
            }

            @Override
            public void registerClick() {
                loginRegisterDialog.dismiss();

                if (program == null) {
                    return;
                }

                String register_url = program.getRegister_url();
                String tips = getString(R.string.scan_qr_register);

                showQrCode(register_url, tips, 0);
            }
        });
    }

    //展示显示二维码的Activity
    private void showQrCode(String qrCode, String tips, int requestCode) {
        // Passes the text to encode as "qrCode" and its caption as "tips"; requestCode tells
        // onActivityResult which QR screen closed.
        Intent intent = new Intent(getActivity(), ShowQRCodeActivity.class);
        intent.putExtra("qrCode", qrCode);
        intent.putExtra("tips", tips);
        startActivityForResult(intent, requestCode);
    }

    //播放视频
    private void play(String videoUrl, boolean isTrailer) {
        // Both trailer and paid playback go through here, and nothing plays until the detail has
        // loaded.
        if (movieDetail == null) {
            return;
        }

        String title = movieDetail.getTitle();
        String programId = movieDetail.getProgramId();
        String endPosition = movieDetail.getEndPosition();
        String startPosition = movieDetail.getStartPosition();
        String startShowPoint = movieDetail.getStartShowPoint();
        String nextSentenceStartPlayTime = movieDetail.getNextSentenceStartPlayTime();

        Intent intent = new Intent(getActivity(), ExoPlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("programId", programId);
        // Missing start-show and next-sentence points are sent as "0", while missing start and end
        // positions are passed on as null.
        intent.putExtra("startShowPoint", startShowPoint == null ? "0" : startShowPoint);
        intent.putExtra("nextSentenceStartPlayTime", nextSentenceStartPlayTime == null ? "0" : nextSentenceStartPlayTime);
        intent.putExtra("startPosition", startPosition);
        intent.putExtra("endPosition", endPosition);
        intent.putExtra("isTV", false);
        intent.putExtra("trailer", isTrailer);
        intent.putExtra("previewUrl", "");

        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(TAG, "------->requestCode = " + requestCode + "; resultCode = " + resultCode);

        // Only the payment QR screen refreshes, on OK and cancel alike, so backing out of it still
        // checks whether the payment went through.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                Log.e(TAG, "------>刷新數據");
                refreshData();
            }
        }
    }

    //刷新数据
    private void refreshData() {
        // Reloads the detail without showData, so only movieDetail, orderData and the buy button
        // text change; the poster, text fields, trailer and button visibility stay as first
        // loaded.
        if (program == null) {
            return;
        }

        String detailURL = program.getDetailURL();
        // View updates are posted with runOnUiThread; with no activity attached the reply is
        // dropped and polling does not restart.
        RetrofitHelper.getInstance().getRetrofitServer().getCinemaDetail(detailURL).enqueue(new RetrofitCallback<ProgramDetailEntity>() {
            @Override
            public void onSuccess(Call<ProgramDetailEntity> call, Response<ProgramDetailEntity> response) {
                try {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            ProgramDetailEntity entity = response.body();
                            // A reply without a program keeps the film shown, so buying still works.
                            if (entity != null && entity.getProgram() != null) {
                                movieDetail = entity.getProgram();
                                List<ProgramOrderItemEntity> orderList = movieDetail.getOrderList();
                                if (orderList != null && orderList.size() > 0) {
                                    // Same choice as in showData: the last item in list order with
                                    // a quality type, else the first item.
                                    orderData = orderList.get(0);

                                    for (ProgramOrderItemEntity order : orderList) {
                                        String displayType = order.getDisplayType().toLowerCase();
                                        if (displayType.equals("sd")) {
                                            orderData = order;
                                        }
                                        if (displayType.equals("hd")) {
                                            orderData = order;
                                        }
                                        if (displayType.equals("720")) {
                                            orderData = order;
                                        }
                                        if (displayType.equals("1080")) {
                                            orderData = order;
                                        }
                                        if (displayType.equals("4k")) {
                                            orderData = order;
                                        }
                                    }

                                    // A paid item ends the polling; a still unpaid one resets to
                                    // five ticks and polls again, so after the payment QR screen
                                    // closes the detail is re-read about every five seconds until
                                    // it shows as paid.
                                    if (orderData.getIsPaid().equals("true")) {
                                        btnBuy.setText(orderData.getPrice());
                                        stopCountDown();
                                    } else {
                                        btnBuy.setText(orderData.getPrice() + " " + getString(R.string.buy_now));
                                        refreshInterval = 5;
                                        startCountDown();
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFailure(Call<ProgramDetailEntity> call, Throwable t) {
                // A failed refresh is tried again after the same interval.
                refreshInterval = 5;
                startCountDown();
            }
        });
    }
}
