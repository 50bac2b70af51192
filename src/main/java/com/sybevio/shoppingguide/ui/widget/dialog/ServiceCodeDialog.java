/*
 * Builds a dialog that shows an image loaded from a URL, with a close button and a save button.
 * The Builder creates the dialog and inflates the view up front, and the setters store the URL and
 * the listeners. create() binds both buttons, starts loading the image if a URL was given, and
 * applies the content and cancel settings. The save listener gets only the dialog and
 * DialogInterface.BUTTON3, so the caller must do any saving itself.
 */
package com.sybevio.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_view.imageview.ImageLoadHelper;

public class ServiceCodeDialog extends Dialog {

    public ServiceCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        /**
         * Read only inside create(); setting it after create() loads nothing.
         */
        private String wxCodeUrl;

        private boolean cancelable = true;
        private Context context;

        private OnClickListener closeListener;
        private OnClickListener saveListener;

        private View contentView;
        private ServiceCodeDialog dialog;

        public Builder(Context context) {
            this.context = context;
            dialog = new ServiceCodeDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            contentView = inflater.inflate(R.layout.layout_wg_dialog_service_code, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }

        public Builder setCloseListener(OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder setSaveListener(OnClickListener saveListener) {
            this.saveListener = saveListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ServiceCodeDialog create() {
            // Both handlers read their listener when tapped, so each listener must be set before
            // its button is pressed.
            contentView.findViewById(R.id.linear_contact_close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeListener.onClick(dialog, DialogInterface.BUTTON3);
                }
            });
            contentView.findViewById(R.id.linear_contact_save_wx_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveListener.onClick(dialog, DialogInterface.BUTTON3);
                }
            });

            if (wxCodeUrl != null) {
                ImageView imgWXCode = contentView.findViewById(R.id.img_contact_wx_code);
                // Passes the URL and the view to ImageLoadHelper with a radius argument of 0F.
                // When the URL is null no load starts and the layout's own image stays.
                ImageLoadHelper.loadImageWithRadius(wxCodeUrl, imgWXCode, 0F);
            }

            configure();

            return dialog;
        }

        public Builder setWxCodeUrl(String wxCodeUrl) {
            this.wxCodeUrl = wxCodeUrl;
            return this;
        }


        private void configure() {
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            // Back-key cancel stays on; cancelable affects only touches outside the window.
            dialog.setCanceledOnTouchOutside(cancelable);
        }

    }

}
