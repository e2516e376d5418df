/*
 * Asks a third-party sign-in user to choose between two paths and forwards the third-party
 * identifier and auth type to the next screen. Yes opens LoginBindPhoneNumberActivity and no opens
 * RegisterActivity. Either way this screen finishes, so back navigation skips it.
 */
package com.cysanix.valranex.home.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.h5web.utils.SignUtils;

public class LoginIsAccountActivity extends BaseActivity {

    @BindView(R.id.LinearBack)
    public LinearLayout LinearBack;
    @BindView(R.id.icon_yes)
    public ImageView iconYes;
    @BindView(R.id.yesCheck)
    public LinearLayout yesCheck;
    @BindView(R.id.icon_no)
    public ImageView iconNo;
    @BindView(R.id.noCheck)
    public LinearLayout noCheck;

    /**
     * Copied from the incoming extras and passed on unchanged under the same keys, which the next
     * screens read back.
     */
    public String thirdAuthType;
    public String thirdUuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The window transitions and the scene transition in onYesClick need API level 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initContent(Bundle savedInstanceState) {


        try {
            SignUtils.initStatusBar(this);
            getWindow().setEnterTransition(new Fade());
            getWindow().setExitTransition(new Fade());
            initTitleBar(false, false, "", "", 0, 0);
            thirdAuthType = getIntent().getStringExtra("thridAuthType");
            thirdUuid = getIntent().getStringExtra("thridUUId");
            LinearBack.setOnClickListener(this::onBackClick);
            yesCheck.setOnClickListener(this::onYesClick);
            noCheck.setOnClickListener(this::onNoClick);
        } catch (Exception ignored) {

        }


    }


    private void onBackClick(View v) {
        finish();
    }

    private void onYesClick(View v) {
        try {
            // Swapping the icons marks the chosen option, even though the screen finishes right
            // after.
            iconYes.setImageResource(R.mipmap.pc_sel_icon);
            iconNo.setImageResource(R.mipmap.pc_nor_icon);

            Intent intent = new Intent(context, LoginBindPhoneNumberActivity.class);
            intent.putExtra("thridUUId", thirdUuid);
            intent.putExtra("thridAuthType", thirdAuthType);
            // The scene transition bundle lets the Fade transitions set in initContent play
            // between the two windows.
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            finish();
        } catch (Exception ignored) {

        }

    }

    private void onNoClick(View v) {
        try {
            // Unlike the yes path, this one goes through openActivity with a Bundle and no scene
            // transition.
            iconNo.setImageResource(R.mipmap.pc_sel_icon);
            iconYes.setImageResource(R.mipmap.pc_nor_icon);

            Bundle bundle = new Bundle();
            bundle.putString("thridUUId", thirdUuid);
            bundle.putString("thridAuthType", thirdAuthType);
            openActivity(bundle, RegisterActivity.class);
            finish();
        } catch (Exception ignored) {

        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.loginisaccountactivity;
    }


}
