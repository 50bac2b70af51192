/*
 * Builds a dialog with a title, a text body and a close button, where a separate view in the
 * layout can also close it. The Builder creates the dialog and inflates its view when constructed,
 * and the setters record values. create() binds the close button, fills whichever texts are set,
 * binds the outside view if cancelable is true, then applies the content and cancel settings. The
 * close listener receives the dialog and DialogInterface.BUTTON3.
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
import com.dtk.lib_view.NewTextView;

public class TextRemindDialog extends Dialog {

    public TextRemindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private String title;
        private String content;

        /**
         * Drives two behaviours: whether a tap on v_outside dismisses the dialog, and whether a
         * touch outside the window does.
         */
        private boolean cancelable = true;
        private Context context;

        private OnClickListener closeListener;

        private View contentView;
        private TextRemindDialog dialog;

        public Builder(Context context) {
            this.context = context;
            dialog = new TextRemindDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            contentView = inflater.inflate(R.layout.layout_wg_dialog_text_remind, null);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }

        public Builder setCloseListener(OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TextRemindDialog create() {
            contentView.findViewById(R.id.linear_dialog_text_remind_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeListener.onClick(dialog, DialogInterface.BUTTON3);
                }
            });

            if (title != null) {
                TextView tvTitle = contentView.findViewById(R.id.tv_dialog_text_remind_title);
                tvTitle.setText(title);
            }
            if (content != null) {
                // The body is looked up as a NewTextView from lib_view, so the view with this id
                // must be of that type.
                NewTextView tvContent = contentView.findViewById(R.id.tv_dialog_text_remind_content);
                tvContent.setText(content);
            }

            // When cancelable is true, a tap on v_outside calls dismiss directly without calling
            // closeListener. When it is false, this code gives the view no listener.
            View vOutSide = contentView.findViewById(R.id.v_outside);
            if (cancelable){
                vOutSide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            configure();

            return dialog;
        }

        private void configure() {
            dialog.setContentView(contentView);
            // The back key always cancels, even when cancelable is false.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

}
