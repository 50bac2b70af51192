/*
 * Loads a network image with no cache: every call downloads the URL again, decodes it, clips it to
 * a rounded rectangle and sets the result on the view. Failures are only logged, and the view
 * keeps whatever it showed before.
 */
package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

import com.sybevio.shoppingguide.util.common.DimenUtil;
import com.sybevio.shoppingguide.util.common.LogUtil;

import java.io.InputStream;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络图片加载：在 io 线程下载并裁出圆角（dp），回到主线程显示
 */
public class ImageLoadHelper {

    public static void loadImageWithRadius(String url, ImageView imageView, float radius) {
        // The same radius on all four corners.
        loadImageWithCorners(url, imageView, radius, radius, radius, radius);
    }

    /**
     * 四角依次为左上、右上、右下、左下
     */
    public static void loadImageWithCorners(final String url, final ImageView imageView,
                                            final float topLeft, final float topRight,
                                            final float bottomRight, final float bottomLeft) {
        // fromCallable runs the download only on subscribe, and subscribeOn(io) keeps it off the
        // main thread; an IOException from openStream, or the decode failure below, goes to the
        // error handler.
        Observable.fromCallable(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap source = BitmapFactory.decodeStream(in);
                if (source == null) {
                    // decodeStream returns null for data that is not an image; throwing here turns
                    // that into the logged error rather than a failure inside round.
                    throw new IllegalStateException("not an image: " + url);
                }
                return round(source, new float[]{topLeft, topRight, bottomRight, bottomLeft});
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageView::setImageBitmap,
                        throwable -> LogUtil.e("ImageLoadHelper-load-->" + url + " " + throwable));
    }

    private static Bitmap round(Bitmap source, float[] cornersDp) {
        float[] radii = new float[8];
        // Path radii come as x/y pairs per corner in the order top-left, top-right, bottom-right,
        // bottom-left, so each converted value fills both slots: corners {a,b,c,d} become
        // {a,a,b,b,c,c,d,d}.
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = radii[2 * i + 1] = DimenUtil.dp2px(cornersDp[i]);
        }
        // ARGB_8888 has an alpha channel, so the area outside the rounded corners stays
        // transparent.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        Canvas canvas = new Canvas(out);
        // Clipping before drawing confines the draw to the rounded path; the source bitmap itself
        // is not changed.
        canvas.clipPath(path);
        canvas.drawBitmap(source, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
        return out;
    }
}
