/*
 * Sets the search screen's title to the hot search word passed in the intent, or to the default
 * search title.
 */
package com.sybevio.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索页（本部分只有入口）：显示带入的热搜词
 */
public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        // The extra is read as Serializable under the key hot_search. A missing extra gives null.
        Goods_Search_Hot_New hotSearch = (Goods_Search_Hot_New) getIntent().getSerializableExtra("hot_search");
        TextView title = findViewById(R.id.tv_plain_title);
        // Both a null entry and an empty name fall back to the string resource.
        if (hotSearch != null && !TextUtils.isEmpty(hotSearch.getName())) {
            title.setText(hotSearch.getName());
        } else {
            title.setText(R.string.title_search);
        }
    }
}
