/*
 * Shows search results as poster cards sized from the screen width, loading each poster and
 * enlarging a card with a title fade-in while it has focus. convert runs for each bound row and
 * sets the focus listener again each time, so the listener always refers to that row's entity.
 */
package com.dravara.android.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.SearchItemEntity;
import com.dravara.android.tv.util.ImageUtils;
import com.dravara.android.tv.util.SizeUtils;
import com.dravara.android.tv.util.UIHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <pre>
 *     desc   : 使用 BaseQuickAdapter 的搜索结果的列表adapter
 * </pre>
 */

public class SearchListAdapter extends BaseQuickAdapter<SearchItemEntity, BaseViewHolder> {

    /**
     * 构造函数
     */
    public SearchListAdapter(List<SearchItemEntity> data) {
        // Every row inflates the same movie list item layout, which must hold cardView, ll_item,
        // tv_title and iv_image.
        super(R.layout.item_movie_list, data);
    }

    /**
     * 转换视图
     */
    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final SearchItemEntity entity) {
        final CardView cardView = helper.getView(R.id.cardView);
        // The card width comes from one eighth of the screen width in pixels; for example, a 1920
        // px screen gives width 240, and if 7 dp converts to 14 px, cardWidth is floor(240 - 28) =
        // 212.
        final int width = cardView.getContext().getResources().getDisplayMetrics().widthPixels / 8;
        final float margin = SizeUtils.dp2px(cardView.getContext(), 7);
        final int cardWidth = (int) Math.floor(width - (margin + margin));

        View view = helper.getView(R.id.ll_item);
        // The title text is filled only while the card has focus and is cleared when focus leaves,
        // so a card without focus shows only the poster.
        view.setOnFocusChangeListener((v, hasFocus) -> {
            float scale = hasFocus ? 1.15f : 1f;
            ViewCompat.animate(v)
                    .scaleX(scale)
                    .scaleY(scale)
                    .translationZ(1f)
                    .start();
            helper.setText(R.id.tv_title, hasFocus ? entity.getTitle() : "");
            if (hasFocus) {
                UIHelper.showOrHidden(helper.getView(R.id.tv_title), UIHelper.AnimationState.SHOW, 200);
            } else {
                UIHelper.showOrHidden(helper.getView(R.id.tv_title), UIHelper.AnimationState.HIDDEN, 200);
            }
        });

        final ImageView img = helper.getView(R.id.iv_image);
        ImageUtils.load(img.getContext(), entity.getImageURL(), R.drawable.preload_image_hmvod, img);
        // The height comes from width, not cardWidth, so with width 240 the card is 212 by 312
        // pixels.
        cardView.setLayoutParams(new LinearLayout.LayoutParams(cardWidth, (int) (width * 1.3f)));
    }
}
