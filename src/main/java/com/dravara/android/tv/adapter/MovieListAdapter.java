/*
 * Binds movie cards for a grid. Each card is sized from the screen width and shows a poster, an
 * optional vod-type label and an optional watch-progress bar. When a card gains focus it grows by
 * 15 percent and its title is filled in and animated into view. When it loses focus the title is
 * emptied and hidden again. The whole bind runs inside one try block, so a failure at any step
 * leaves the later views unset.
 */
package com.dravara.android.tv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.CommonItemBean;
import com.dravara.android.tv.util.ImageUtils;
import com.dravara.android.tv.util.SizeUtils;
import com.dravara.android.tv.util.UIHelper;
import com.dravara.android.tv.util.VodTypeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MovieListAdapter extends BaseQuickAdapter<CommonItemBean, BaseViewHolder> {


    public MovieListAdapter(List<CommonItemBean> data) {
        super(R.layout.item_movie_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonItemBean item) {

        try {
            final LinearLayout ll_item = holder.getView(R.id.ll_item);
            final Context context = ll_item.getContext();

            // The base unit is one eighth of the screen width, so a 1920 px wide display gives
            // 240.
            int screenWith = context.getResources().getDisplayMetrics().widthPixels / 8;
            // The width subtracts two 7dp margins from the unit, so if 7dp were 10 px the card
            // would be 240 − 20 = 220 px wide.
            int cardWith = (int) Math.floor(screenWith - (SizeUtils.dp2px(context, 7f) + SizeUtils.dp2px(context, 7f)));
            // The height scales the full unit, not the reduced width, so a unit of 240 gives (int)
            // 312.0 = 312 px.
            int cardHeight = (int) (screenWith * 1.3f);


            //设置焦点改变监听
            ll_item.setOnFocusChangeListener((v, hasFocus) -> {

                ViewCompat.animate(v)
                        .scaleX(hasFocus ? 1.15f : 1f)
                        .scaleY(hasFocus ? 1.15f : 1f)
                        .translationZ(1)
                        .start();

                // The title is cleared on blur, so only the focused card carries text.
                holder.setText(R.id.tv_title, hasFocus ? item.getTitle() : "");

                UIHelper.showOrHidden(
                        holder.getView(R.id.tv_title),
                        hasFocus ? UIHelper.AnimationState.SHOW : UIHelper.AnimationState.HIDDEN,
                        200);
            });

            CardView cardView = holder.getView(R.id.cardView);
            ImageView iv_image = holder.getView(R.id.iv_image);
            // preload_image_hmvod is passed to ImageUtils alongside the URL for the poster view.
            ImageUtils.load(iv_image.getContext(), item.getImageURL(), R.drawable.preload_image_hmvod, iv_image);
            ImageView iv_label = holder.getView(R.id.iv_label);
            String vod_type = item.getVodType();

            // The label image is set only when the vod type maps to a resource, else cleared.
            if (VodTypeUtils.getVodTypeRes(vod_type) != null) {

                // getVodTypeRes is called a second time here to get the resource id that the check
                // above found non-null.
                iv_label.setImageResource(VodTypeUtils.getVodTypeRes(vod_type));
            } else {
                iv_label.setImageDrawable(null);
            }

            // The size is set on every bind, so recycled cards are resized whenever the screen
            // width differs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWith, cardHeight);
            cardView.setLayoutParams(params);

            ProgressBar progressBar = holder.getView(R.id.progressbar);

            String viewPercentage = item.getViewPercentage();
            // The bar shows only for a non-empty value other than "0"; a decimal is cut to its
            // whole part. A non-numeric value throws in parseFloat and is caught below.
            if ((viewPercentage != null) && (viewPercentage.length() > 0) && (!viewPercentage.equals("0"))) {
                progressBar.setVisibility(View.VISIBLE);
                // A value of "42.7" gives progress 42.
                progressBar.setProgress((int) Float.parseFloat(viewPercentage));
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // This also catches parseFloat failures, so a non-numeric percentage leaves the bar
            // visible with its previous progress.
            ex.printStackTrace();
        }

    }

}
