/*
 * Builds a centred row, with an optional picture before the title, inside the checkable tab frame.
 * It keeps its own checked flag and recolours the background and title whenever that flag changes.
 */
package com.sybevio.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_view.imageview.ImageLoadHelper;

/**
 * A category tab: its name, with its picture before it when it has one; checked, it turns white
 * with the accent text.
 */
public class CategoryTabItemLayout extends CheckableTabItemLayout {
    private final TextView title;
    /**
     * The view's own flag; the colours are the only visible sign of the checked state.
     */
    private boolean checked;

    public CategoryTabItemLayout(Context context, String name, String image) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        // A null or empty image gives a text-only tab.
        if (!TextUtils.isEmpty(image)) {
            ImageView picture = new ImageView(context);
            int size = getResources().getDimensionPixelSize(R.dimen.category_tab_image);
            row.addView(picture, new LinearLayout.LayoutParams(size, size));
            // A radius of 0 gives square corners.
            ImageLoadHelper.loadImageWithRadius(image, picture, 0F);
        }
        title = new TextView(context);
        title.setText(name);
        row.addView(title);
        // The row fills the tab, so its content centres across the tab's full height.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Applies the unchecked colours at once, so a new tab never shows its default colours.
        setChecked(false);
    }

    public CharSequence getTitle() {
        return title.getText();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(ContextCompat.getColor(getContext(), checked ? R.color.color_white : R.color.color_page_bg));
        title.setTextColor(ContextCompat.getColor(getContext(), checked ? R.color.color_accent : R.color.color_text));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the colours follow the new state.
        setChecked(!checked);
    }
}
