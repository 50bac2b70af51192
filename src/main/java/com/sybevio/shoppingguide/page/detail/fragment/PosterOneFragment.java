/*
 * Builds a one-picture share poster for a goods item. newInstance packs the item, its picture URLs
 * and a QR flag into the arguments. initView reads them back to size and load the picture, set QR
 * visibility, and fill the price, coupon, channel, title and expiry views. Every view comes from
 * the bound fields, so initView and the public methods need binding to have run first. Later, the
 * caller can change the QR area through setShowQrCode, loadQrCode and showQrError, or reach it
 * through getImgQrShare.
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
import com.sybevio.shoppingguide.util.common.DimenUtil;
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

public class PosterOneFragment extends BaseMvpFragment implements SharePoster {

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
    /**
     * Read from the arguments in initView; stays null when there are no arguments.
     */
    private GoodsShareBean goodsBean;
    ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys "pics" and "show" must match the ones initView reads. The bean goes through
     * putSerializable, so it travels as a Serializable.
     */
    public static PosterOneFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> picUrls, boolean showQr) {
        Bundle args = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        args.putSerializable(BaseConstants.EXTRA_BEAN, goodsBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", showQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        //设置图片的高度为正方形
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        // dp2px(260) is used for both sides, so the picture is square whatever size the layout
        // declared.
        params.width = DimenUtil.dp2px(260.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(BaseConstants.EXTRA_BEAN);
            // Replaces the empty default list and can set it to null when "pics" is absent, hence
            // the null check below.
            picUrls = bundle.getStringArrayList("pics");
            if (picUrls != null && picUrls.size() > 0) {
                // Only the first URL is used. The radii 5, 5, 0, 0 round two corners and leave the
                // other two square.
                ImageLoadHelper.loadImageWithCorners(picUrls.get(0), posterPic1, 5.0F, 5.0F, 0.0F, 0.0F);
            }
            // Without a "show" key, the QR code and its tip start hidden.
            setShowQrCode(bundle.getBoolean("show", false));
            //显示优惠券和商品信息
            fillGoodsInfo(goodsBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    private void fillGoodsInfo(GoodsShareBean bean) {
        if (bean != null) {
            // The coupon row shows only when the coupon value parses to more than 0; a value of 0
            // takes the else branch.
            final boolean hasQuan = NumberUtil.toDouble(bean.getQuan_price()) > 0;
            if (hasQuan) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                CharSequence sequence = "¥" + NumberUtil.formatNumber(bean.getOriginal_price());
                tvPriceOrigin.setText(sequence);
                // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so
                // the original price is drawn crossed out.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(bean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", bean.getGoods_price_text()));
                // For a coupon value formatted as 10, the label reads 10元券.
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatNumber(bean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon row's space in the poster. tvPriceOrigin keeps
                // whatever visibility it already has.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(bean.getGoods_price_type() + "¥");
                tvPrice.setText(bean.getPrice());
            }

            // Only an is_tmall value of exactly 1 picks the Tmall tag; any other value shows the
            // Taobao tag.
            final boolean isTmall = bean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }


            final String goodsName = bean.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString spannableString = new SpannableString(goodsName);
                // Indents the title's first line by 23dp and later lines by 0; the span covers the
                // whole string.
                LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // Multiplying by 1000L turns the seconds value into milliseconds for DateUtil and
            // keeps the product in long arithmetic.
            long time = goodsBean.getGoods_end_time() * 1000L;
            String limitDateText = DateUtil.getMonth(time) + "月" + DateUtil.getDayOfMonth(time) + "日前有效";
            tvLimitDate.setText(limitDateText);
        }
    }

    public void setShowQrCode(boolean show) {
        tv_tip1.setVisibility(show?View.VISIBLE:View.INVISIBLE);
        imgQrShare.setVisibility(show?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * With empty content, only the QR view is made visible and its picture is left as it was.
     * Otherwise, visibility follows show and the view displays the bitmap PicDecoder.decode
     * returns for qrContent.
     */
    public void loadQrCode(String qrContent, boolean show) {
        if (TextUtils.isEmpty(qrContent)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = PicDecoder.decode(qrContent);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * Swaps the QR picture for the error drawable without changing the view's visibility.
     */
    public void showQrError() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public AppCompatImageView getImgQrShare(){
        return imgQrShare;
    }
}
