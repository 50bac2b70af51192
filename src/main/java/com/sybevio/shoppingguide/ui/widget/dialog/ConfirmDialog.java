/*
 * Builds a confirm dialog with a title, one message and a positive and a negative button from its
 * own layout. The Builder inflates the layout and creates the dialog up front, and the setters
 * store values. create() binds both buttons, overwrites only the texts that were set, and then
 * applies the content and cancel settings. No view is ever hidden here: an unset title or message
 * simply leaves the text the layout already has.
 */
package com.sybevio.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;

public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private String title;
        private String message;

        private boolean cancelable = true;
        private String negText;
        private String posText;
        private Context context;

        /**
         * Both listeners receive the dialog and DialogInterface.BUTTON3, whichever button is
         * tapped.
         */
        private DialogInterface.OnClickListener posListener;
        private DialogInterface.OnClickListener negListener;

        private View contentView;
        private ConfirmDialog dialog;

        public Builder(Context context) {
            this.context = context;
            // Uses the same theme as the other dialogs in this package; the layout is specific to
            // this dialog.
            dialog = new ConfirmDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            contentView = inflater.inflate(R.layout.layout_wg_dialog_dtk, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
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

        public ConfirmDialog create() {
            // The click handlers read the listener fields when tapped, so a listener set after
            // create() but before the tap is still called.
            contentView.findViewById(R.id.btn_dtk_dialog_negative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negListener.onClick(dialog, DialogInterface.BUTTON3);
                }
            });
            contentView.findViewById(R.id.btn_dtk_dialog_positive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    posListener.onClick(dialog, DialogInterface.BUTTON3);
                }
            });

            // A null title leaves the title view as the layout has it, with no change to its text
            // or visibility.
            if (title != null){
                TextView tvTitle = contentView.findViewById(R.id.tv_dtk_dialog_title);
                tvTitle.setText(title);
            }

            if (message != null) {
                TextView tvMessage = contentView.findViewById(R.id.tv_dtk_message);
                tvMessage.setText(message);
            }

            if (posText != null) {
                // The button is looked up only as a TextView, because only setText is needed on
                // it.
                TextView posBtn = contentView.findViewById(R.id.btn_dtk_dialog_positive);
                posBtn.setText(posText);
            }

            if (negText != null) {
                TextView negBtn = contentView.findViewById(R.id.btn_dtk_dialog_negative);
                negBtn.setText(negText);
            }

            configure();

            return dialog;
        }


        private void configure() {
            dialog.setContentView(contentView);
            // The back key always cancels; the cancelable flag only decides whether an outside
            // touch closes the dialog.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

}
