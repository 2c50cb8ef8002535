/*
 * Binds a mixed row of poster cards and a trailing "more" card, choosing the layout by each
 * MultipleItem's type. A poster card shows an image, an optional vod-type label and a
 * watch-progress bar. It grows by 18 percent and shows its title while focused, and a click
 * reports its position. A "more" card only scales on focus, and a click reports the item's
 * from_type value. Each branch catches its own exceptions, so one failing card does not stop the
 * others from binding.
 */
package com.dravara.android.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.ProgramItemEntity;
import com.dravara.android.tv.ui.fragment.MyAccountFragment;
import com.dravara.android.tv.ui.view.AlwaysMarqueeTextView;
import com.dravara.android.tv.util.ImageUtils;
import com.dravara.android.tv.util.UIHelper;
import com.dravara.android.tv.util.VodTypeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProgramListAdapter extends BaseMultiItemQuickAdapter<MyAccountFragment.MultipleItem, BaseViewHolder> {

    /**
     * BaseMultiItemQuickAdapter picks a layout by the type each item reports, so items must report
     * 0 or 1 to get a registered layout.
     */
    private static final int TYPE_LAYOUT_MORE = 1;
    private static final int TYPE_LAYOUT_POSTER = 0;


    public interface OnItemClick {
        void onMoreItemClick(int more_data_pos);

        void onItemClick(int pos);
    }

    public OnItemClick onItemClick;

    public ProgramListAdapter(List<MyAccountFragment.MultipleItem> posterList) {
        super(posterList);

        // Each addItemType call ties a type value to the layout that is inflated for it.
        addItemType(TYPE_LAYOUT_POSTER, R.layout.item_section_item);
        addItemType(TYPE_LAYOUT_MORE, R.layout.item_card_more);

    }

    @Override
    protected void convert(BaseViewHolder holder, MyAccountFragment.MultipleItem item) {

        // The view type comes from the mapping registered in the constructor, and any other value
        // matches no case and is left unbound.
        final int itemViewType = holder.getItemViewType();

        switch (itemViewType) {

            case TYPE_LAYOUT_POSTER:
                try {
                    final LinearLayout ll_item = holder.getView(R.id.ll_item);

                    final ImageView iv_image = holder.getView(R.id.iv_image);
                    final ImageView iv_label = holder.getView(R.id.iv_label);
                    final AlwaysMarqueeTextView tv_title = holder.getView(R.id.tv_title);
                    final ProgressBar progressBar = holder.getView(R.id.progressbar);

                    // A null entity throws on getTitle and lands in the catch, leaving the poster
                    // unbound.
                    ProgramItemEntity programItemEntity = item.getProgramItemEntity();
                    final String title = programItemEntity.getTitle();
                    String vodType = programItemEntity.getVodType();
                    String imageURL = programItemEntity.getImageURL();
                    String viewPercentage = programItemEntity.getViewPercentage();

                    ImageUtils.load(iv_image.getContext(), imageURL, R.drawable.preload_image_hmvod, iv_image);

                    // A vod type with no mapped resource clears the label, so a recycled card does
                    // not keep an old badge.
                    if (VodTypeUtils.getVodTypeRes(vodType) != null) {

                        iv_label.setImageResource(VodTypeUtils.getVodTypeRes(vodType));
                    } else {
                        iv_label.setImageDrawable(null);
                    }

                    // The bar shows only for a non-empty value other than "0"; a decimal is cut to
                    // its whole part. A non-numeric value throws and is caught below.
                    if ((viewPercentage != null) && (viewPercentage.length() > 0) && (!viewPercentage.equals("0"))) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress((int) Float.parseFloat(viewPercentage));
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                    //设置焦点改变监听
                    ll_item.setOnFocusChangeListener((v, hasFocus) -> {

                        ViewCompat.animate(v)
                                .scaleX(hasFocus ? 1.18f : 1f)
                                .scaleY(hasFocus ? 1.18f : 1f)
                                .translationZ(1)
                                .start();

                        // The title is captured at bind time and shown only while the card has
                        // focus.
                        if (hasFocus) {
                            tv_title.setText(title);
                        } else {
                            tv_title.setText("");
                        }

                        // The same 200 length is used for both showing and hiding.
                        UIHelper.showOrHidden(tv_title, hasFocus ? UIHelper.AnimationState.SHOW : UIHelper.AnimationState.HIDDEN, 200);
                    });

                    ll_item.setOnClickListener(v -> {
                        if (onItemClick != null) {
                            // Only the position is reported, so the listener must look the item up
                            // in its own data.
                            onItemClick.onItemClick(holder.getLayoutPosition());
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;

            case TYPE_LAYOUT_MORE:

                try {
                    final LinearLayout ll_item = holder.getView(R.id.ll_item);
                    final CardView cardView = holder.getView(R.id.cardView);

                    //设置焦点改变监听
                    ll_item.setOnFocusChangeListener((v, hasFocus) -> {

                        // The "more" card uses the same 1.18 focus scale as a poster.
                        ViewCompat.animate(v)
                                .scaleX(hasFocus ? 1.18f : 1f)
                                .scaleY(hasFocus ? 1.18f : 1f)
                                .translationZ(1)
                                .start();

                    });

                    ll_item.setOnClickListener(v -> {

                        // from_type is read from the bound item when the click happens and is
                        // reported instead of a position.
                        final int more_data_pos = item.getFrom_type();
                        if (onItemClick != null) {

                            onItemClick.onMoreItemClick(more_data_pos);

                        }

                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                break;

        }

    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
