/*
 * Builds a three-picture share poster for a goods item. newInstance stores the item, the picture
 * URLs and a QR flag as arguments. initView then sizes one large and two small square pictures,
 * loads three URLs when enough are given, applies the QR flag, and fills the price, coupon,
 * channel, title and expiry views from the item. The bound view fields must be set before initView
 * or any public method runs. Afterwards, the caller can adjust the QR area with setShowQrCode,
 * loadQrCode and showQrError, or reach the view through getImgQrShare.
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

public class PosterThreeFragment extends BaseMvpFragment implements SharePoster {


    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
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
    private GoodsShareBean goodsBean;
    /**
     * Replaced in initView by the "pics" list, which is null when that key is absent.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * Writes the same keys initView reads: EXTRA_BEAN, "pics" and "show".
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> picUrls, boolean showQr) {
        Bundle args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(BaseConstants.EXTRA_BEAN, goodsBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", showQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = DimenUtil.dp2px(260.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);
        ViewGroup.LayoutParams params1 = posterPic2.getLayoutParams();
        // Each small picture is a square: half the main width minus 20dp. For example, if
        // dp2px(260.0) is 780 and dp2px(20.0) is 60, the side is 780 / 2 - 60 = 330 px, and
        // integer division drops any odd half pixel.
        params1.width = (DimenUtil.dp2px(260.0) / 2) - DimenUtil.dp2px(20.0);
        params1.height = params1.width;
        posterPic2.setLayoutParams(params1);
        ViewGroup.LayoutParams params2 = posterPic3.getLayoutParams();
        params2.width = (DimenUtil.dp2px(260.0) / 2) - DimenUtil.dp2px(20.0);
        params2.height = params2.width;
        posterPic3.setLayoutParams(params2);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(BaseConstants.EXTRA_BEAN);
            picUrls = bundle.getStringArrayList("pics");

            // All three URLs are needed. With fewer than three, none of the pictures is loaded,
            // not even the first; URLs past the third are ignored.
            if (null != picUrls && picUrls.size() > 2) {
                // Unlike the one-picture poster, each picture uses a single radius of 5 for every
                // corner.
                ImageLoadHelper.loadImageWithRadius(picUrls.get(0), posterPic1, 5.0F);
                ImageLoadHelper.loadImageWithRadius(picUrls.get(1), posterPic2, 5.0F);
                ImageLoadHelper.loadImageWithRadius(picUrls.get(2), posterPic3, 5.0F);
            }
            // Without a "show" argument, the QR code and its tip start hidden.
            setShowQrCode(bundle.getBoolean("show", false));

            //显示优惠券和商品信息
            fillGoodsInfo(goodsBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    private void fillGoodsInfo(GoodsShareBean bean) {
        if (bean != null) {
            // A coupon counts only when its value parses to above 0. In that case the original
            // price is struck through and the coupon label is filled; for example, a value
            // formatted as 20 gives 20元券.
            final boolean hasQuan = NumberUtil.toDouble(bean.getQuan_price()) > 0;
            if (hasQuan) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                CharSequence sequence = "¥" + NumberUtil.formatNumber(bean.getOriginal_price());
                tvPriceOrigin.setText(sequence);
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(bean.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", bean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatNumber(bean.getQuan_price())));
            } else {
                // With no coupon, the row keeps its space but is invisible, and the prefix comes
                // from goods_price_type rather than goods_price_text.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(bean.getGoods_price_type() + "¥");
                tvPrice.setText(bean.getPrice());
            }

            // Exactly 1 selects the Tmall tag; 0 or any other value falls through to the Taobao
            // tag.
            final boolean isTmall = bean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            final String goodsName = bean.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString spannableString = new SpannableString(goodsName);
                // The 23dp margin applies only to the title's first line; wrapped lines start at
                // the left edge.
                LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            // Reads the end time from the field, which initView set to the same bean it passes in.
            // The seconds value is scaled by 1000L to milliseconds in long arithmetic before
            // DateUtil extracts the month and day.
            long time = goodsBean.getGoods_end_time() * 1000L;
            String limitDateText = DateUtil.getMonth(time) + "月" + DateUtil.getDayOfMonth(time) + "日前有效";
            tvLimitDate.setText(limitDateText);
        }
    }

    /**
     * Shows the error drawable in the QR view but leaves its visibility alone, so a hidden QR view
     * stays hidden.
     */
    public void showQrError() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setShowQrCode(boolean show) {
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * An empty qrContent only forces the QR view visible. A non-empty one is decoded by
     * PicDecoder.decode and shown, with visibility taken from show.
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
     * Returns the bound field, which is null once unbind has run.
     */
    public AppCompatImageView getImgQrShare(){
        return imgQrShare;
    }
}
