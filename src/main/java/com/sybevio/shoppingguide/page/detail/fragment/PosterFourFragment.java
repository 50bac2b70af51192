/*
 * Lays out a share poster for one goods item: a large picture, three small ones, prices and
 * coupon, a channel tag, the title, an expiry line and a QR code. newInstance puts the bean, the
 * picture URLs and the QR flag into the fragment arguments, and initView reads them back. initView
 * sizes the four pictures, loads them, sets the QR visibility and hands the bean to bindGoods,
 * which fills the text and tag views. After that, setTipVisible, loadQrCode and showQrError can
 * change the QR area, and getImgQrShare gives callers the QR view itself.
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
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.density.DensityUtil;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFourFragment extends BaseMvpFragment implements SharePoster {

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
    private GoodsShareBean goodsBean;
    /**
     * Starts as an empty list, but initView replaces it with the argument list, which is null when
     * the arguments have no "pics" entry.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The keys "pics" and "show" and BaseConstants.EXTRA_BEAN must match the ones initView reads,
     * or those values come back as null or false.
     */
    public static PosterFourFragment newInstance(GoodsShareBean goodsBean, ArrayList<String> pics, boolean showQr) {
        Bundle args = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        args.putSerializable(BaseConstants.EXTRA_BEAN, goodsBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", showQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected void initView(View view) {

        //横向间隔
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        // The main picture is a square 20dp narrower than a 260dp width. At a density of 2 that is
        // 520 - 40 = 480px on each side.
        layoutParams1.width = DimenUtil.dp2px(260.0) - DimenUtil.dp2px(20.0);
        layoutParams1.height = layoutParams1.width;
        posterPic1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // A third of 260dp less 20dp, as a square. At a density of 2 this gives 520 / 3 = 173 by
        // integer division, then 173 - 40 = 133px.
        layoutParams2.width = DimenUtil.dp2px(260.0) / 3 - DimenUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DimenUtil.dp2px(260.0) / 3 - DimenUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = DimenUtil.dp2px(260.0) / 3 - DimenUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);


        Bundle bundle = getArguments();
        if (null != bundle) {
            goodsBean = (GoodsShareBean) bundle.getSerializable(BaseConstants.EXTRA_BEAN);
            pics = bundle.getStringArrayList("pics");

            // Pictures are loaded only when there are at least four URLs; with three or fewer, or
            // a null list, none of the four views gets an image.
            if(null!=pics&&pics.size()>3){
                ImageLoadHelper.loadImageWithRadius(pics.get(0),posterPic1,5.0F);
                ImageLoadHelper.loadImageWithRadius(pics.get(1),posterPic2,5.0F);
                ImageLoadHelper.loadImageWithRadius(pics.get(2),posterPic3,5.0F);
                ImageLoadHelper.loadImageWithRadius(pics.get(3),posterPic4,5.0F);
            }

            // A missing "show" entry counts as false, which hides the tip and the QR view.
            setTipVisible(bundle.getBoolean("show",false));

            // With no bean in the arguments this passes null, and bindGoods then leaves every view
            // as it is in the layout.
            bindGoods(goodsBean);
        }

    }

    private void bindGoods(GoodsShareBean bean) {
        if (null != bean) {
            boolean hasQuan = NumberUtil.toDouble(bean.getQuan_price()) > 0;
            if (hasQuan) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOrigin = "¥" + NumberUtil.formatNumber(bean.getOriginal_price());
                tvPriceOrigin.setText(priceOrigin);
                // setFlags replaces the paint's existing flags, so the text keeps only
                // strike-through and anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                tvPrice.setText(bean.getPrice());
                // The coupon branch takes its price prefix from getGoods_price_text, while the
                // branch without a coupon takes it from getGoods_price_type.
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", bean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatNumber(bean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon's space in the layout. tvPriceOrigin is not changed
                // on this path, so it keeps whatever visibility the layout gives it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(bean.getGoods_price_type() + "¥");
                tvPrice.setText(bean.getPrice());
            }

            // Only the value 1 selects view_ic_tmall_tag_long; every other value shows
            // view_ic_taobao_tag_long.
            boolean isTmall = bean.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String name = bean.getTitle();
            if (!TextUtils.isEmpty(name)) {
                SpannableString ss = new SpannableString(name);
                // LeadingMarginSpan.Standard(23dp, 0) indents only the first line of the title by
                // 23dp, and the wrapped lines start at the normal margin. An empty or null title
                // leaves the layout's text untouched.
                ss.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(tvGoodsName.getContext(), 23), 0), 0, ss.length(), Spannable
                        .SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }

            // This reads the field goodsBean, not the parameter. Both hold the same object only
            // because initView passes the field. The end time is treated as seconds and turned
            // into milliseconds; the long literal keeps the product in long arithmetic, so 90
            // becomes 90000.
            long endTime = goodsBean.getGoods_end_time() * 1000L;
            // The text joins the month, "月", the day of the month and "日前有效", using the numbers
            // exactly as DateUtil returns them, for example "6月18日前有效" for month 6 and day 18.
            String limitDate = DateUtil.getMonth(endTime) + "月" +
                    DateUtil.getDayOfMonth(endTime) + "日前有效";
            tvLimitDate.setText(limitDate);
        }
    }

    /**
     * 显示二维码错误
     */
    public void showQrError() {
        // This only swaps the image and does not change visibility, so a QR view hidden by
        // setTipVisible stays hidden.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setTipVisible(boolean show){
        // INVISIBLE rather than GONE keeps the tip and QR space reserved, so the rest of the
        // poster does not move when the QR is hidden.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With an empty QR image the QR view is shown whatever show says, and it keeps its current
     * image. Otherwise show decides visibility and qrBase64 is decoded into a new bitmap.
     */
    public void loadQrCode(String qrBase64, boolean show) {
        if (TextUtils.isEmpty(qrBase64)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            // The decoded bitmap replaces the current image directly, whatever PicDecoder returns
            // for this input.
            Bitmap qrBitmap = PicDecoder.decode(qrBase64);
            imgQrShare.setImageBitmap(qrBitmap);
        }
    }

    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
