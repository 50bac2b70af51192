/*
 * Fills the personal centre through IndexPersonalCenterView in two independent halves. refresh
 * shows either the logged-out look or the user's name, avatar, sign state, points and estimates.
 * refreshExtra loads the activity picture and the three tool grids. init must run first, because
 * it shows the skeleton that refreshExtra later hides. Both requests run on an IO thread and apply
 * their results on the main thread.
 */
package com.sybevio.shoppingguide.page.index.personal.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410367.R;
import com.dtk.lib_view.imageview.ImageLoadHelper;
import com.sybevio.shoppingguide.network.ApiClient;
import com.sybevio.shoppingguide.page.index.aindex.IndexActivity;
import com.sybevio.shoppingguide.page.index.home.presenter.HomePresenter;
import com.sybevio.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.sybevio.shoppingguide.page.index.personal.bean.PersonalConfigBean;
import com.sybevio.shoppingguide.page.index.personal.bean.UserInfoBean;
import com.sybevio.shoppingguide.page.personal.login.UserLoginActivity;
import com.sybevio.shoppingguide.page.point.SignInActivity;
import com.sybevio.shoppingguide.ui.widget.MyGridView;
import com.sybevio.shoppingguide.util.common.LogUtil;
import com.sybevio.shoppingguide.util.common.LoginUtil;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人中心：头像与登录、签到栏、积分与两月预估（登录后）、商品状态入口、配置活动图与三组工具宫格
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {
    private final IndexPersonalCenterView view;

    public PersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    private void open(Class<?> screen) {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), screen));
    }

    private boolean loggedIn() {
        // Login state is read at each call, so listeners bound in init follow logins that happen
        // later.
        return LoginUtil.isLogin(view.getHostActivity());
    }

    @Override
    public void init() {
        // A logged-in user who taps the avatar or the name gets no action here.
        View.OnClickListener toLogin = v -> {
            if (!loggedIn()) {
                open(UserLoginActivity.class);
            }
        };
        view.getUserLogoView().setOnClickListener(toLogin);
        view.getLoginRegisterView().setOnClickListener(toLogin);
        // The choice is made at click time: a logged-in user gets sign-in, anyone else gets login.
        view.getSignInLayout().setOnClickListener(v -> open(loggedIn() ? SignInActivity.class : UserLoginActivity.class));
        // This casts the host, so the host must be an IndexActivity or the click throws
        // ClassCastException.
        view.getCollectLayout().setOnClickListener(v -> ((IndexActivity) view.getHostActivity()).showTab(4));
        view.getSkeletonRoot().setVisibility(View.VISIBLE);
    }

    /** The user's part: filled from the stand-in when logged in, the login entry when not. */
    @Override
    public void refresh() {
        // No request is made when logged out; the logged-out look is applied straight away.
        if (!loggedIn()) {
            showLoggedOut();
            return;
        }
        ApiClient.getService(HomePresenter.BASE_URL)
                .getUserInfo(ApiClient.params(view.getHostActivity(), "user/info"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> view.getSignBaseView() != null)
                .subscribe(result -> {
                    // Only results that arrive while the sign bar exists get here. A non-zero
                    // status or an empty body falls back to the logged-out look, while a network
                    // error is only logged and leaves the screen as it was.
                    if (result.getStatus() == 0 && result.getData() != null) {
                        showUser(result.getData());
                    } else {
                        showLoggedOut();
                    }
                }, throwable -> LogUtil.e("PersonalCenterPresenter-refresh-->" + throwable));
    }

    private void showLoggedOut() {
        view.getLoginRegisterView().setText(R.string.login_register);
        view.getUserLogoView().setImageResource(R.drawable.icon_personal_default_avatar);
        // The sign bar and the points are hidden; the skeleton and the configured parts are left
        // untouched.
        view.getSignBaseView().setVisibility(View.GONE);
        view.getPointInfoLayout().setVisibility(View.GONE);
    }

    private void showUser(UserInfoBean user) {
        view.getLoginRegisterView().setText(user.getNickname());
        ImageLoadHelper.loadImageWithRadius(user.getAvatar(), view.getUserLogoView(), 30F);
        view.getSignBaseView().setVisibility(View.VISIBLE);
        // Example: signed 0 shows the sign-in button and the not-signed reminder and hides the
        // days text, and signed 1 does the reverse. Any value other than 1 counts as not signed.
        boolean signed = user.getSigned() == 1;
        view.getSignInLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getNotSignRemindLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getNotSignRemindText().setText(R.string.not_signed_remind);
        view.getSignRemindText().setVisibility(signed ? View.VISIBLE : View.GONE);
        // The days text is filled in both cases; only its visibility depends on the sign state.
        view.getSignRemindText().setText(view.getHostActivity().getString(R.string.signed_days, user.getSign_days()));
        view.getPointInfoLayout().setVisibility(View.VISIBLE);
        view.getPointNumText().setText(String.valueOf(user.getPoints()));
        // The estimate strings are shown exactly as sent, after the "¥" sign.
        view.getEstimateThisMonthText().setText("¥" + user.getEstimate_this_month());
        view.getEstimateLastMonthText().setText("¥" + user.getEstimate_last_month());
    }

    /** The configured parts; the skeleton shows until they arrive. */
    @Override
    public void refreshExtra() {
        ApiClient.getService(HomePresenter.BASE_URL)
                .getPersonalConfig(ApiClient.params(view.getHostActivity(), "personal/config"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> view.getSkeletonRoot() != null)
                .subscribe(result -> {
                    // The skeleton goes away on any result, successful or not; a failed status
                    // then leaves the configured parts as they were.
                    view.getSkeletonRoot().setVisibility(View.GONE);
                    PersonalConfigBean config = result.getData();
                    if (result.getStatus() != 0 || config == null) {
                        return;
                    }
                    // isEmpty covers both null and an empty string, and either one hides the
                    // activity layout.
                    boolean hasAct = !TextUtils.isEmpty(config.getAct_image());
                    view.getConfigActLayout().setVisibility(hasAct ? View.VISIBLE : View.GONE);
                    if (hasAct) {
                        ImageLoadHelper.loadImageWithRadius(config.getAct_image(), view.getConfigActImage(), 5F);
                    }
                    // Each section is shown or hidden on its own, so one empty list does not
                    // affect the others.
                    showTools(view.getTkToolsLayout(), view.getTkToolsGrid(), config.getTk_tools());
                    showTools(view.getActivityLayout(), view.getActivityGrid(), config.getActivities());
                    showTools(view.getToolsLayout(), view.getToolsGrid(), config.getTools());
                }, throwable -> {
                    LogUtil.e("PersonalCenterPresenter-refreshExtra-->" + throwable);
                    // Errors skip the filter, so the skeleton check is repeated before hiding it.
                    if (view.getSkeletonRoot() != null) {
                        view.getSkeletonRoot().setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Example: a null or empty list hides base and leaves the grid's old adapter in place, while
     * three tools show the section with a fresh three-cell adapter.
     */
    private void showTools(LinearLayout base, MyGridView grid, final List<PersonalConfigBean.Tool> tools) {
        boolean any = tools != null && !tools.isEmpty();
        base.setVisibility(any ? View.VISIBLE : View.GONE);
        if (!any) {
            return;
        }
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return tools.size();
            }

            @Override
            public Object getItem(int position) {
                return tools.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when one is given and inflates item_personal_tool
                // otherwise; the title and icon are always rebound for the position.
                View item = convertView != null ? convertView : View.inflate(parent.getContext(), R.layout.item_personal_tool, null);
                ((TextView) item.findViewById(R.id.tv_personal_tool_title)).setText(tools.get(position).getTitle());
                ImageLoadHelper.loadImageWithRadius(tools.get(position).getIcon(),
                        (ImageView) item.findViewById(R.id.img_personal_tool_icon), 0F);
                return item;
            }
        });
    }
}
