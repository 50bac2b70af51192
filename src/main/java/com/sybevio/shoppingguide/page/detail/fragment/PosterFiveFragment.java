/*
 * Renders a share poster for one product: a large picture, four smaller pictures, price and coupon
 * text, a shop-channel tag, the title, and a QR code with its tip. newInstance packs the product
 * bean, the picture URL list and a QR-visibility flag into the fragment arguments. initView relies
 * on the bound fields already being set. It sizes the picture views, loads five pictures, applies
 * the QR flag, and fills the product fields through bindGoodsInfo. Outside callers then reach the
 * QR view through getQrImageView, loadQrCode, showQrError and setTipVisible, and all of these need
 * the bound views to be present.
 */
package com.sybevio.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.page.detail.bean.GoodsShareBean;
import com.sybevio.shoppingguide.util.date.DateUtil;
import com.sybevio.shoppingguide.util.picload.PicDecoder;
import com.sybevio.shoppingguide.util.common.DimenUtil;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.density.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFiveFragment extends BaseMvpFragment implements SharePoster {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;
    /**
     * Product shown on the poster, read from the arguments in initView; when the arguments carry
     * no bean it is null and bindGoodsInfo does nothing.
     */
    private GoodsShareBean shareBean;

    /**
     * Stores the three inputs under the keys that initView reads back: EXTRA_BEAN for the bean,
     * "pics" for the URLs and "show" for the QR flag. Renaming a key on one side only makes
     * initView read null or false. The list needs at least five URLs for any picture to load.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> picList, boolean showQr) {
        Bundle args = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        args.putSerializable(BaseConstants.EXTRA_BEAN, goodsShareBean);
        args.putStringArrayList("pics",picList);
        args.putBoolean("show",showQr);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaced by the argument list in initView, which sets it to null when there is no "pics"
     * entry.
     */
    private ArrayList<String> picList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected void initView(View view) {
        // The main picture becomes a 260dp square; at a density of 2 that is 520 by 520 pixels.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
       layoutParams.width =
               DimenUtil.dp2px(260.0);
       layoutParams.height =layoutParams.width;

        posterPic1.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // Each small picture is a square of half the main width minus 20dp; at density 2 that is
        // 520/2 - 40 = 220 pixels a side.
        layoutParams2.width = DimenUtil.dp2px(260.0)/2 - DimenUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DimenUtil.dp2px(260.0)/2 - DimenUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);
        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width =DimenUtil.dp2px(260.0)/2 - DimenUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);
        ViewGroup.LayoutParams layoutParams5 = posterPic5.getLayoutParams();
        layoutParams5.width =DimenUtil.dp2px(260.0)/2 - DimenUtil.dp2px(20.0);
        layoutParams5.height = layoutParams5.width;
        posterPic5.setLayoutParams(layoutParams5);
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded, and the tip and QR views keep the visibility the
        // layout gives them.
        if (bundle != null) {
            shareBean = (GoodsShareBean) bundle.getSerializable(BaseConstants.EXTRA_BEAN);
            picList=bundle.getStringArrayList("pics");
            // Pictures load only when at least five URLs are present, mapped in order to the main
            // picture and then the four small ones. With four or fewer, or with null, all five
            // views stay empty, and any URLs past the fifth are ignored.
            if (picList!=null && picList.size()>4) {
                ImageLoadHelper.loadImageWithRadius(picList.get(0),posterPic1,5.0F);
                ImageLoadHelper.loadImageWithRadius(picList.get(1),posterPic2,5.0F);
                ImageLoadHelper.loadImageWithRadius(picList.get(2),posterPic3,5.0F);
                ImageLoadHelper.loadImageWithRadius(picList.get(3),posterPic4,5.0F);
                ImageLoadHelper.loadImageWithRadius(picList.get(4),posterPic5,5.0F);
            }
           // A missing "show" flag hides the tip and the QR view; because INVISIBLE is used, they
           // still keep their space.
           setTipVisible(bundle.getBoolean("show",false));
            bindGoodsInfo(shareBean);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // A plain presenter with no behaviour of its own; this fragment calls nothing on it.
        return new BasePresenter<>();
    }

    private void bindGoodsInfo(GoodsShareBean data) {
        if (data != null) {
            // A coupon is shown only when its amount parses above zero. For example, "5" shows the
            // coupon block with "5元券" (a 5-yuan coupon) and a struck-through original price, while
            // "0" takes the else branch.
            boolean hasCoupon = NumberUtil.toDouble(data.getQuan_price()) > 0.0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String prePrice = "¥" + NumberUtil.formatNumber(data.getOriginal_price());
                tvPriceOrigin.setText(prePrice);
                // setFlags replaces the paint's flags with exactly these two, so strike-through
                // and anti-aliasing are set together.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(data.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", data.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatNumber(data.getQuan_price())));
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效", data.getGoods_end_time()));
            } else {
                // INVISIBLE keeps the coupon block's space. The original-price view is left as the
                // layout sets it, and the pre-price text comes from the price type instead of the
                // price text.
                layoutCoupon.setVisibility(View.INVISIBLE);
                String prePrice = data.getGoods_price_type() + "¥";
                tvPricePre.setText(prePrice);
                tvPrice.setText(data.getPrice());
            }
            if (data.getIs_tmall() == 1) {
                //是否是天猫商品：1-天猫，0-淘宝
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                // Any value other than 1 gets the Taobao tag.
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String goodsName = data.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString spannableString = new SpannableString(goodsName);
                // Standard(first, rest) indents only the first line by 23dp and the later lines by
                // 0. An empty title skips this and leaves the view's existing text.
                LeadingMarginSpan.Standard span =
                        new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(span,
                        0,
                        spannableString.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE); //实例化自定义的缩进
                tvGoodsName.setText(spannableString);
            }

            // Reads shareBean, the same object initView passes in as data. The end time is taken
            // as seconds and multiplied to milliseconds (86400 becomes 86400000) before DateUtil
            // splits it into month and day. The result, "M月D日前有效" (valid before month M, day D),
            // replaces the text set in the coupon branch, and it is set whether or not there is a
            // coupon.
            long endTime = shareBean.getGoods_end_time();
            endTime *= 1000;
            String dateFormatted = DateUtil.getMonth(endTime)+
                    "月" + DateUtil.getDayOfMonth(endTime) + "日前有效";
            tvLimitDate.setText(dateFormatted);
        }
    }

    /**
     * Lets callers draw into the QR view directly; it is null before binding and after unbind.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }

    public void showQrError() {
        // Shows the error drawable without changing the view's visibility.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setTipVisible(boolean visible) {
        // The tip text and the QR image always share one visibility.
        tv_tip1.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        imgQrShare.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * An empty QR image forces the QR view visible and leaves its current image, ignoring
     * isTipVisible.
     */
    public void loadQrCode(String qrBase64, boolean isTipVisible) {
        if (TextUtils.isEmpty(qrBase64)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            // With a QR image, visibility follows isTipVisible and PicDecoder turns it into the
            // bitmap.
            imgQrShare.setVisibility(isTipVisible?View.VISIBLE:View.INVISIBLE);
            Bitmap bitmap = PicDecoder.decode(qrBase64);
            imgQrShare.setImageBitmap(bitmap);
        }
    }
}
