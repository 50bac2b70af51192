/*
 * Share part of the goods detail screen. It loads the goods' share data, builds five poster pages
 * in a pager with a dot indicator, and, once the pager has laid them out, loads one QR code for
 * all the posters. The save button writes the current poster to storage and uploads it. Every
 * request carries the goods id from the intent extra and is kept in one CompositeDisposable that
 * onDestroy clears.
 */
package com.sybevio.shoppingguide.page.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.utinity.NumberUtil;
import com.sybevio.shoppingguide.ui.adapter.FragmentListPagerAdapter;
import com.sybevio.shoppingguide.model.IntentGoodsDetailBean;
import com.sybevio.shoppingguide.network.ApiClient;
import com.sybevio.shoppingguide.page.detail.bean.GoodsShareBean;
import com.sybevio.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.sybevio.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.sybevio.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.sybevio.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.sybevio.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.sybevio.shoppingguide.page.detail.fragment.SharePoster;
import com.sybevio.shoppingguide.page.detail.share.SharePosterRepo;
import com.sybevio.shoppingguide.page.detail.util.DetailPagerIndicator;
import com.sybevio.shoppingguide.page.detail.util.ViewToPngUtil;
import com.sybevio.shoppingguide.util.common.LogUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品详情页（分享部分）：五张分享海报、二维码与保存
 */
public class GoodsDetailActivity extends AppCompatActivity {
    /**
     * Base for every request on this screen; the route goes in the r parameter, so the path stays
     * at the root.
     */
    private static final String BASE_URL = "http://mapi.shop.example/";

    private ViewPager pager;
    private LinearLayout indicator;
    private View content;
    private View error;

    private String id;
    private GoodsShareBean shareBean;
    /**
     * Filled once by showPosters; each fragment must implement SharePoster, since showQrCode casts
     * to it.
     */
    private final List<Fragment> posters = new ArrayList<>();
    /**
     * Holds every request and the upload, so clearing it on destroy means no reply reaches a
     * finished activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        pager = findViewById(R.id.pager_share_posters);
        indicator = findViewById(R.id.linear_pager_indicator);
        content = findViewById(R.id.linear_share_content);
        error = findViewById(R.id.tv_share_error);
        findViewById(R.id.tv_save_poster).setOnClickListener(v -> savePoster());
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) getIntent().getSerializableExtra(BaseConstants.EXTRA_BEAN);
        // An empty id still sends the request; the reply then decides between the posters and the
        // error view.
        id = bean == null ? "" : bean.getId();
        loadShareData();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private Map<String, String> params(String route) {
        Map<String, String> params = ApiClient.params(this, route);
        params.put("id", id);
        return params;
    }

    private void loadShareData() {
        disposables.add(ApiClient.getService(BASE_URL)
                .getGoodsShare(params("details/goods-share"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A reply counts only when status is 0 and data is present; any other status,
                    // null data or a failed request shows the error view instead.
                    if (result.getStatus() == 0 && result.getData() != null) {
                        showPosters(result.getData());
                    } else {
                        showError();
                    }
                }, throwable -> {
                    LogUtil.e("GoodsDetailActivity-loadShareData-->" + throwable);
                    showError();
                }));
    }

    private void showError() {
        content.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
    }

    private void showPosters(GoodsShareBean bean) {
        shareBean = bean;
        // Copied into a new list; null pics become an empty list.
        ArrayList<String> pics = bean.getPics() == null ? new ArrayList<>() : new ArrayList<>(bean.getPics());
        // The order here is the page order: position 0 is poster one, and savePoster numbers files
        // and uploads as position + 1.
        posters.add(PosterOneFragment.newInstance(bean, pics, true));
        posters.add(PosterTwoFragment.newInstance(bean, pics, true));
        posters.add(PosterThreeFragment.newInstance(bean, pics, true));
        posters.add(PosterFourFragment.newInstance(bean, pics, true));
        posters.add(PosterFiveFragment.newInstance(bean, pics, true));
        List<View> dots = new ArrayList<>();
        for (int i = 0; i < posters.size(); i++) {
            View dot = new View(this);
            indicator.addView(dot);
            dots.add(dot);
        }
        // Called by hand because a ViewPager does not report its initial page to listeners.
        DetailPagerIndicator pagerIndicator = new DetailPagerIndicator(dots, posters.size());
        pagerIndicator.onPageSelected(0);
        pager.addOnPageChangeListener(pagerIndicator);
        // Keeps all five pages alive, so every poster has a view when the QR code arrives and when
        // savePoster reads the current poster's view.
        pager.setOffscreenPageLimit(posters.size());
        // 海报的视图在 ViewPager 首次布局时创建，之后再加载二维码
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the QR request runs only once even though layout passes
                // repeat.
                pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                loadQrCode();
            }
        });
        pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), posters, null));
    }

    private void loadQrCode() {
        disposables.add(ApiClient.getService(BASE_URL)
                .getShareQrCode(params("details/share-qr"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showQrCode, throwable -> showQrCode(null)));
    }

    private void showQrCode(BaseResult<String> result) {
        for (Fragment poster : posters) {
            // A failed request and a non-zero status both put every poster into its QR error
            // state; a status 0 reply passes its data to all five.
            if (result != null && result.getStatus() == 0) {
                ((SharePoster) poster).loadQrCode(result.getData(), true);
            } else {
                ((SharePoster) poster).showQrError();
            }
        }
    }

    private void savePoster() {
        // Nothing can be saved until the share data has arrived, because the file name and the
        // upload use its ids.
        if (shareBean == null) {
            return;
        }
        int position = pager.getCurrentItem();
        // 保存海报本身（整张，原尺寸）；它在页面里位于 (0,0)，保存后仍在原处
        Bitmap bitmap = ViewToPngUtil.viewToBitmap(posters.get(position).getView().findViewById(R.id.linear_poster));
        // With share id 123 on the third page the file is share_123_3.png, written at quality 100.
        ViewToPngUtil.saveBitmap(this, bitmap, 100, "share_" + shareBean.getId() + "_" + (position + 1) + ".png");
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        String hasCoupon = NumberUtil.toDouble(shareBean.getQuan_price()) > 0 ? "1" : "0";
        // The PNG is sent as Base64 without line breaks, with the same page number as the file
        // name; the result is only logged.
        disposables.add(new SharePosterRepo()
                .savePoster(this, shareBean.getId(), shareBean.getGoodsid(),
                        Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), hasCoupon, String.valueOf(position + 1))
                .subscribe(result -> LogUtil.log("GoodsDetailActivity-savePoster-->" + result.getStatus()),
                        throwable -> LogUtil.e("GoodsDetailActivity-savePoster-->" + throwable)));
    }
}
