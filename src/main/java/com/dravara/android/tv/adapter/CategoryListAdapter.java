/*
 * Binds category tiles that show a title and an image loaded through ImageUtils. A focused tile
 * grows by 18 percent, and a click passes the category entity to the OnItemClick listener if one
 * is set. Any exception while binding is caught and printed, so the tile keeps whatever was set
 * before the failure.
 */
package com.dravara.android.tv.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.dravara.android.tv.Hmv;
import com.dravara.android.tv.R;
import com.dravara.android.tv.entity.json.CategoryItemEntity;
import com.dravara.android.tv.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CategoryListAdapter extends BaseQuickAdapter<CategoryItemEntity, BaseViewHolder> {

    public interface OnItemClick {
        void setOnItemClick(CategoryItemEntity categoryItemEntity);
    }

    public OnItemClick onItemClick;

    public CategoryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryItemEntity categoryItemEntity) {
        // The catch covers the whole bind, so a bad entity leaves a partly filled tile instead of
        // crashing the list.
        try {

            final LinearLayout ll_item = holder.getView(R.id.ll_item);

            TextView tv_title = holder.getView(R.id.tabName);
            ImageView img_tab = holder.getView(R.id.img_tab);
            tv_title.setText(categoryItemEntity.getTitle());
            String imageURL = categoryItemEntity.getImageURL();
            // Loads with the application instance from Hmv.getInstance() rather than the view's
            // context.
            ImageUtils.load(Hmv.getInstance(),imageURL,img_tab);
            // Focus scales the tile to 1.18 and blur returns it to 1, while translationZ is set to
            // 1 in both cases.
            ll_item.setOnFocusChangeListener((v, hasFocus) -> {

                ViewCompat.animate(v)
                        .scaleX(hasFocus ? 1.18f : 1f)
                        .scaleY(hasFocus ? 1.18f : 1f)
                        .translationZ(1)
                        .start();

            });

            ll_item.setOnClickListener(v -> {
                if (onItemClick!=null){

                    // Passes the entity captured when the row was bound, not one looked up by
                    // position.
                    onItemClick.setOnItemClick(categoryItemEntity);
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
