/*
 * Wires the views of PosterTwoFragment's layout into its fields and clears them again. bind looks
 * up each id in the source through the Finder, requires the view to be present, casts it to the
 * field's type and assigns it. unbind sets the same thirteen fields back to null. The fragment's
 * view fields are only usable between a bind call and the following unbind.
 */
package com.sybevio.shoppingguide.page.detail.fragment;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Typed to PosterTwoFragment or a subclass, so it can write the package-private view fields
 * directly.
 */
public class PosterTwoFragment$$ViewBinder<T extends PosterTwoFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required, so a layout without one of these ids fails during bind, not later on
     * first use.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView takes the description used in its error when the id is missing.
        // castView converts to the field's type and reuses the same id and description for a
        // wrong-type error.
        target.posterPic1 = (SuperDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.poster_pic_1, "field 'posterPic1'"), R.id.poster_pic_1, "field 'posterPic1'");
        target.posterPic2 = (SuperDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.poster_pic_2, "field 'posterPic2'"), R.id.poster_pic_2, "field 'posterPic2'");
        // Unlike the other lookups, this one passes an empty description, so an error for this
        // view carries no field name.
        target.tv_tip1 = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip1, ""), R.id.tv_tip1, "");
        target.tvPricePre = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_pre, "field 'tvPricePre'"), R.id.tv_price_pre, "field 'tvPricePre'");
        target.tvPrice = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvPriceOrigin = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_origin, "field 'tvPriceOrigin'"), R.id.tv_price_origin, "field 'tvPriceOrigin'");
        target.tvCoupon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'"), R.id.tv_coupon, "field 'tvCoupon'");
        target.layoutCoupon = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon'"), R.id.layout_coupon, "field 'layoutCoupon'");
        target.imgGoodsChannel = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_goods_channel, "field 'imgGoodsChannel'"), R.id.img_goods_channel, "field 'imgGoodsChannel'");
        target.tvGoodsName = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvLimitDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_limit_date, "field 'tvLimitDate'"), R.id.tv_limit_date, "field 'tvLimitDate'");
        target.layoutGoodsInfo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_goods_info, "field 'layoutGoodsInfo'"), R.id.layout_goods_info, "field 'layoutGoodsInfo'");
        target.imgQrShare = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_qr_share, "field 'imgQrShare'"), R.id.img_qr_share, "field 'imgQrShare'");
    }

    /**
     * Nulls every field that bind filled, so the fragment keeps no references to views from a
     * layout it no longer shows.
     */
    @Override
    public void unbind(T target) {
        target.posterPic1 = null;
        target.posterPic2 = null;
        target.tv_tip1 = null;
        target.tvPricePre = null;
        target.tvPrice = null;
        target.tvPriceOrigin = null;
        target.tvCoupon = null;
        target.layoutCoupon = null;
        target.imgGoodsChannel = null;
        target.tvGoodsName = null;
        target.tvLimitDate = null;
        target.layoutGoodsInfo = null;
        target.imgQrShare = null;
    }
}
