/*
 * Shows category tabs as cards that hold a title, a logo image and a dark overlay, and passes card
 * clicks to one optional listener. When focus changes, the overlay gets lighter and the card grows
 * and rises; both listeners are set again on each bind, so they act on that row's entity.
 */
package com.dravara.android.tv.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.dravara.android.tv.Hmv;
import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.CategoryItemEntity;
import com.dravara.android.tv.util.ImageUtils;
import com.dravara.android.tv.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SubTabAdapter extends BaseQuickAdapter<CategoryItemEntity, BaseViewHolder> {

    public SubTabAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final CategoryItemEntity entity) {
        try {
            final TextView textView = helper.getView(R.id.tv_sub_tab);
            final CardView cardView = helper.getView(R.id.cardView);
            final ImageView imageViewLogo = helper.getView(R.id.img_tab);
            final ImageView imageViewMask = helper.getView(R.id.img);
            textView.setText(entity.getTitle());
            // The overlay starts from the text view's focus state; the focused colour has a lower
            // alpha than the unfocused one, so more of the logo shows through.
            imageViewMask.setBackgroundColor(Color.parseColor(textView.isFocused() ? "#20000000" : "#80000000"));
            String url = entity.getImageURL();
            ImageUtils.load(Hmv.getInstance(), url, imageViewLogo);
            // Clicks are ignored until a listener has been set.
            cardView.setOnClickListener(view -> {
                if (subTabItemClick != null) {
                    subTabItemClick.setOnSubTabItemClick(entity);
                }
            });
            cardView.setOnFocusChangeListener((v, hasFocus) -> {
                imageViewMask.setBackgroundColor(Color.parseColor(hasFocus ? "#20000000" : "#80000000"));
                cardView.setScaleX(hasFocus ? 1.1f : 1);
                cardView.setScaleY(hasFocus ? 1.1f : 1);
                // Elevation is 3 dp converted to pixels when the card has focus and zero
                // otherwise, and the 1.1 scale lifts the card above its neighbours.
                cardView.setElevation(hasFocus ? SizeUtils.dp2px(Hmv.getInstance(), 3) : 0);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives card clicks; it may stay null, and each call to setSubTabItemClick replaces it.
     */
    public SubTabItemClick subTabItemClick;

    public void setSubTabItemClick(SubTabItemClick subTabItemClick) {
        this.subTabItemClick = subTabItemClick;
    }

    public interface SubTabItemClick {

        void setOnSubTabItemClick(CategoryItemEntity entity);

    }
}
