/*
 * Shows a QR code image and an optional tip, both taken from the launching intent's extras.
 * onCreate reads the "qrCode" and "tips" extras, encodes a non-empty code into an 800 by 800
 * bitmap for the image view, and puts any non-empty tip into the text view. The screen closes with
 * RESULT_OK whether the user presses the on-screen back button or the system back key.
 */
package com.dravara.android.tv.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravara.android.tv.R;
import com.dravara.android.tv.ui.BaseLoadingActivity;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class ShowQRCodeActivity extends BaseLoadingActivity {
    private final String TAG = ShowQRCodeActivity.class.getCanonicalName();

    /**
     * Starts empty so that nothing is encoded when there are no extras; a missing key yields null,
     * which the checks in onCreate also skip.
     */
    private String qrCode = "";
    private String tips = "";

    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_back)
    Button btnBack;

    @Override
    public void onLoadingCancel() {

    }

    @Override
    public int setContentView() {
        return R.layout.activity_show_qr_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            qrCode = bundle.getString("qrCode");
            tips = bundle.getString("tips");
        }

        if (qrCode!=null && qrCode.length()>0) genQRcode(qrCode);
        if (tips!=null && tips.length()>0){
            tvTips.setText(tips);
        }
    }

    private void genQRcode(String qrcode){
        // An encoding failure is only printed, and the image view is left without a bitmap.
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.encodeBitmap(qrcode, BarcodeFormat.QR_CODE, 800, 800);
            ivQr.setImageBitmap(bitmap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        Log.e(TAG,"------->btn_back");
        // Both exits report RESULT_OK, so the caller cannot tell them apart.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG,"------->onBackPressed");
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
        finish();
    }
}
