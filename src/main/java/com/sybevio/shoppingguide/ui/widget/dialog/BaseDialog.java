/*
 * Builds a modal dialog from a fixed layout with an optional title, two optional message lines and
 * a positive and a negative button. The Builder creates the dialog and inflates the layout in its
 * constructor. The setters only record values. create() then binds the clicks, fills or hides the
 * views and applies the content and cancel settings, so every setter meant for the views must run
 * before create(). Each button passes its tap to its own listener with the dialog and
 * DialogInterface.BUTTON3, so a listener can tell the buttons apart only by which listener it is.
 */
package com.sybevio.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;

/**
 * Adds nothing to Dialog except a constructor that takes a theme; instances are made by Builder.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds one dialog and one inflated view for its whole life, so calling create() twice rebinds
     * and returns the same dialog object.
     */
    public static class Builder {

        private String message1;
        private String message2;
        private String title;

        /**
         * Controls only whether a touch outside the dialog closes it; configure always enables
         * back-key cancel.
         */
        private boolean cancelable = true;
        private String negText;
        private String posText;
        private Context context;

        /**
         * OnClickListener here resolves to DialogInterface.OnClickListener, which is reachable as
         * a nested type because Dialog implements DialogInterface.
         */
        private OnClickListener posListener;
        private OnClickListener negListener;

        private View contentView;
        private BaseDialog dialog;

        public Builder(Context context) {
            this.context = context;
            // The dialog exists before any setter runs, so the click handlers built in create()
            // can capture it.
            dialog = new BaseDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            contentView = inflater.inflate(R.layout.layout_wg_dialog_norm_base, null);
            // The view is attached here with full-size params, and configure later calls
            // setContentView with the same view.
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage1(String message1) {
            this.message1 = message1;
            return this;
        }

        public Builder setMessage2(String message2) {
            this.message2 = message2;
            return this;
        }

        public Builder setPosText(String posText) {
            this.posText = posText;
            return this;
        }

        public Builder setNegText(String negText) {
            this.negText = negText;
            return this;
        }

        public Builder setPosListener(OnClickListener posListener) {
            this.posListener = posListener;
            return this;
        }

        public Builder setNegListener(OnClickListener negListener) {
            this.negListener = negListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BaseDialog create() {
            contentView.findViewById(R.id.setting_dialog_negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler reads negListener when the button is tapped, not when create()
                    // runs, so the listener must be set before the user taps.
                    negListener.onClick(dialog, DialogInterface.BUTTON3);
                }
            });
            contentView.findViewById(R.id.setting_dialog_positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    posListener.onClick(dialog, DialogInterface.BUTTON3);
                }
            });

            // A null title hides the view with GONE, which frees its space, while setTitle("")
            // keeps it visible but blank.
            TextView tvTitle = contentView.findViewById(R.id.tv_dialog_title);
            if (title != null) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            TextView tvMessage1 = contentView.findViewById(R.id.tv_message1);
            if (message1 != null) {
                tvMessage1.setVisibility(View.VISIBLE);
                tvMessage1.setText(message1);
            } else {
                tvMessage1.setVisibility(View.GONE);
            }

            TextView tvMessage2 = contentView.findViewById(R.id.tv_message2);
            if (message2 != null) {
                tvMessage2.setVisibility(View.VISIBLE);
                tvMessage2.setText(message2);
            } else {
                tvMessage2.setVisibility(View.GONE);
            }

            // With no text set, the button keeps the label from the layout.
            if (posText != null) {
                Button posBtn = contentView.findViewById(R.id.setting_dialog_positiveButton);
                posBtn.setText(posText);
            }

            if (negText != null) {
                Button negBtn = contentView.findViewById(R.id.setting_dialog_negativeButton);
                negBtn.setText(negText);
            }

            configure();

            return dialog;
        }

        /**
         * Back-key cancel is always on; setCancelable(false) only stops an outside touch from
         * closing the dialog.
         */
        private void configure() {
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

}
