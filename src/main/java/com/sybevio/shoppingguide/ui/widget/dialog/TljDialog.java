/*
 * Builds a dialog with two messages and a positive and a negative button, laid out like BaseDialog
 * but with no title. The Builder creates the dialog and inflates its layout up front, and the
 * setters keep values. create() binds both buttons, shows or hides each message line, sets any
 * button labels that were given, and then applies the content and cancel settings. Each button
 * calls its own listener with the dialog and DialogInterface.BUTTON3, so a shared listener cannot
 * tell the buttons apart by the second argument.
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

public class TljDialog extends Dialog {

    public TljDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private String message1;
        private String message2;

        private boolean cancelable = true;
        private String negText;
        private String posText;
        private Context context;

        /**
         * DialogInterface.OnClickListener, so callers receive the dialog itself and can dismiss it
         * from the callback.
         */
        private DialogInterface.OnClickListener posListener;
        private DialogInterface.OnClickListener negListener;

        private View contentView;
        private TljDialog dialog;

        public Builder(Context context) {
            this.context = context;
            // Creating the dialog here lets the click handlers in create() capture it before any
            // setter runs.
            dialog = new TljDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            contentView = inflater.inflate(R.layout.layout_wg_dialog_tlj, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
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

        public Builder setPosListener(DialogInterface.OnClickListener posListener) {
            this.posListener = posListener;
            return this;
        }

        public Builder setNegListener(DialogInterface.OnClickListener negListener) {
            this.negListener = negListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TljDialog create() {
            // The handler calls negListener directly when tapped, so it must be set before the
            // user taps; setting it after create() still works.
            contentView.findViewById(R.id.setting_dialog_negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negListener.onClick(dialog, DialogInterface.BUTTON3);
                }
            });
            contentView.findViewById(R.id.setting_dialog_positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    posListener.onClick(dialog, DialogInterface.BUTTON3);
                }
            });

            // A null message hides its line with GONE, while "" keeps the line visible and empty.
            // Example: calling only setMessage1("a") shows one line and collapses the second.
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

            // An unset label leaves the button text from the layout.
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
         * Back-key cancel is always enabled; the cancelable flag only covers outside touches.
         */
        private void configure() {
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

}
