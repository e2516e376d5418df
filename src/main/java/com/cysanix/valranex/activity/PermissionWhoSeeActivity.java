/*
 * Lets the user pick one of three visibility levels and returns the choice to the caller. The
 * choice lives in the static mNumber_of_permission, so it carries over between launches. onCreate
 * seeds it from the "privacyData" int extra when that is positive, records the entry value, and
 * checks the matching radio button before attaching the group listener. The group listener updates
 * the static on each selection. The confirm view returns the choice, and the cancel view restores
 * the entry value before closing.
 */
package com.cysanix.valranex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;

public class PermissionWhoSeeActivity extends BaseActivity {

    private TextView mTvSure;
    private RadioButton radiobtn_1,radiobtn_2,radiobtn_3;
    private RadioGroup radioGroup;
    private TextView activity_pws_cancel;
    /** 记录哪个
     * 1.代表所有人可见
     * 2.好友可见
     * 3.自己可见
     * */
    public static int mNumber_of_permission=1;
    /**
     * Set after any incoming extra is applied, so cancelling returns to the value this screen
     * opened with, not the one from the extra's absence.
     */
    private int mEntryPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_whosee);
        initView();
        bindListener();
        // A missing or non-positive extra keeps the value left by the previous launch, or 1 on
        // first use.
        if (getIntent().getIntExtra("privacyData", 0)>0) {
            mNumber_of_permission=getIntent().getIntExtra("privacyData", 1);
        }
        mEntryPermission=mNumber_of_permission;

        // The button is checked before the listener is set, so this initial selection does not
        // pass through onCheckedChanged.
        selectOnradiobutton();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radiobtn_1:
                        mNumber_of_permission=1;
                        break;
                    case R.id.radiobtn_2:
                        mNumber_of_permission=2;
                        break;
                    case R.id.radiobtn_3:
                        mNumber_of_permission=3;
                        break;
                }
            }
        });
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.activity_pws_sure:
                    Intent intent = getIntent();
                    // The choice goes back as a String extra under "privacyData", with result code
                    // 21, on the intent that started this screen.
                    intent.putExtra("privacyData", String.valueOf(mNumber_of_permission));
                    setResult(21, intent);
                    finish();
                    break;
                case R.id.activity_pws_cancel:
                    // Cancel restores the value held on entry.
                    mNumber_of_permission=mEntryPermission;
                    finish();
                    break;
            }
        }
    };
    private void bindListener() {

        mTvSure.setOnClickListener(mListener);
        // The radio buttons match no case in mListener, so their clicks change nothing here; the
        // group listener records the selection instead.
        radiobtn_1.setOnClickListener(mListener);
        radiobtn_2.setOnClickListener(mListener);
        radiobtn_3.setOnClickListener(mListener);
        activity_pws_cancel.setOnClickListener(mListener);
    }

    private void initView(){
        mTvSure= (TextView) findViewById(R.id.activity_pws_sure);
        radiobtn_1= (RadioButton) findViewById(R.id.radiobtn_1);
        radiobtn_2= (RadioButton) findViewById(R.id.radiobtn_2);
        radiobtn_3= (RadioButton) findViewById(R.id.radiobtn_3);
        radioGroup= (RadioGroup) findViewById(R.id.radiogroup_pws);
        activity_pws_cancel= (TextView) findViewById(R.id.activity_pws_cancel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_permission_who_see, menu);
        return true;
    }

    public void selectOnradiobutton() {
        // A value outside 1 to 3 checks none of the buttons.
        switch (mNumber_of_permission) {
            case 1:
                radiobtn_1.setChecked(true);
                break;
            case 2:
                radiobtn_2.setChecked(true);
                break;
            case 3:
                radiobtn_3.setChecked(true);
                break;
        }
    }
}
