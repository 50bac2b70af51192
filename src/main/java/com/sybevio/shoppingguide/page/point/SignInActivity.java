/*
 * Shows the shared plain layout titled for sign-in; it keeps no state and reads no extras.
 */
package com.sybevio.shoppingguide.page.point;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;

/**
 * 签到页（本部分只有入口）
 */
public class SignInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login, message and setting screens use the same layout; only the title differs.
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_plain_title)).setText(R.string.title_sign_in);
    }
}
