/*
 * Fills a share poster with two product pictures, prices, a coupon, a title, a channel tag and an
 * end time, and controls the QR code image on it. newInstance packs a goods bean, a picture URL
 * list and a show flag into the fragment arguments. initView sizes both pictures, reads those
 * arguments back, loads the first two URLs, applies the show flag and then fills in the goods
 * fields. loadQrCode and showQrError set the QR image afterwards, and getQrImageView hands that
 * view to callers.
 */
package com.sybevio.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.sybevio.shoppingguide.util.common.DimenUtil;
import com.sybevio.shoppingguide.util.date.DateUtil;
import com.sybevio.shoppingguide.util.picload.PicDecoder;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.density.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterTwoFragment extends BaseMvpFragment implements SharePoster {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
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
    /**
     * Shown and hidden together with the QR image by setQrVisible.
     */
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;

    /**
     * Read back from the arguments in initView; bindGoodsInfo also reads the end time from this
     * field.
     */
    private GoodsShareBean goodsShareBean;
    /**
     * Replaced by the argument list in initView, which may be null, so this initial empty list
     * does not survive.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys EXTRA_BEAN, "pics" and "show" must match the ones initView reads back.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> picUrls, boolean isShow) {
        Bundle args = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        args.putSerializable(BaseConstants.EXTRA_BEAN, goodsShareBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", isShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Forces both pictures to a 260dp square, overriding the layout's sizes; copying the width
        // into the height keeps them square.
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        layoutParams1.width = DimenUtil.dp2px(260.0);
        layoutParams1.height = layoutParams1.width;
        posterPic1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        layoutParams2.width = DimenUtil.dp2px(260.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        Bundle bundle = getArguments();
        // Without arguments only the sizing above happens, and the text and image views keep their
        // layout defaults.
        if (bundle != null) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(BaseConstants.EXTRA_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Both pictures load only when there are at least two URLs. With one URL neither
            // loads, and with three the third is ignored.
            if (null != picUrls && picUrls.size() > 1) {
                ImageLoadHelper.loadImageWithRadius(picUrls.get(0), posterPic1, 5.0F);
                ImageLoadHelper.loadImageWithRadius(picUrls.get(1), posterPic2, 5.0F);
            }
            // A missing "show" key hides the QR image and tip.
            setQrVisible(bundle.getBoolean("show", false));
            bindGoodsInfo(goodsShareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    /**
     * Does nothing for a null bean. Otherwise the coupon price decides which price layout is used.
     */
    private void bindGoodsInfo(GoodsShareBean goodsShareBean) {
        if (null != goodsShareBean) {
            // A coupon counts only if its price converts to more than zero, for example "10" gives
            // true and "0" gives false.
            boolean hasQuan = NumberUtil.toDouble(goodsShareBean.getQuan_price()) > 0;
            if (hasQuan) {//有优惠券
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originalPrice = "" + NumberUtil.formatNumber(goodsShareBean.getOriginal_price());
                tvPriceOrigin.setText(originalPrice);
                // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
                // original price is drawn crossed out.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShareBean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "", goodsShareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "", NumberUtil.formatNumber(goodsShareBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon's space in the layout. The original-price view is
                // left untouched in this branch.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShareBean.getGoods_price_type() + "");
                tvPrice.setText(goodsShareBean.getPrice());
            }

            // Only an is_tmall value of exactly 1 selects the first tag; any other value gets the
            // second.
            boolean isTmall = goodsShareBean.getIs_tmall() == 1;
            if (isTmall)
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            else
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            String goodsName = goodsShareBean.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString spannableString = new SpannableString(goodsName);
                // Indents only the first line of the title by 23dp; the second argument, 0, sets
                // the indent for the following lines. An empty title leaves the layout's text in
                // place.
                LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // Converts the end time from seconds to milliseconds, e.g. 1,700,000,000 becomes
            // 1,700,000,000,000. It reads the field, which is the same object as the parameter in
            // initView's call.
            long effectiveEndTime = this.goodsShareBean.getGoods_end_time() * 1000L;
            // Formats the date and time parts from the same millisecond value and joins them.
            String endTime = DateUtil.formatDate(effectiveEndTime) + "" + DateUtil.formatTime(effectiveEndTime) + "";
            tvLimitDate.setText(endTime);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the poster's layout unchanged when the QR image is hidden.
     */
    public void setQrVisible(boolean isVisible) {
        imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * With an empty or null string the image is made visible whatever needShow says, and no bitmap
     * is set, so it keeps its current drawable.
     */
    public void loadQrCode(String qrBase64, boolean needShow) {
        if (TextUtils.isEmpty(qrBase64)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(needShow ? View.VISIBLE : View.INVISIBLE);
            // Decodes the Base64 text into a bitmap and shows it.
            Bitmap bitmap = PicDecoder.decode(qrBase64);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * getResources needs the fragment to be attached. The image's visibility is left as it is.
     */
    public void showQrError() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Gives callers the QR view itself, so they can change it outside this fragment.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }
}
