/*
 * Shows the plain layout titled for login and reveals its action button. Pressing the button
 * records the user id "1" through LoginUtil and closes the screen.
 */
package com.sybevio.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.sybevio.shoppingguide.util.common.LoginUtil;

/**
 * STAND-IN for sign-in (no sign-in service is part of this app): its button logs in the stand-in
 * server's user "1", which LoginUtil then reports as logged in.
 */
public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_plain_title)).setText(R.string.title_login);
        View login = findViewById(R.id.btn_plain_action);
        login.setVisibility(View.VISIBLE);
        login.setOnClickListener(v -> {
            LoginUtil.setUserId(this, "1");
            // Returns to whoever opened this screen, and the personal centre's listeners and
            // refresh see the new state at their next loggedIn check.
            finish();
        });
    }
}
