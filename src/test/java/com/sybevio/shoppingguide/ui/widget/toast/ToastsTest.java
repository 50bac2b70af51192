/*
 * Robolectric tests of the app's two toast helpers, read back through ShadowToast. ToastUtil must
 * show nothing for empty or null text and otherwise put the text into its custom view.
 * NewsArrivalToast.create must build a toast placed at the top with a positive y offset.
 */
package com.sybevio.shoppingguide.ui.widget.toast;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app410367.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToastsTest {

    @Test
    public void toastUtilShowsMessageAndIgnoresEmpty() {
        ToastUtil.show("");
        ToastUtil.show(null);
        // A count of 0 after both calls proves that both the empty and the null message were
        // skipped.
        assertEquals(0, ShadowToast.shownToastCount());
        ToastUtil.show("saved");
        assertEquals(1, ShadowToast.shownToastCount());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom);
        assertEquals("saved", message.getText().toString());
    }

    @Test
    public void newsArrivalToastSitsAtTopBelowStatusBar() {
        // The toast is only built, never shown, so its gravity, offset and view are read directly
        // from the object.
        Toast toast = NewsArrivalToast.create(RuntimeEnvironment.getApplication(), "new", Toast.LENGTH_SHORT);
        assertEquals(Gravity.TOP, toast.getGravity());
        assertTrue(toast.getYOffset() > 0);
        TextView message = toast.getView().findViewById(R.id.tv_toast_arrival);
        assertEquals("new", message.getText().toString());
    }
}
