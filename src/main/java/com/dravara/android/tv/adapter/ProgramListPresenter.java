/*
 * A Leanback Presenter that draws ProgramItemEntity cards from the item_section_item layout. Each
 * card shows a poster, an optional vod-type label and a watch-progress bar. Its title appears only
 * while the card is focused, and the card grows by 18 percent on focus. A click hands the bound
 * entity to the OnItemClick listener, if one is set. Items of any other type are ignored in
 * onBindViewHolder, and the custom ViewHolder looks up its child views once, when the view is
 * created.
 */
package com.dravara.android.tv.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.leanback.widget.Presenter;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.ProgramItemEntity;
import com.dravara.android.tv.ui.view.AlwaysMarqueeTextView;
import com.dravara.android.tv.util.ImageUtils;
import com.dravara.android.tv.util.UIHelper;
import com.dravara.android.tv.util.VodTypeUtils;

public class ProgramListPresenter extends Presenter {

    public interface OnItemClick {
        void setOnItemClick(ProgramItemEntity programItemEntity);
    }

    public OnItemClick onItemClick;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because Leanback attaches the returned view to its row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // A non-ProgramItemEntity item leaves the view exactly as the previous bind left it.
        if (item instanceof ProgramItemEntity) {

            // The cast holds because onCreateViewHolder always returns this class's own
            // ViewHolder.
            final ViewHolder holder = (ViewHolder) viewHolder;
            final ProgramItemEntity programItemEntity = (ProgramItemEntity) item;
            final String title = programItemEntity.getTitle();
            final String vodType = programItemEntity.getVodType();//视频类型，有对应资源时显示类型标签
            final String imageURL = programItemEntity.getImageURL();//图片地址
            final String viewPercentage = programItemEntity.getViewPercentage();//观看进度百分比

            ImageUtils.load(holder.iv_image.getContext(), imageURL, R.drawable.preload_image_hmvod, holder.iv_image);

            // The label image is set only when the vod type maps to a resource, else cleared.
            if (VodTypeUtils.getVodTypeRes(vodType) != null) {

                // The lookup runs again to get the id that the null check above confirmed.
                holder.iv_label.setImageResource(VodTypeUtils.getVodTypeRes(vodType));
            } else {
                holder.iv_label.setImageDrawable(null);
            }

            // The bar shows only for a non-empty value other than "0"; a decimal is cut to its
            // whole part. A non-numeric value makes parseFloat throw, and nothing here catches it.
            if ((viewPercentage != null) && (viewPercentage.length() > 0) && (!viewPercentage.equals("0"))) {
                holder.progressbar.setVisibility(View.VISIBLE);
                holder.progressbar.setProgress((int) Float.parseFloat(viewPercentage));
            } else {
                holder.progressbar.setVisibility(View.GONE);
            }

            //设置焦点改变监听
            holder.ll_item.setOnFocusChangeListener((v, hasFocus) -> {

                // Focus scales to 1.18 and blur to 1, with translationZ fixed at 1.
                ViewCompat.animate(v)
                        .scaleX(hasFocus ? 1.18f : 1f)
                        .scaleY(hasFocus ? 1.18f : 1f)
                        .translationZ(1)
                        .start();

                // Reads the title captured at bind time, so the listener shows this item's title
                // even after later changes to the entity.
                if (hasFocus) {
                    holder.tv_title.setText(title);
                } else {
                    holder.tv_title.setText("");
                }

                // The same 200 length is used for both the show and the hide animation.
                UIHelper.showOrHidden(holder.tv_title, hasFocus ? UIHelper.AnimationState.SHOW : UIHelper.AnimationState.HIDDEN, 200);
            });

            holder.ll_item.setOnClickListener(v -> {
                if (onItemClick!=null){

                    // Hands over the entity captured at bind time, not a position.
                    onItemClick.setOnItemClick(programItemEntity);
                }
            });


        }
    }

    /**
     * Nothing is released here, so the listeners stay on the view until the next bind replaces
     * them.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Each child view is found once per inflated card, and binds then reuse these fields.
     */
    static class ViewHolder extends Presenter.ViewHolder {

        RelativeLayout rel_item;
        LinearLayout ll_item;
        CardView cardView;
        ImageView iv_image;
        ImageView iv_label;
        AlwaysMarqueeTextView tv_title;
        ProgressBar progressbar;

        public ViewHolder(View view) {
            super(view);
            rel_item = view.findViewById(R.id.rel_item);
            ll_item = view.findViewById(R.id.ll_item);
            cardView = view.findViewById(R.id.cardView);

            iv_image = view.findViewById(R.id.iv_image);
            iv_label = view.findViewById(R.id.iv_label);
            tv_title = view.findViewById(R.id.tv_title);
            progressbar = view.findViewById(R.id.progressbar);
        }

    }


}
