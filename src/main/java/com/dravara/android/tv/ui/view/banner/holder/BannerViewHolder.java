/*
 * Builds one banner page per holder: createView inflates item_banner and keeps its ImageView, and
 * onBind then loads an image URL into it. The holder is typed Object so that either entity type
 * can be bound, and getImageUrl chooses the URL field based on the runtime type.
 */
package com.dravara.android.tv.ui.view.banner.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dravara.android.tv.databinding.ItemBannerBinding;
import com.dravara.android.tv.entity.json.BannerEntity;
import com.dravara.android.tv.entity.json.BannerItemEntity;
import com.dravara.android.tv.util.ImageUtils;

/**
 * Banner page (item_banner) showing the image of a BannerItemEntity (bannerImage) or of a
 * BannerEntity.ItemBean (image, else app_image).
 */
public class BannerViewHolder implements MZViewHolder<Object> {

    /**
     * Set only in createView, so onBind must follow createView on the same holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        ItemBannerBinding binding = ItemBannerBinding.inflate(LayoutInflater.from(context));
        imageView = binding.image;
        return binding.getRoot();
    }

    @Override
    public void onBind(Context context, int position, Object data) {
        ImageUtils.load(context, getImageUrl(data), imageView);
    }

    private static String getImageUrl(Object data) {
        if (data instanceof BannerItemEntity) {
            return ((BannerItemEntity) data).getBannerImage();
        }
        if (data instanceof BannerEntity.ItemBean) {
            BannerEntity.ItemBean item = (BannerEntity.ItemBean) data;
            // An ItemBean with an empty or null image uses app_image instead. Any other data type
            // gives a null URL.
            return !TextUtils.isEmpty(item.getImage()) ? item.getImage() : item.getApp_image();
        }
        return null;
    }
}
