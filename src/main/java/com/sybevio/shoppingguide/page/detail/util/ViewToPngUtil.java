/*
 * Renders a view into a bitmap and writes a bitmap into an "image" folder at the root of external
 * storage. viewToBitmap needs a view that already has a nonzero size. saveBitmap encodes as WEBP
 * whatever the file name's extension, asks the media scanner to index the file, and reports the
 * outcome through a toast and a log line.
 */
package com.sybevio.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.sybevio.shoppingguide.ui.widget.toast.ToastUtil;
import com.sybevio.shoppingguide.util.common.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewToPngUtil {
    /**
     * Returns null when the width or height is 0, e.g. before layout. A 300×200 view gives a
     * 300×200 ARGB_8888 bitmap of 240,000 bytes.
     */
    public static Bitmap viewToBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        v.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        int w = v.getWidth();
        int h = v.getHeight();
        LogUtil.log("ViewToPngUtil-convertViewToBitmap-w->" + w);
        LogUtil.log("ViewToPngUtil-convertViewToBitmap-h->" + h);
        Bitmap bmp = null;
        if (w != 0 && h != 0)
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 视图尚无尺寸时无法生成位图
        if (bmp == null)
            return null;
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.TRANSPARENT);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        // The layout call above places the view at the origin with its own size, so draw paints it
        // onto the bitmap from the top-left corner.
        v.draw(c);
        v.destroyDrawingCache();
        return bmp;
    }

    /**
     * quality goes straight to compress, on its 0–100 scale. fileName is used as given inside the
     * folder.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, int quality, String fileName) {
        LogUtil.log("ViewToPngUtil---saveBitmap-->开始保存");
        if (null != bitmap) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            path = path + "/image";
            File folder = new File(path);
            // The result of mkdirs is not checked; if the folder can't be made, opening the stream
            // below fails and lands in the catch.
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(path, fileName);
            // Deletes any earlier file with the same name so the new image takes its place.
            if (file.exists()) {
                file.delete();
            }
            // try-with-resources closes the stream whether the write succeeds or throws.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, fos);
                fos.flush();
                // The broadcast with the file's URI lets gallery apps list the new image.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);
                ToastUtil.show("");
                LogUtil.log("ViewToPngUtil---saveBitmap-->保存成功");
            } catch (FileNotFoundException e) {
                LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            } catch (IOException e) {
                LogUtil.log("ViewToPngUtil---createAndSave-->保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            }
        } else {
            // A null bitmap, such as one from viewToBitmap on a view with no size, writes no file.
            ToastUtil.show("");
            LogUtil.log("ViewToPngUtil---createAndSave-->null");
        }
    }
}
