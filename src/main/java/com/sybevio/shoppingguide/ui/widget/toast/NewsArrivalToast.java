/*
 * Builds a Toast with a custom layout placed near the top of the screen, offset below the status
 * bar. create is a static factory that returns a plain Toast rather than an instance of this
 * subclass, so the protected constructor is not used by the code shown here.
 */
package com.sybevio.shoppingguide.ui.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.util.common.DimenUtil;

public class NewsArrivalToast extends Toast {

    protected NewsArrivalToast() {
        super(null);
    }

    public static Toast create(Context context, CharSequence message, int duration) {

        Toast toast = new Toast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_toast_news_arrival, null);
        TextView textView = view.findViewById(R.id.tv_toast_arrival);
        textView.setText(message);
        toast.setView(view);
        toast.setDuration(duration);
        // The Y offset is DimenUtil.getStatusBarHeight() plus DimenUtil.dp2px(75.0), measured down
        // from the top edge because of Gravity.TOP.
        toast.setGravity(Gravity.TOP, 0, DimenUtil.getStatusBarHeight() + DimenUtil.dp2px(75.0));
        return toast;
    }


}
