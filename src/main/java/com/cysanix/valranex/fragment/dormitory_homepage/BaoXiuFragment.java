/*
 * Lets a resident submit a dormitory repair request for the building whose id arrives in the
 * fragment arguments. When the view is created, onCreateView wires the submit button and starts a
 * residency check through GetBuildingInfo.dormitoryCheckBuilding, and the answer lands
 * asynchronously in isMybuilding. A click submits only when that answer is "1", so clicks before
 * it arrives are refused. gotoSubmitRepair rejects blank text, sends the content through
 * DomitoryMethodOnFive.applyMaintenanceToDomitory and turns each numeric result code into a toast.
 */
package com.cysanix.valranex.fragment.dormitory_homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.showbuildinginfo.GetBuildingInfo;
import com.cysanix.valranex.aczallgetinfobynet.DomitoryMethodOnFive;
import com.cysanix.valranex.common.base.BaseApplication;

/**
 * 宿舍报修提交
 */
public class BaoXiuFragment extends Fragment {
    private String buildingid;
    EditText mEtcontent;
    Button mBtnGoto;
    /**
     * Residency answer from the building check; null until the callback runs, and compared against
     * "1" by the click listener.
     */
    String isMybuilding;

    public BaoXiuFragment() {
    }

    /**
     * The id also goes into the arguments bundle because the framework re-creates fragments with
     * the empty constructor and restores only the arguments.
     */
    public BaoXiuFragment(String buildingid) {
        this.buildingid = buildingid;
        Bundle args = new Bundle();
        args.putString("buildingid", buildingid);
        setArguments(args);
    }


    private void initView(View view) {
        mEtcontent = (EditText) view.findViewById(R.id.domitory_suggestion_content);
        mBtnGoto = (Button) view.findViewById(R.id.domitory_baoxiu_goto);
        mBtnGoto.setOnClickListener(listener);
    }

    /**
     * 检查是否入住该楼栋
     */
    public void checkIsinThisBuiling(String building, String roomno) {
        // The room number passed from onCreateView is null, so only the building is checked.
        GetBuildingInfo.dormitoryCheckBuilding(getActivity(), building, roomno, new GetBuildingInfo.IcheckBuildingCallback() {
            @Override
            public void callback(String result) {
                try {
                    isMybuilding = result;
                    // Re-enabling here matters because a refused click turns the button off, and
                    // this callback is the only place that turns it back on.
                    mBtnGoto.setClickable(true);
                } catch (Exception e) {
                }
            }
        });
    }

    public void gotoSubmitRepair() {
        // Trimming makes whitespace-only input count as empty, so "   " is rejected before any
        // request is sent.
        String repairContent = mEtcontent.getText().toString().trim();
        if (TextUtils.isEmpty(repairContent)) {
            Toast.makeText(BaseApplication.getApplication(), "亲你还没有输入内容~~", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the trimmed text and the application context go into the request; the building id
        // is not passed.
        DomitoryMethodOnFive.applyMaintenanceToDomitory(BaseApplication.getApplication(), repairContent, new DomitoryMethodOnFive.IroomSingSuccess() {
            @Override
            public void onSingInSuccess(String code) {
                // Code 1 also clears the input so the same text is not resent; codes other than 1
                // to 5 show no message.
                switch (Integer.valueOf(code)) {
                    case 1:
                        Toast.makeText(BaseApplication.getApplication(), "提交成功，请等待维修！", Toast.LENGTH_LONG).show();
                        mEtcontent.setText(null);
                        break;
                    case 2: //失败
                        Toast.makeText(BaseApplication.getApplication(), "提交失败，服务器忙！", Toast.LENGTH_LONG).show();
                        break;
                    case 3:
                        Toast.makeText(BaseApplication.getApplication(), "亲你的宿舍等待报修数量过多，请处理后再进行保修！", Toast.LENGTH_LONG).show();
                        break;
                    case 4: //失败
                        Toast.makeText(BaseApplication.getApplication(), "提交失败，请检查是否填写内容，稍后再提交！", Toast.LENGTH_LONG).show();
                        break;
                    case 5:
                        Toast.makeText(BaseApplication.getApplication(), "提交失败，你的用户在其他地方登录了！", Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onSingInFaile(String code) {
                // Only failure code 7 is reported; any other failure code passes silently.
                switch (Integer.valueOf(code)) {
                    case 7:
                        Toast.makeText(BaseApplication.getApplication(), "提交失败，请检查你的网络！", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });

    }

    /**
     * 监听事件的集合
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.domitory_baoxiu_goto:
                    // Only the exact string "1" allows a submission; null, empty or any other
                    // value refuses. After a refusal the button stops taking clicks until the
                    // residency check answers.
                    if (!TextUtils.isEmpty(isMybuilding) && isMybuilding.equals("1")) {
                        mBtnGoto.setClickable(true);
                        gotoSubmitRepair();
                    } else {
                        Toast.makeText(getActivity(), "亲你还没有入住该楼栋，不能进行保修！", Toast.LENGTH_LONG).show();
                        mBtnGoto.setClickable(false);
                    }
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.domitory_baoxiufragment_, container, false);
        // This overwrites the constructor value; after re-creation, the arguments are the only
        // source of the id.
        buildingid = getArguments().getString("buildingid");
        initView(layout);
        // The check runs on every view creation, so a re-created view asks again and starts with a
        // stale or null answer until the callback arrives.
        checkIsinThisBuiling(buildingid, null);
        return layout;
    }

}
