/*
 * Shows the signed-in user's profile header and a grid menu of account features, and sends menu
 * taps to the matching screens. After ButterKnife binds the views, initViews builds the grid
 * adapter on the shared models list and starts a feedback-notice request. onResume sends a
 * one-time login request and checks the notice again. Login data is saved through UserPrefs and
 * drawn by bindUserInfo. The notice result rebuilds the menu through refreshMenu, which also hides
 * the loading indicator. Bus events can redraw the header from saved data or hide the ad view.
 */
package com.cysanix.valranex.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseFragment;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.imagepicker.loader.ImageLoader;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.coupon.CouponActivity;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.NetworkInfoUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.activity.AboutAppActivity;
import com.cysanix.valranex.home.activity.AmyWalletActivity;
import com.cysanix.valranex.home.activity.NewFeedBackActivity;
import com.cysanix.valranex.home.activity.PersonalInfoActivity;
import com.cysanix.valranex.home.activity.SettingActivity;
import com.cysanix.valranex.home.activity.order.OrderListAllActivity;
import com.cysanix.valranex.home.adapter.NewPersonalCenterAdapter;
import com.cysanix.valranex.home.model.NewPersonalModel;
import com.cysanix.valranex.home.model.NewUserInfo;
import com.cysanix.valranex.home.model.UserInfoModel;
import com.cysanix.valranex.home.widget.CommonAdView;
import com.cysanix.valranex.home.widget.QMUIRadiusImageView;

import app.config.ApiHelper;
import app.config.UserPrefs;

import web.WebNavigator;

import bus.EventSubscribe;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;


import callback.ModelCallback;

public class NewPersonalCenterFragment extends BaseFragment {
    @BindView(R.id.userName)
    public TextView userName;
    @BindView(R.id.userUpdate)
    public ImageView userUpdate;
    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.userImg)
    public QMUIRadiusImageView userImg;
    @BindView(R.id.onUserBg)
    public LinearLayout onUserBg;
    @BindView(R.id.gridView)
    public GridView gridView;
    /**
     * Set in onCreateView and released in onDestroyView. Unbinding sets every bound view field to
     * null, which is why several methods null-check views or catch exceptions before using them.
     */
    public Unbinder unbinder;
    // One-shot flag: the login request is sent on the first resume only
    public Boolean loginRequired = true;
    @BindView(R.id.img_avatar_vip_layer)
    public ImageView vipLayer;
    @BindView(R.id.img_vip_badge)
    public ImageView vipBadge;

    public NewPersonalCenterFragment() {
    }

    @BindView(R.id.common_ad_personal)
    public CommonAdView common_ad_personal;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments
     * back.
     */
    public static NewPersonalCenterFragment newInstance() {
        Bundle args = new Bundle();
        NewPersonalCenterFragment fragment = new NewPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts a body holding only the current time to the login endpoint. On a successful model
     * response the user data is converted, stored through UserPrefs and then drawn, so other
     * readers of the saved info see the same values. Exceptions while building or sending are
     * printed; exceptions in the success handler are dropped, which leaves the previous header on
     * screen.
     */
    public final void requestLogin() {
        try {
            JSONObject loginParams = new JSONObject();
            loginParams.put("loginTime", System.currentTimeMillis());
            String requestStr = loginParams.toString();

            okhttp3.MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(mediaType, requestStr);
            ApiHelper.loginRequired = true;
            OkGo.post("https://backend.example/auth/login").upRequestBody(requestBody)
                    .headers(ApiHelper.buildHeaders())
                    .execute(new ModelCallback<BaseModel<NewUserInfo>>(activity) {
                        @Override
                        public void onError(Response<BaseModel<NewUserInfo>> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccessModel(BaseModel<NewUserInfo> response) {
                            try {
                                UserInfoModel userInfoModel = BaseActivity.toUserInfoModel(response.data);
                                // A null conversion result skips both saving and drawing, so this
                                // path never overwrites the stored info with null.
                                if (userInfoModel != null) {
                                    UserPrefs.saveUserInfo(userInfoModel);
                                    bindUserInfo(userInfoModel);
                                }
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onUserBgClick(View v) {
        // Returns early whenever ClickUtils.canClick refuses the tap, so PersonalInfoActivity
        // opens only on taps it allows.
        if (!ClickUtils.canClick()) {
            return;
        }
        launchActivity(PersonalInfoActivity.class);
    }


    /**
     * Backing list shared with the adapter. refreshMenu clears and refills this same instance, so
     * the adapter must hold this exact list and only needs notifyDataSetChanged to show changes.
     */
    public List<NewPersonalModel> models = new ArrayList<>();

    public NewPersonalCenterAdapter adapter;


    /**
     * Rebuilds the menu in a fixed order: life card; orders, only when saved user info reports
     * isShowOrder; feedback, carrying showBadge as its new-message mark; settings; VIP and coupon,
     * each behind its own SPUtils flag; then about. Example: with no saved user and both flags
     * false the menu has four items, and with everything enabled it has seven. It hides any
     * loading indicator that fetchNewMsgNotice showed. It notifies the adapter only once initViews
     * has created one.
     */
    public final void refreshMenu(boolean showBadge) {
        try {
            models.clear();
            NewPersonalModel model1 = new NewPersonalModel();
            model1.setIcon(R.mipmap.ic_xiaoyuanka);
            model1.setName(getString(R.string.myuserxiaoyuanshenghuoka));
            models.add(model1);

            boolean isticket = false;
            UserInfoModel userInfoModel = UserPrefs.loadUserInfo();
            if (userInfoModel != null) {
                isticket = userInfoModel.isShowOrder();
            }
            if (isticket) {

                NewPersonalModel model2 = new NewPersonalModel();
                model2.setIcon(R.mipmap.ic_dingdan);
                model2.setName(getString(R.string.myuserwodedingdan));
                models.add(model2);
            }
            NewPersonalModel model3 = new NewPersonalModel();
            model3.setIcon(R.mipmap.ic_fankui);
            model3.setName(getString(R.string.myuseryijianfankui));
            model3.setNewMsg(showBadge);
            models.add(model3);
            NewPersonalModel model4 = new NewPersonalModel();
            model4.setIcon(R.mipmap.ic_setting);
            model4.setName(getString(R.string.myusergerenshezhi));
            models.add(model4);
            if (SPUtils.getInstance().getBoolean("show_vip_center")) {
                NewPersonalModel modelvip = new NewPersonalModel();
                modelvip.setIcon(R.drawable.ic_crown_regular);
                modelvip.setName(getString(R.string.uc_menu_vip));
                models.add(modelvip);
            }
            if (SPUtils.getInstance().getBoolean("show_coupon")) {
                NewPersonalModel couponModel = new NewPersonalModel();
                couponModel.setIcon(R.drawable.ic_coupon_red);
                couponModel.setName(getString(R.string.uc_menu_coupon));
                models.add(couponModel);
            }
            NewPersonalModel model5 = new NewPersonalModel();
            model5.setIcon(R.mipmap.ic_duocai);
            model5.setName(getString(R.string.myuserguanyuduocai));
            models.add(model5);
            hideLoading();

            // Before initViews runs, the adapter is null; the list is still filled and appears
            // once an adapter is built on it.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }

    }


    /**
     * Asks the feedback notice endpoint, using the user_id stored in SPUtils, for a boolean flag
     * and rebuilds the menu with it. The loading indicator appears only when defDataRefresh is
     * true, which is the first load from initViews. onResume passes false, so returning to the
     * screen refreshes without a spinner.
     */
    public final void fetchNewMsgNotice(boolean defDataRefresh) {
        try {
            if (defDataRefresh) {
                showLoading();
            }
            OkGo.get("https://backend.example/feedback/notice?customerId="
                    + SPUtils.getInstance().getString("user_id")).headers(ApiHelper.buildHeaders()).execute(new StringCallback() {
                // Both overridden callbacks end in refreshMenu, so whichever one runs, the menu is
                // rebuilt and the indicator hidden.
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    refreshMenu(false);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // Only code 1000 lets the data flag through; any other code or unparsable
                        // JSON clears the badge. Example: a response with code 1000 and data true
                        // marks the feedback item, while code 1001 or a missing data field leaves
                        // it unmarked, because optBoolean defaults to false.
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        if (code == 1000) {
                            boolean isNewMsg = jsonObject.optBoolean("data");
                            refreshMenu(isNewMsg);
                        } else {
                            refreshMenu(false);
                        }
                    } catch (JSONException e) {
                        refreshMenu(false);
                    }
                }
            });
        } catch (Exception e) {

        }

    }


    /**
     * Draws user info into the header. With no avatar URL, a placeholder image is chosen from the
     * gender text. With a URL, the same kind of placeholder is set first and Glide then loads the
     * URL into userImg. Null input does nothing, and any exception stops the remaining fields from
     * being drawn.
     */
    public final void bindUserInfo(UserInfoModel userInfoModel) {
        if (userInfoModel == null) {
            return;
        }
        try {

            if (StringUtils2.isEmpty(userInfoModel.getCustomerHead())) {
                if (!StringUtils2.isEmpty(userInfoModel.getGender())) {
                    if ((!StringUtils2.isEmpty(userInfoModel.getGender()) && userInfoModel.getGender().equals(getResString(R.string.male_english))) || (!StringUtils2.isEmpty(userInfoModel.getGender()) && userInfoModel.getGender().equals("Male"))) {
                        userImg.setImageResource(R.mipmap.ic_wode_boy);
                    } else if ((!StringUtils2.isEmpty(userInfoModel.getGender()) && userInfoModel.getGender().equals(getResString(R.string.female_english))) || (!StringUtils2.isEmpty(userInfoModel.getGender()) && userInfoModel.getGender().equals("female") || userInfoModel.getGender().equals("Female") || userInfoModel.getGender().equals("FeMale"))) {
                        userImg.setImageResource(R.mipmap.ic_wode_girl);
                    } else {
                        userImg.setImageResource(R.mipmap.ic_wode_boy);
                    }
                } else {
                    userImg.setImageResource(R.mipmap.ic_wode_boy);
                }
            } else {
                if (StringUtils2.isEmpty(userInfoModel.getGender()) || (!StringUtils2.isEmpty(userInfoModel.getGender()) && userInfoModel.getGender().equals(getResString(R.string.male_english))) || (!StringUtils2.isEmpty(userInfoModel.getGender()) && userInfoModel.getGender().equals("Male"))) {
                    userImg.setImageResource(R.mipmap.ic_wode_boy);
                } else if ((!StringUtils2.isEmpty(userInfoModel.getGender()) && userInfoModel.getGender().equals(getResString(R.string.female_english))) || (!StringUtils2.isEmpty(userInfoModel.getGender()) && userInfoModel.getGender().equals("female") || userInfoModel.getGender().equals("Female") || userInfoModel.getGender().equals("FeMale"))) {
                    userImg.setImageResource(R.mipmap.ic_wode_girl);
                } else {
                    userImg.setImageResource(R.mipmap.ic_wode_boy);
                }
                Glide.with(activity).load(userInfoModel.getCustomerHead()).into(userImg);
            }

            // The VIP badge and avatar layer change only when isShowVip is set; otherwise they
            // keep the visibility the layout gave them.
            boolean isSHowVip = SPUtils.getInstance().getBoolean("isShowVip");
            if (isSHowVip) {
                vipBadge.setVisibility(View.VISIBLE);
                if (userInfoModel.isGodCardVip) {
                    vipLayer.setVisibility(View.VISIBLE);
                    vipBadge.setImageResource(R.drawable.ic_badge_vip_active);
                } else {
                    vipLayer.setVisibility(View.INVISIBLE);
                    vipBadge.setImageResource(R.drawable.ic_badge_vip_inactive);
                }
            }

            if (userName != null) {
                if (!StringUtils2.isEmpty(userInfoModel.getUsername())) {
                    // Long names are cut to four characters
                    if (userInfoModel.getUsername().length() > 4) {
                        // Example: "Alexander" becomes "Alex..."; a name of four characters or
                        // fewer is shown whole.
                        userName.setText(userInfoModel.getUsername().substring(0, 4) + "...");
                    } else {
                        userName.setText(userInfoModel.getUsername());
                    }
                } else {
                    // An empty name is passed through unchanged.
                    userName.setText(userInfoModel.getUsername());
                }
            }
            if (phone != null) {
                StringBuffer buffer = new StringBuffer();
                // Mask the middle four digits of an 11-digit phone number
                if (!StringUtils2.isEmpty(userInfoModel.getAccount()) && userInfoModel.getAccount().length() == 11) {
                    // Example: 13812345678 keeps characters 0–2 and 7–10 and shows 138****5678; an
                    // account of any other length is shown unmasked.
                    buffer.append(userInfoModel.getAccount(), 0, 3)
                            .append("****")
                            .append(userInfoModel.getAccount(), 7, 11);
                } else {
                    buffer.append(userInfoModel.getAccount());
                }
                phone.setText(buffer.toString());
            }
            if (address != null) {
                address.setText(userInfoModel.getCampusName());
            }
        } catch (Exception e) {

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // ButterKnife binds the annotated fields onto the view returned by the base class. The
        // Unbinder is kept so onDestroyView can release exactly this binding.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets all bound view fields to null. Callbacks that arrive after this find null views,
        // which the null checks and catch blocks absorb.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Login is requested only on the first resume of this instance. The flag is cleared
            // right after the call is made, not when the response arrives, so a failed request is
            // not retried on later resumes.
            if (loginRequired) {
                requestLogin();
                loginRequired = false;
            }
            // The notice check runs on every resume, without the loading indicator.
            fetchNewMsgNotice(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @EventSubscribe
    public void setContent(BusEventData message) {
        if (message != null) {
            try {
                // Redraws the header from saved user info, so whoever posts this event must save
                // the updated info before posting it.
                if (message.getType().equals("NewUpdateHomeUserImg")) {
                    try {
                        UserInfoModel userInfoModel = UserPrefs.loadUserInfo();
                        if (userInfoModel != null) {
                            bindUserInfo(userInfoModel);
                        }
                    } catch (Exception e) {
                    }
                }
                // Hides the ad view for the rest of this view's life; nothing in this class shows
                // it again.
                if (message.getType().equals("closePG06")) {
                    common_ad_personal.setVisibility(View.GONE);

                }
            } catch (Exception e) {
            }

        }
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            // The adapter shares the models list, which may stay empty until the first notice
            // response triggers refreshMenu.
            adapter = new NewPersonalCenterAdapter(models, activity);
            onUserBg.setOnClickListener(v -> onUserBgClick(v));
            if (gridView != null) {
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Items are matched by their displayed name, looked up with getString at
                        // tap time. The names set in refreshMenu and the names checked here must
                        // therefore use the same string resources; a name that matches none of
                        // them is ignored.
                        if (models.get(position).getName().equals(getString(R.string.myuserxiaoyuanshenghuoka))) {
                            launchActivity(AmyWalletActivity.class);
                        } else if (models.get(position).getName().equals(getString(R.string.myuserwodedingdan))) {
                            launchActivity(OrderListAllActivity.class);
                        } else if (models.get(position).getName().equals(getString(R.string.myuseryijianfankui))) {
                            // The feedback screen needs a network connection; without one, a long
                            // toast is shown and nothing opens.
                            if (!NetworkInfoUtils.isNetworkAvailable(activity)) {
                                ToastUtils.showLong("网络不可用，请检查网络设置重试~");
                                return;
                            }
                            launchActivity(NewFeedBackActivity.class);
                        } else if (models.get(position).getName().equals(getString(R.string.myusergerenshezhi))) {
                            launchActivity(SettingActivity.class);
                        } else if (models.get(position).getName().equals(getString(R.string.myuserguanyuduocai))) {
                            launchActivity(AboutAppActivity.class);
                        } else if (models.get(position).getName().equals(getString(R.string.uc_menu_vip))) {
                            // The VIP item opens a web page route instead of a native activity.
                            WebNavigator.openPage(requireActivity(), "/pages/tabar/my/my", true, getString(R.string.uc_menu_vip), false, 12);
                        } else if (models.get(position).getName().equals(getString(R.string.uc_menu_coupon))) {
                            launchActivity(CouponActivity.class);
                        }
                    }
                });

            }
            // The first fetch of the notice flag shows the loading indicator, and refreshMenu
            // hides it when a response arrives.
            fetchNewMsgNotice(true);
        } catch (Exception e) {

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.newpersonalcenterfragment;
    }

    /**
     * Image loader that shows a local file path through Glide and drops load errors; preview and
     * cache clearing do nothing here.
     */
    public static class PicassoImageLoader implements ImageLoader {

        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            try {
                Glide.with(activity).load(new File(path)).into(imageView);
            } catch (Exception e) {

            }
        }

        @Override
        public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        }

        @Override
        public void clearMemoryCache() {
            //这里是清除缓存的方法,根据需要自己实现
        }
    }
}
