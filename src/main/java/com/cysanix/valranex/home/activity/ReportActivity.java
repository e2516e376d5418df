/*
 * Shows a report form with seven report-type toggles and an optional text field of up to 200
 * characters, and sends the report with a PUT request. submitReport joins the selected type labels
 * into one string, builds headers from stored user values and device info, and posts a JSON body.
 * On success, the static callback (if set) gets the list position passed in the intent, and the
 * activity finishes. A global-layout listener watches how much the window's visible area shrinks
 * and animates the root layout's scroll, so the text field stays above the soft keyboard.
 */
package com.cysanix.valranex.home.activity;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PutRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.ItemCloseCallback;
import com.cysanix.valranex.common.utils.utilcode.util.DeviceUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.NetworkInfoUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.config.ApiHelper;



import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 举报
 */

public class ReportActivity extends BaseActivity {
    /**
     * Each of the seven type buttons acts as a toggle through View's selected state. The click is
     * taken by its enclosing LinearLayout (lineardssq and so on), not by the button itself.
     */
    @BindView(R.id.dssq)
    public AppCompatButton dssq;

    @BindView(R.id.xjxc)
    public AppCompatButton xjxc;

    @BindView(R.id.zpgg)
    public AppCompatButton zpgg;

    @BindView(R.id.xxbl)
    public AppCompatButton xxbl;

    @BindView(R.id.zzmg)
    public AppCompatButton zzmg;

    @BindView(R.id.jmpp)
    public AppCompatButton jmpp;

    @BindView(R.id.qtym)
    public AppCompatButton qtym;

    /**
     * The layout that animateScrollTo scrolls and whose visible frame the layout listener
     * measures.
     */
    @BindView(R.id.linear)
    public LinearLayout linear;

    @BindView(R.id.lineardssq)
    public LinearLayout lineardssq;

    @BindView(R.id.linearxjxc)
    public LinearLayout linearxjxc;

    @BindView(R.id.linearzpgg)
    public LinearLayout linearzpgg;

    @BindView(R.id.linearxxbl)
    public LinearLayout linearxxbl;

    @BindView(R.id.linearzzmg)
    public LinearLayout linearzzmg;

    @BindView(R.id.linearjmpp)
    public LinearLayout linearjmpp;

    @BindView(R.id.linearqtym)
    public LinearLayout linearqtym;

    @BindView(R.id.edittextcontent)
    public EditText edittextcontent;

    @BindView(R.id.zishu)
    public TextView zishu;

    @BindView(R.id.recharge_confirm)
    public AppCompatButton rechargeConfirm;

    /**
     * The list position from the intent, or -1 if the extra is missing. It is passed unchanged to
     * callback.onItemClose after a successful submit.
     */
    public int position;

    /**
     * Static, so every instance shares it and it stays set after the activity finishes, until
     * setCallback replaces it. The opener has to set it before starting this screen for the
     * success notification to happen.
     */
    public static ItemCloseCallback callback;

    /**
     * Screen coordinates of edittextcontent. They are measured on the first layout callback,
     * before any scrolling, and reused afterwards.
     */
    public int[] editLocation;

    /**
     * The scroll distance used while the keyboard is shown. It stays 0 until the keyboard first
     * appears, is computed once, and is then reused for every show and hide.
     */
    public int scrollOffset;

    /**
     * Sent as-is in the request body, so it is null if the intent carried no "informationId"
     * extra.
     */
    public String informationId;

    @Override
    public int getLayoutId() {
        return R.layout.reportactivity;
    }

    public static void setCallback(ItemCloseCallback callback) {
        ReportActivity.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field; all later use of those fields depends on this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews(Bundle bundle) {

        setTitleBar(true, true, "举报","" ,0 ,0);
        position = getIntent().getIntExtra("position", -1);
        informationId = getIntent().getStringExtra("informationId");

        bindClickListeners();


        // Called on every layout pass, including when the keyboard appears or disappears. The
        // listener is never removed, so it runs for the life of the layout.
        linear.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 定义Rect保存可视区域尺寸
                        Rect rect = new Rect();
                        // 获取根View当前可视区域尺寸
                        linear.getWindowVisibleDisplayFrame(rect);
                        if (editLocation == null) {
                            editLocation = new int[2];
                            edittextcontent.getLocationOnScreen(editLocation);
                        }
                        // 获取根View的高度
                        int rootViewHeight = linear.getRootView().getHeight();
                        // 判断根View高度和可视区域的高度的差值的变化
                        int offset = rootViewHeight - rect.bottom;
                        //计算滚动偏移量
                        if (scrollOffset == 0 && offset > 120) {
                            // Example: field top at 900, height 300, root height 2000, offset 800,
                            // so the visible bottom is 1200. The result is 900 + 300 - 1200 + 200
                            // = 200. After scrolling 200, the field's bottom sits at 1000, 200 px
                            // above the keyboard.
                            scrollOffset = editLocation[1] + edittextcontent.getHeight() -
                                    (rootViewHeight - offset) + 200;
                        }
                        // Differences of 120 or less are treated as no keyboard, so small gaps do
                        // not trigger a scroll.
                        if (offset > 120) {
                            // The check stops the animation from restarting when a layout pass
                            // happens while the layout is already at the target scroll.
                            if (linear.getScrollY() != scrollOffset) {
                                animateScrollTo(0, scrollOffset);
                            }
                        } else {
                            if (linear.getScrollY() != 0) {
                                // The animation always starts from scrollOffset, whatever the
                                // current scrollY is.
                                animateScrollTo(scrollOffset, 0);
                            }
                        }
                    }
                });


        edittextcontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the "n/200" counter. For example, pasting text that makes 205 characters
                // trims it, cuts it to 200 and sets it again. That setText calls onTextChanged
                // once more with 200 characters, which takes the first branch. If trimming alone
                // brings the text under 200, the repeat call shows the real shorter count.
                if (s.toString().length() <= 200){
                    zishu.setText(s.toString().length() + "/200");
                }else {
                    zishu.setText("200/200");
                    String trimmed = s.toString().trim();
                    edittextcontent.setText(trimmed.substring(0, Math.min(trimmed.length(), 200)));
                    // setText moves the cursor to the start, so it is put back at the end.
                    edittextcontent.setSelection(edittextcontent.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Each row toggles its own button independently, so any combination of types can be selected.
     * Submit has a separate handler.
     */
    public final void bindClickListeners() {
        // 绑定监听器
        rechargeConfirm.setOnClickListener(this::onSubmitClick);
        lineardssq.setOnClickListener(this::onVulgarClick);
        linearxjxc.setOnClickListener(this::onFakePropagandaClick);
        linearzpgg.setOnClickListener(this::onFraudAdClick);
        linearxxbl.setOnClickListener(this::onBloodViolenceClick);
        linearzzmg.setOnClickListener(this::onPoliticalClick);
        linearjmpp.setOnClickListener(this::onFakeBrandClick);
        linearqtym.setOnClickListener(this::onOtherReasonClick);
    }

    // ========== 点击事件处理方法 ==========

    private void onVulgarClick(View v) {
        // The click is dropped whenever ClickUtils.canClick() returns false; every handler below
        // uses the same guard.
        if (!ClickUtils.canClick()) return;
        // The button's selected state is the only record of this choice, and submitReport reads it
        // back.
        dssq.setSelected(!dssq.isSelected());
    }

    private void onFakePropagandaClick(View v) {
        if (!ClickUtils.canClick()) return;
        xjxc.setSelected(!xjxc.isSelected());
    }

    private void onFraudAdClick(View v) {
        if (!ClickUtils.canClick()) return;
        zpgg.setSelected(!zpgg.isSelected());
    }

    private void onBloodViolenceClick(View v) {
        if (!ClickUtils.canClick()) return;
        xxbl.setSelected(!xxbl.isSelected());
    }

    private void onPoliticalClick(View v) {
        if (!ClickUtils.canClick()) return;
        zzmg.setSelected(!zzmg.isSelected());
    }

    private void onFakeBrandClick(View v) {
        if (!ClickUtils.canClick()) return;
        jmpp.setSelected(!jmpp.isSelected());
    }

    private void onOtherReasonClick(View v) {
        if (!ClickUtils.canClick()) return;
        qtym.setSelected(!qtym.isSelected());
    }

    private void onSubmitClick(View v) {
        if (!ClickUtils.canClick()) return;
        submitReport();
    }

    public final void submitReport() {
        // Labels are appended in a fixed order, each followed by a comma, so the "type" value
        // always ends with a comma. For example, selecting the first and last types gives
        // "label1,label7,".
        StringBuffer selectedTypes = new StringBuffer();
        boolean hasSelected = false;

        if (dssq.isSelected()) {
            selectedTypes.append("低俗色情,");
            hasSelected = true;
        }
        if (xjxc.isSelected()) {
            selectedTypes.append("虚假宣传,");
            hasSelected = true;
        }
        if (zpgg.isSelected()) {
            selectedTypes.append("诈骗广告,");
            hasSelected = true;
        }
        if (xxbl.isSelected()) {
            selectedTypes.append("血腥暴力,");
            hasSelected = true;
        }
        if (zzmg.isSelected()) {
            selectedTypes.append("政治敏感,");
            hasSelected = true;
        }
        if (jmpp.isSelected()) {
            selectedTypes.append("假冒品牌,");
            hasSelected = true;
        }
        if (qtym.isSelected()) {
            selectedTypes.append("其他原因,");
            hasSelected = true;
        }

        // With nothing selected the user sees a toast and no request is sent.
        if (!hasSelected) {
            showToast("请选择举报类型！");
            return;
        }

        // 校验"其他原因"内容
        if (qtym.isSelected()) {
            String content = edittextcontent.getText().toString().trim();
            if (StringUtils2.isEmpty(content)) {
                showToast("请输入举报内容");
                return;
            }
            // The counter normally keeps the text to 200 characters; this check covers the trimmed
            // text as submitted.
            if (content.length() > 200) {
                showToast("举报内容不能超过200个字");
                return;
            }
        }

        // Paired with hideLoading in onFinish, so the loading state is cleared on both success and
        // error.
        showLoading();

        // User name, account and token are read from SPUtils storage and go into the headers and
        // body below.
        String name = SPUtils.getInstance().getString("user_name");
        String account = SPUtils.getInstance().getString("user_account");
        String token = SPUtils.getInstance().getString("user_token");

        HttpHeaders headers = new HttpHeaders();
        headers.put("token", token);
        headers.put("key", "test");
        headers.put("reqSource", "app");
        headers.put("Content-Type", "application/json");
        headers.put("areaId", SPUtils.getInstance().getString("user_campus_id"));

        String userAccount = SPUtils.getInstance().getString("user_account");
        if (StringUtils2.isEmpty(userAccount)) {
            headers.put("phone", "");
        } else {
            if (userAccount.length() == 11) {
                headers.put("phone", new StringBuffer().append(userAccount, 0, 4).append("****").append(userAccount, 8, 11).toString());
            } else {
                headers.put("phone", userAccount);
            }
        }
        headers.put("phone", SPUtils.getInstance().getString("user_account"));
        headers.put("uuid", ClickUtils.getUuid());
        headers.put("sourceType", "Android");
        headers.put("appVersion", "4.3.122");
        headers.put("systemVersion", "" + DeviceUtils.getSDKVersion());
        headers.put("deviceInfo", "" + DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
        headers.put("networkInfo", NetworkInfoUtils.getNetworkType(this) + NetworkInfoUtils.getNetworkName(this));

        // The body carries the stored user fields, informationId, the joined type string and the
        // trimmed text.
        JSONObject object = new JSONObject();
        try {
            object.put("platformCode", BaseApplication.deviceCode);
            object.put("name", name);
            object.put("cellphone", account);
            object.put("informationId", informationId);
            object.put("type", selectedTypes.toString());
            object.put("content", edittextcontent.getText().toString().trim());
        } catch (Exception e) {
        }

        ((PutRequest) ((PutRequest) ((PutRequest) ((PutRequest) OkGo.put("https://advert-service-api.example/tipOff/forTipOffInfo")
                .tag(this)
                .headers(headers))
                .headers(ApiHelper.getCommonHeaders()))
                .upRequestBody(RequestBody.create(MediaType.parse("data"), object.toString())))
                .params("data", object.toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // On error the screen stays open with its selections intact, so the user
                        // can submit again.
                        super.onError(response);
                        ApiHelper.showErrorMessage(mActivity, getString(R.string.app_http_error_txt));
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tells the opener which list position was reported, but only if a
                        // callback was registered.
                        if (callback != null) {
                            callback.onItemClose(position);
                        }
                        // The activity closes only after a successful response.
                        finish();
                    }
                    @Override
                    public void onFinish() {
                        // onFinish runs after either onSuccess or onError, which makes it the one
                        // place to clear the loading state.
                        super.onFinish();
                        hideLoading();
                    }
                });
    }

    /**
     * 滚动动画
     */
    public final void animateScrollTo(int from, int to) {
        // Animates an int from from to to over 250 ms and sets the layout's scroll on every frame.
        ValueAnimator va = ValueAnimator.ofInt(from, to);
        va.setDuration(250);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Scrolls vertically only; x is always 0.
                linear.scrollTo(0, (int) animation.getAnimatedValue());
            }
        });
        va.start();
    }
}
