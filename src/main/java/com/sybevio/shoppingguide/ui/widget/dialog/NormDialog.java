/*
 * Builds a general notice dialog with an optional icon, two message lines that take plain or
 * styled text, up to two action buttons and two optional close buttons. The Builder inflates its
 * layout and creates the dialog when it is constructed, the setters fill fields, and create()
 * wires the views and then calls configure. The action buttons are bound straight away but are
 * made visible only when their label is non-empty. The close buttons are shown and bound only when
 * a listener was set. create() only ever switches views to VISIBLE and never to GONE, so each view
 * starts with the visibility the layout gives it. Every listener is called with the dialog and
 * DialogInterface.BUTTON3.
 */
package com.sybevio.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;

public class NormDialog extends Dialog {

    public NormDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        /**
         * An Integer, so null can mean no icon; a value that is set replaces the image's
         * background, not its source drawable.
         */
        private Integer iconRes;

        // 设置两种text 一般配合使用 当需要string或者 spanable时
        private String message1;
        private String message2;

        // 设置string 或者 spanablestring
        private SpannableString spannableMessage1;
        /**
         * The spannable is used only when the plain string for the same line is null, so if both
         * are set only the string is shown.
         */
        private SpannableString spannableMessage2;

        private boolean cancelable = true;
        private String negText;
        private String posText;
        private Context context;

        private DialogInterface.OnClickListener posListener;
        private DialogInterface.OnClickListener negListener;

        /**
         * Null by default; while it stays null, the close button keeps its layout visibility and
         * gets no click handler.
         */
        private DialogInterface.OnClickListener topCloseListener = null;
        private DialogInterface.OnClickListener bottomCloseListener = null;

        private View contentView;
        private NormDialog dialog;

        public Builder(Context context) {
            this.context = context;
            dialog = new NormDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            contentView = inflater.inflate(R.layout.layout_wg_dialog_norm, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }

        public Builder setTopCloseListener(DialogInterface.OnClickListener topCloseListener) {
            this.topCloseListener = topCloseListener;
            return this;
        }

        public Builder setBottomCloseListener(DialogInterface.OnClickListener bottomCloseListener) {
            this.bottomCloseListener = bottomCloseListener;
            return this;
        }

        public Builder setIconRes(Integer iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setMessage1(String message1) {
            this.message1 = message1;
            return this;
        }


        public Builder setSpannableMessage1(SpannableString spannableMessage1) {
            this.spannableMessage1 = spannableMessage1;
            return this;
        }

        public Builder setMessage2(String message2) {
            this.message2 = message2;
            return this;
        }

        public Builder setNegText(String negText) {
            this.negText = negText;
            return this;
        }

        public Builder setNegListener(DialogInterface.OnClickListener negListener) {
            this.negListener = negListener;
            return this;
        }

        public Builder setPosText(String posText) {
            this.posText = posText;
            return this;
        }

        public Builder setPosListener(DialogInterface.OnClickListener posListener) {
            this.posListener = posListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public NormDialog create() {
            // Bound whether or not the button is shown; the container becomes visible only through
            // the label check further down.
            contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    posListener.onClick(dialog, DialogInterface.BUTTON3);
                }
            });

            contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negListener.onClick(dialog, DialogInterface.BUTTON3);
                }
            });

            // Visibility and binding depend on a listener being present when create() runs, so a
            // close listener set afterwards has no effect. The action buttons differ: their
            // listeners are read at tap time.
            if (topCloseListener != null) {
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_top).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        topCloseListener.onClick(dialog, DialogInterface.BUTTON3);
                    }
                });
            }

            if (bottomCloseListener != null) {
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomCloseListener.onClick(dialog, DialogInterface.BUTTON3);
                    }
                });
            }

            // The Integer is passed to setBackgroundResource as a drawable resource id.
            if (iconRes != null) {
                ImageView imgRemind = contentView.findViewById(R.id.img_dialog_norm_remind);
                imgRemind.setBackgroundResource(iconRes);
            }

            // Example: setMessage1(null) with setSpannableMessage1(s) shows s, but setMessage1("")
            // with s shows an empty line, because "" is not null.
            if (message1 != null) {
                TextView tvMessage1 = contentView.findViewById(R.id.tv_dialog_norm_message1);
                tvMessage1.setText(message1);
            } else if (spannableMessage1 != null) {
                TextView tvMessage1 = contentView.findViewById(R.id.tv_dialog_norm_message1);
                tvMessage1.setText(spannableMessage1);
            }

            if (message2 != null) {
                TextView tvMessage2 = contentView.findViewById(R.id.tv_dialog_norm_message2);
                tvMessage2.setText(message2);
            } else if (spannableMessage2 != null) {
                TextView tvMessage2 = contentView.findViewById(R.id.tv_dialog_norm_message2);
                tvMessage2.setText(spannableMessage2);
            }

            // TextUtils.isEmpty treats null and "" alike, so either one leaves the button as the
            // layout has it; any other text makes the whole button container visible.
            if (!TextUtils.isEmpty(negText)) {
                contentView.findViewById(R.id.linear_dialog_norm_neg_btn).setVisibility(View.VISIBLE);
                TextView tvNegBtn = contentView.findViewById(R.id.tv_dialog_norm_neg_btn);
                tvNegBtn.setText(negText);
            }

            if (!TextUtils.isEmpty(posText)) {
                contentView.findViewById(R.id.linear_dialog_norm_pos_btn).setVisibility(View.VISIBLE);
                TextView tvPosBtn = contentView.findViewById(R.id.tv_dialog_norm_pos_btn);
                tvPosBtn.setText(posText);
            }

            configure();

            return dialog;
        }

        /**
         * The dialog can always be cancelled with back; cancelable only controls closing on an
         * outside touch.
         */
        private void configure() {
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

}
