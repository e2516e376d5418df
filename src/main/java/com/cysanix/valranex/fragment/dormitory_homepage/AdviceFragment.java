/*
 * Lets a resident send a suggestion about a building. Once the view exists, it reads the building
 * id from its arguments and asks GetBuildingInfo.dormitoryCheckBuilding whether the user lives
 * there. The callback stores that answer and enables the button. A click submits only when the
 * answer is "1". The submit then checks the id and the text, calls
 * DomitoryMethodOnFive.dormitorySuggestToSchool, and turns the numeric result codes into toasts.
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
import com.cysanix.valranex.activity.showbuildinginfo.GetBuildingInfo.IcheckBuildingCallback;
import com.cysanix.valranex.aczallgetinfobynet.DomitoryMethodOnFive;
import com.cysanix.valranex.aczallgetinfobynet.DomitoryMethodOnFive.IroomSingSuccess;
import com.cysanix.valranex.common.base.BaseApplication;

public class AdviceFragment extends Fragment {
	EditText mEtContent;
	Button mBtnGotoAdvice;
	private String buildingid;
	String isMybuilding;
	public AdviceFragment() {
	}
	/**
	 * The id also goes into the arguments bundle, so it survives when the system recreates the
	 * fragment through the empty constructor. onCreateView reads it from there.
	 */
	public AdviceFragment(String buildingid) {
		this.buildingid=buildingid;
		Bundle args = new Bundle();
		args.putString("buildingid", buildingid);
		setArguments(args);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_adviceschool, container, false);
		// Without arguments, as after the empty constructor with no later setArguments,
		// getArguments is null and this throws.
		buildingid = getArguments().getString("buildingid");
		initView(rootView);
		// No news id is passed, so newsid is null.
		checkIsinThisBuiling(buildingid,null);
		return rootView;
	}

	private void initView(View rootView) {
		mEtContent = (EditText) rootView.findViewById(R.id.adviceescho_et_content);
		mBtnGotoAdvice =  (Button) rootView.findViewById(R.id.adviceescho_bt_gotoadvice);
		mBtnGotoAdvice.setOnClickListener(mlistener);
	}
	private View.OnClickListener mlistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.adviceescho_bt_gotoadvice:
				// Only "1" counts as living in this building. After setClickable(false) the button
				// gets no more clicks until the residency check answers.
				if (!TextUtils.isEmpty(isMybuilding)&&isMybuilding.equals("1")) {
					mBtnGotoAdvice.setClickable(true);
					gotoAdviceToschoole();
				}
				else {
					Toast.makeText(getActivity(), "亲你还没有入住该楼栋，不能提交建议！", Toast.LENGTH_LONG).show();
					mBtnGotoAdvice.setClickable(false);
				}
			break;

			default:
				break;
			}
		}
	};
	//查看该楼栋是否在我居住的楼栋
	public void checkIsinThisBuiling(String buildingid,String newsid){
		GetBuildingInfo.dormitoryCheckBuilding(getActivity(), buildingid,newsid, new IcheckBuildingCallback() {
			
			@Override
			public void callback(String isMyBuiling) {
				try {
					// Until this answer arrives isMybuilding is null. A click before then shows
					// the not-resident toast and disables the button.
					isMybuilding = isMyBuiling;
					mBtnGotoAdvice.setClickable(true);
				} catch (Exception e) {
					
				}
			}
		});
	}
	//提交建议给学校
	public void gotoAdviceToschoole(){
		
		// An empty id only shows a toast and nothing is sent.
		if (TextUtils.isEmpty(buildingid)) {
			Toast.makeText(BaseApplication.getApplication(), "楼栋信息有误，请重新进入该页面，再进行提交！", Toast.LENGTH_LONG).show();
		}else {
			// Trimmed, so text made only of spaces counts as empty.
			String content = mEtContent.getText().toString().trim();
			if (TextUtils.isEmpty(content))
				Toast.makeText(BaseApplication.getApplication(), "请书写你的建议后，再提交！", Toast.LENGTH_LONG).show();
			else {
				DomitoryMethodOnFive.dormitorySuggestToSchool(BaseApplication.getApplication()
						, buildingid, content, new IroomSingSuccess() {
							
							@Override
							public void onSingInSuccess(String success) {
								// A non-numeric result throws NumberFormatException. Codes outside
								// 1 to 5 are ignored. Only code 1 clears the input.
								switch (Integer.valueOf(success)) {
								case 1:
									Toast.makeText(BaseApplication.getApplication(), "提交成功，感谢你的宝贵意见！", Toast.LENGTH_LONG).show();
									mEtContent.setText(null);
									break;
								case 2:
									Toast.makeText(BaseApplication.getApplication(), "提交失败，服务器忙！", Toast.LENGTH_LONG).show();
									break;
								case 3:
									Toast.makeText(BaseApplication.getApplication(), "亲感谢你的积极参与，当天的提交数目已经达到最多，请改天再参与！", Toast.LENGTH_LONG).show();
									break;
								case 4:
									Toast.makeText(BaseApplication.getApplication(), "提交失败，请稍后再试！", Toast.LENGTH_LONG).show();
									break;
								case 5:
									Toast.makeText(BaseApplication.getApplication(), "提交失败，你的用户在其他地方登录了！", Toast.LENGTH_LONG).show();
									break;	
								default:
									break;
								}
							}
							
							@Override
							public void onSingInFaile(String error) {
								// Code 6 clears the text without a toast, and code 7 reports a
								// network problem. Other codes do nothing.
								switch (Integer.valueOf(error)) {
								case 6:
									mEtContent.setText(null);
									break;
								case 7:
									Toast.makeText(BaseApplication.getApplication(), "提交失败，请检查你的网路！", Toast.LENGTH_LONG).show();
									break;
								default:
									break;
								}
							}
						});
			}
		}
}
}
