/*
 * Builds a dialog that shows a number with a confirm button and a close button, from its own
 * layout. The Builder creates the dialog and inflates the view in its constructor. setNum and the
 * listener setters store values. create() binds both buttons, writes the number if one was given,
 * then applies the content and cancel settings. Both listeners receive the dialog and
 * DialogInterface.BUTTON3.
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

public class PointGetDialog extends Dialog {

    public PointGetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        /**
         * Kept as a String and shown exactly as given, so any formatting of the number has to
         * happen before setNum.
         */
        private String num;
        private String pointRemind;

        private boolean cancelable = true;
        private Context context;

        /**
         * OnClickListener resolves to DialogInterface.OnClickListener, which is inherited as a
         * nested type through Dialog.
         */
        private OnClickListener posListener;
        private OnClickListener closeListener;

        private View contentView;
        private PointGetDialog dialog;

        public Builder(Context context) {
            this.context = context;
            dialog = new PointGetDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            contentView = inflater.inflate(R.layout.layout_wg_dialog_point_get, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }

        public Builder setCloseListener(OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder setPosListener(OnClickListener posListener) {
            this.posListener = posListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PointGetDialog create() {
            // The listener fields are read at tap time, so they may be set after create() as long
            // as that happens before the tap.
            contentView.findViewById(R.id.linear_dialog_point_pos_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    posListener.onClick(dialog, DialogInterface.BUTTON3);
                }
            });
            contentView.findViewById(R.id.linear_dialog_point_close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeListener.onClick(dialog, DialogInterface.BUTTON3);
                }
            });

            // A null num leaves the text from the layout unchanged.
            if (num != null) {
                TextView tvNum = contentView.findViewById(R.id.tv_dialog_point_num);
                tvNum.setText(num);
            }

            if (pointRemind != null) {
                TextView tvPointRemind = contentView.findViewById(R.id.tv_dialog_point_pos_remind);
                tvPointRemind.setText(pointRemind);
            }

            configure();

            return dialog;
        }

        /**
         * Must be called before create(), because create() copies num into the view only once.
         */
        public Builder setNum(String num) {
            this.num = num;
            return this;
        }


        private void configure() {
            dialog.setContentView(contentView);
            // The back key always cancels; cancelable only governs outside touches.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelable);
        }

    }

}
