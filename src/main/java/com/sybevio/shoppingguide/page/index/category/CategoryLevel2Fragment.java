/*
 * Shows one level-1 category's name above a grid of its level-2 children; newInstance passes the
 * category and a stats source in through the arguments. The grid's adapter reads the children list
 * captured when the view is made, so new data needs a new fragment. Each view creation also
 * reports a page show built from the source and the category name.
 */
package com.sybevio.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.sybevio.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.sybevio.shoppingguide.ui.widget.MyGridView;
import com.sybevio.shoppingguide.util.stat.PageStatHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级分类页：一个一级分类下的二级分类宫格
 */
public class CategoryLevel2Fragment extends Fragment {

    /**
     * Arguments survive fragment recreation, unlike constructor fields. The category travels as
     * Serializable, so it and its children must be serializable too.
     */
    public static CategoryLevel2Fragment newInstance(CategoryLevel1 category, String fromStat) {
        Bundle args = new Bundle();
        args.putSerializable(BaseConstants.EXTRA_BEAN, category);
        args.putString("page_from_stat", fromStat);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_level2, container, false);
        // Reads the arguments without a null check, which holds only for fragments made through
        // newInstance.
        CategoryLevel1 category = (CategoryLevel1) getArguments().getSerializable(BaseConstants.EXTRA_BEAN);
        ((TextView) view.findViewById(R.id.tv_category_level2_title)).setText(category.getName());
        // A null children list becomes an empty grid rather than failing in getCount.
        final List<CategoryLevel1.SubCategory> children = category.getChildren() == null
                ? new ArrayList<>() : category.getChildren();
        MyGridView grid = view.findViewById(R.id.grid_category_level2);
        grid.setAdapter(new android.widget.BaseAdapter() {
            @Override
            public int getCount() {
                return children.size();
            }

            @Override
            public Object getItem(int position) {
                return children.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses convertView when the grid offers one and inflates only when there is
                // none.
                View item = convertView != null ? convertView
                        : inflater.inflate(R.layout.item_category_level2, parent, false);
                CategoryLevel1.SubCategory child = children.get(position);
                ((TextView) item.findViewById(R.id.tv_category_level2_name)).setText(child.getName());
                ImageView picture = item.findViewById(R.id.img_category_level2_pic);
                // Clears the recycled picture, so an old image does not show while the new one
                // loads.
                picture.setImageDrawable(null);
                ImageLoadHelper.loadImageWithRadius(child.getImage(), picture, 5.0F);
                return item;
            }
        });
        // Runs on every view creation, so a rebuilt page reports again; for example, source "home"
        // and category "Shoes" report "home-Shoes".
        PageStatHelper.onPageShow(getContext(), getArguments().getString("page_from_stat") + "-" + category.getName());
        return view;
    }
}
