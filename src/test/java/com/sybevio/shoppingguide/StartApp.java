/*
 * Starts one screen of the app under Robolectric to look at it: it starts StandInServer, hands its
 * URL to the app through a system property, stores the login, builds the activity's intent from
 * system properties, waits through a bounded number of StandIn.idleUntil checks, then draws the
 * window into a PNG and prints its visible texts. The server is stopped after the output is
 * written.
 */
package com.sybevio.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_net.ApiServer;
import com.sybevio.shoppingguide.model.IntentGoodsDetailBean;
import com.sybevio.shoppingguide.standin.StandInServer;
import com.sybevio.shoppingguide.testing.StandIn;
import com.sybevio.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (not a test; the default test run leaves it out): runs one activity of the manifest
 * under Robolectric, the Android host here, against the server stand-in, then writes what the
 * screen shows to target/start-NAME.png and its visible texts to the console.
 * -Dactivity=NAME (default IndexActivity), -Dlogin=USER_ID, -Did=GOODS_ID for the goods detail
 * screen, -Dextra.KEY=VALUE for string extras.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        // Set before the activity is built, so anything its setup reads from this property already
        // sees the server's URL.
        System.setProperty(ApiServer.SERVER_PROPERTY, server.url());
        // The default empty user id leaves the app logged out, since LoginUtil treats an empty id
        // as no login.
        LoginUtil.setUserId(RuntimeEnvironment.getApplication(), System.getProperty("login", ""));
        String name = System.getProperty("activity", "IndexActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass(name));
        // The goods id goes into the same bean and extra key that GoodsDetailRouter writes, so the
        // detail screen gets it as it would from a tap.
        if (System.getProperty("id") != null) {
            IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
            bean.setId(System.getProperty("id"));
            intent.putExtra(BaseConstants.EXTRA_BEAN, bean);
        }
        // Each -Dextra.KEY property becomes a string extra; substring(6) drops the six characters
        // of "extra.", so -Dextra.from=home gives extra "from" with value "home".
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("extra.")) {
                intent.putExtra(key.substring(6), System.getProperty(key));
            }
        }
        Activity activity = Robolectric.buildActivity(activityClass(name).asSubclass(Activity.class), intent).setup().get();
        // A one-element array, because the lambda may only capture an effectively final variable;
        // the condition counts its own checks and turns true on the 301st, which bounds the wait.
        int[] turns = {0};
        StandIn.idleUntil(() -> ++turns[0] > 300);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the window's laid-out size, so the picture shows exactly the screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = "target/start-" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (picture: " + png + ")");
        printTexts(root);
        server.stop();
    }

    private static Class<?> activityClass(String name) throws Exception {
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        for (ActivityInfo info : manager.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            // Matches the simple name after a dot: "IndexActivity" finds a.b.IndexActivity but not
            // a.b.MyIndexActivity, and the first matching manifest entry wins.
            if (info.name.endsWith("." + name)) {
                return Class.forName(info.name);
            }
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }

    private static void printTexts(View view) {
        // A view that is not shown hides its whole subtree, so the walk stops there.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses print too; empty texts are skipped, and children
        // print depth-first in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
