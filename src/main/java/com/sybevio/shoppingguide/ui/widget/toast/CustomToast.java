/*
 * Keeps one app-wide Toast with a custom layout and reuses it for every message. getInstance
 * returns a lazily created singleton. init must run once with a Context before any call to show,
 * because show uses the view and Toast that init creates. Each show sets new text and a new
 * duration on the same Toast object.
 */
package com.sybevio.shoppingguide.ui.widget.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app410367.R;

public class CustomToast {
    private Toast toast;
    private TextView messageView;

    private CustomToast() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation ensures there is only one instance across threads.
     */
    private static class InstanceHolder {
        private static final CustomToast instance = new CustomToast();
    }

    public static CustomToast getInstance() {
        return InstanceHolder.instance;
    }

    public void init(final Context app) {
        View toastView = LayoutInflater.from(app)
                .inflate(R.layout.layout_toast_custom, null);
        messageView = toastView.findViewById(R.id.tv_toast_custom);
        toast = new Toast(app);
        toast.setView(toastView);
    }

    /**
     * Reuses the single message view, so the text shown is always the one from the most recent
     * call.
     */
    public void show(CharSequence message, int duration) {
        // Null or empty text does nothing, so the current toast is neither changed nor shown
        // again.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
            toast.setDuration(duration);
            toast.show();
        }
    }

}
