/*
 * Personal-center tab screen: it inflates its layout, looks up its rows and text views, and routes
 * every tap through one shared click listener that opens another activity, shows a toast or starts
 * a dorm sign-in. Several rows first pass a JudgeUserAuthenticationInfo check. The user's profile
 * is fetched by a POST request each time the view is created and on every resume. The JSON reply
 * is parsed with Gson into mPersonInfo and shown as name, profile text and avatar. initView must
 * run before bindListener and before any reply arrives, because both use the view fields it fills.
 */
package com.cysanix.valranex.fragment.mainactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.android.volley.VolleyError;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.CheckAndRevisePersonalInfoActivity;
import com.cysanix.valranex.activity.MapAndListActivity;
import com.cysanix.valranex.activity.PersonalStatusActivity;
import com.cysanix.valranex.activity.SchoolReportActivity;
import com.cysanix.valranex.activity.SchoolShopCityActivity;
import com.cysanix.valranex.activity.SelfServiceCenterActivity;
import com.cysanix.valranex.activity.SettingActivity;
import com.cysanix.valranex.activity.TeachRencentLyActivity;
import com.cysanix.valranex.activity.showbuildinginfo.BedRoomInfoActivity;
import com.cysanix.valranex.aczallgetinfobynet.DomitoryMethodOnFive;
import com.cysanix.valranex.aczallgetinfobynet.PersonUserInfoManager;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.personinfo.PersonInfoBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.help.utils.JudgeUserAuthenticationInfo;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.tengsen.zxing.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MainFragmentFive extends Fragment {
    private  RelativeLayout check_personal_info;
    private  BitmapUtils bitmap_utils;
    private  TextView mTvName;
    private  TextView mTvPersonprofile;
    private  CircleImageView mHeadimg;
    private  LinearLayout mWordNumbers;
    private  LinearLayout mPhotoBumbers;
    //设置
    private  LinearLayout setting;
    private  LinearLayout setting_person_qd;//个人中心（签到）
    private  LinearLayout search_friend;//查找好友的布局
    private  LinearLayout personal_3dmap,personal_jiaowu,setting_and_bedroom;
    //报修吧，跳蚤街,手机校园
    private  LinearLayout mSchoolShopLyBtn,mSchoolBxLyBtn,mSchoolHelpByself;
     /**
      * Starts as an empty bean made in initView. Each successful reply replaces it with the object
      * Gson parsed, which can be null, so readers check for null first.
      */
     PersonInfoBean mPersonInfo;
    /**
     * Shared by all twelve views bound in bindListener. It chooses its action by v.getId(), so a
     * newly bound view needs a matching case here, or taps on it do nothing.
     */
    private  View.OnClickListener mListener=new   View.OnClickListener(){

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.setting_and_bedroom:
                    // The dorm screen opens only when the authentication check returns true and
                    // the cached global user bean holds a dormitory id, which is passed as
                    // "room_id". Without an id, a toast is shown and nothing opens.
                    if(new JudgeUserAuthenticationInfo(getActivity()).judgeSDAutheninfo()){
                        Intent   intent=new Intent(getActivity(),BedRoomInfoActivity.class);
                        if(BaseApplication.baseInfoOfUserBean.getDormitoryinfoid()!=null){
                            intent.putExtra("room_id",BaseApplication.baseInfoOfUserBean.getDormitoryinfoid());
                            startActivity(intent);
                        }else{
                        Toast.makeText(getActivity(),"未获取到寝室信息",Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                case R.id.setting:
                    Intent intent_setting=new Intent(getActivity(),SettingActivity.class);
                    startActivity(intent_setting);
                    break;
                case R.id.check_personal_info:
                    Intent intent_two=new Intent(getActivity(),CheckAndRevisePersonalInfoActivity.class);
                    startActivity(intent_two);
                    break;
                case R.id.layout_wordnumber:
                    Intent intent_wordnumber=new Intent(getActivity(),PersonalStatusActivity.class);
                    startActivity(intent_wordnumber);
                    break;
                case R.id.layout_photo_number:
                    // The photo-count row only shows a toast; it opens no screen.
                    Toast.makeText(getActivity(),"敬请期待...",Toast.LENGTH_SHORT).show();
                    break;
                case  R.id.personal_jiaowu:
                    // Uses the same authentication gate as the dorm and map rows, then passes the
                    // fixed extra "teachtype".
                    if(new JudgeUserAuthenticationInfo(getActivity()).judgeSDAutheninfo()) {
                        Intent intent_jiaowu=new Intent(getActivity(),TeachRencentLyActivity.class);
                        intent_jiaowu.putExtra("teachtype","41");
                        getActivity().startActivity(intent_jiaowu);
                    }
                    break;
                case  R.id.personal_map:
                    if(new JudgeUserAuthenticationInfo(getActivity()).judgeSDAutheninfo()) {
                        Intent intent_map = new Intent(getActivity(), MapAndListActivity.class);
                        startActivity(intent_map);
                    }
                    break;
                case  R.id.search_friend:
                    // 跳转到扫描二维码界面
                    startActivity(new Intent(getActivity(), CaptureActivity.class));

                    break;
                case  R.id.school_bx_btn:
                    Intent bx_intent=new Intent(getActivity(), SchoolReportActivity.class);
                    startActivity(bx_intent);
                    break;
                case  R.id.school_shop_btn:
                    Intent shop_intent=new Intent(getActivity(), SchoolShopCityActivity.class);
                    startActivity(shop_intent);
                    break;
                case  R.id.school_help:
                    Intent school_help_intent=new Intent(getActivity(), SelfServiceCenterActivity.class);
                    // The self-service center receives the extra "turntype" with value "center".
                    school_help_intent.putExtra("turntype","center");
                    startActivity(school_help_intent);
                    break;
                case  R.id.setting_person_qd:
                   // Starts the sign-in with the application context. The result comes back later
                   // through isinginMethod, not through a return value.
                   DomitoryMethodOnFive.roomSignIn(BaseApplication.getApplication(),isinginMethod);
                       break;
            }
        }
    };
    /**
     * Turns the numeric code string sent by roomSignIn into a toast. Integer.valueOf throws
     * NumberFormatException on a non-numeric string. Codes 1 to 7 each have a message on the
     * success path, and any other code shows nothing. Toasts use the application instance, so they
     * do not depend on this fragment still being attached.
     */
    DomitoryMethodOnFive.IroomSingSuccess isinginMethod = new DomitoryMethodOnFive.IroomSingSuccess() {
        @Override
        public void onSingInSuccess(String msg) {
            switch (Integer.valueOf(msg)){
                case 1:
                    Toast.makeText(BaseApplication.getInstance(), "签到成功^_^", Toast.LENGTH_SHORT).show();
                    break;
                case  2:
                    Toast.makeText(BaseApplication.getInstance(),"签到失败>_<",Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    Toast.makeText(BaseApplication.getInstance(),"今天已签到^_^,明日再来^_^",Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    Toast.makeText(BaseApplication.getInstance(),"你还没有入住寝室，不能进行签到!",Toast.LENGTH_LONG).show();
                    break;
                case 5:
                    Toast.makeText(BaseApplication.getInstance(),"签到失败，你的账号已经在其他地方登录！",Toast.LENGTH_LONG).show();
                    break;
                case 6:
                    Toast.makeText(BaseApplication.getInstance(),"还没到签到时间，请稍后重试！",Toast.LENGTH_LONG).show();
                    break;
                case 7:
                    Toast.makeText(BaseApplication.getInstance(),"很抱歉,签到时间已经过了！",Toast.LENGTH_LONG).show();

            }
        }

        @Override
        public void onSingInFaile(String msg) {
            switch (Integer.valueOf(msg)){
                case 8:
                    Toast.makeText(BaseApplication.getInstance(),"签到失败，请检查你的网络是否连接！",Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };


    /**
     * Must run after initView, or every field here is still null. All twelve clickable views get
     * mListener, and only the first seven are also made focusable.
     */
    private  void  bindListener(){
        mPhotoBumbers.setOnClickListener(mListener);
        mWordNumbers.setOnClickListener(mListener);
        check_personal_info.setOnClickListener(mListener);
        setting.setOnClickListener(mListener);
        personal_3dmap.setOnClickListener(mListener);
        personal_jiaowu.setOnClickListener(mListener);
        setting_and_bedroom.setOnClickListener(mListener);
        mPhotoBumbers.setFocusable(true);
        mWordNumbers.setFocusable(true);
        check_personal_info.setFocusable(true);
        setting.setFocusable(true);
        personal_3dmap.setFocusable(true);
        personal_jiaowu.setFocusable(true);
        setting_and_bedroom.setFocusable(true);
        setting_person_qd.setOnClickListener(mListener);
        search_friend.setOnClickListener(mListener);
        mSchoolBxLyBtn.setOnClickListener(mListener);
        mSchoolHelpByself.setOnClickListener(mListener);
        mSchoolShopLyBtn.setOnClickListener(mListener);
    }

    /**
     * The casts must match the widget types in the personalcenter_two layout. BitmapUtils is
     * created here and is later used to load the avatar.
     */
    private  void  initView(View view){
        bitmap_utils = new BitmapUtils(getActivity());
        mTvName= (TextView) view.findViewById(R.id.tv_personal_name);
        mTvPersonprofile= (TextView) view.findViewById(R.id.tv_personal_slogon);
         mHeadimg= (CircleImageView) view.findViewById(R.id.circleimg_person_headimg);
        mWordNumbers= (LinearLayout) view.findViewById(R.id.layout_wordnumber);
        mPhotoBumbers= (LinearLayout) view.findViewById(R.id.layout_photo_number);
        check_personal_info= (RelativeLayout) view.findViewById(R.id.check_personal_info);
        setting= (LinearLayout) view.findViewById(R.id.setting);
        personal_3dmap= (LinearLayout) view.findViewById(R.id.personal_map);
        personal_jiaowu= (LinearLayout) view.findViewById(R.id.personal_jiaowu);
        setting_and_bedroom= (LinearLayout) view.findViewById(R.id.setting_and_bedroom);
        //个人中心
        setting_person_qd= (LinearLayout) view.findViewById(R.id.setting_person_qd);//签到
        search_friend= (LinearLayout) view.findViewById(R.id.search_friend);//查找朋友
        mSchoolBxLyBtn=(LinearLayout) view.findViewById(R.id.school_bx_btn);
        mSchoolShopLyBtn=(LinearLayout) view.findViewById(R.id.school_shop_btn);
        mSchoolHelpByself=(LinearLayout) view.findViewById(R.id.school_help);

        mPersonInfo=new PersonInfoBean();
    }


    /**
     * 获取个人信息
     */
    public void GetPersonInfo() {
        // The logged-in phone number is sent under "name" and the cached token under the key
        // BaseApplication.VOLLY_TOKEN.
        Map<String, String> mParams;
        mParams = new HashMap<String, String>();
        mParams.put("name", BaseApplication.getLoginedPhone(getActivity()));//获取登陆的用户的电话号码
        mParams.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(getActivity()));
        // Posts to URL_USER + "getUserInfo" with the tag "getUserInfo". Results arrive in the
        // overridden onSuccess and onError below.
        VolleyHttpRequest.requestPost(getActivity(), CampusConfig.URL_USER + "getUserInfo", "getUserInfo", mParams, new VolleyListenerInterface(getActivity(), VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener, true) {
            @Override
            public void onSuccess(String result) {
                Log.i("app","个人主页的加载页面"+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // Only a user_status of "1" is handled. getString throws JSONException when a
                    // key is missing, and that exception is caught and printed below, so the view
                    // keeps its previous contents.
                    if(jsonObject.getString("user_status").equals("1")){//请求成功
                        if(jsonObject.getString("user_info")!=null){
                            //取出jsonobject的值，并生成实体类
                            Gson gson=new Gson();
                            // Replaces the whole previous bean, then notifyUserInfo redraws the
                            // header from it.
                            mPersonInfo=gson.fromJson(jsonObject.getString("user_info"),PersonInfoBean.class);
                            notifyUserInfo();//更新视图
                            // TextUtils.equals counts two nulls as equal. When the returned avatar
                            // path differs from the one in the cached global user bean, the global
                            // user info is refreshed over the network. A null result or a matching
                            // path does nothing.
                            if(mPersonInfo==null || TextUtils.equals(BaseApplication.baseInfoOfUserBean.getHeadimgsrc(),mPersonInfo.getHeadimgsrc())){
                            }else{
                                PersonUserInfoManager.getInstances().getUserInfoByNet(BaseApplication.getApplication());
                            }

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Left empty, so a failed request changes nothing on screen.
            @Override
            public void onError(VolleyError error) {

            }
        });
    }
    //更新得到视图
    public void  notifyUserInfo(){
        // Skips drawing when the parse produced null. The placeholder icon is set for both loading
        // and failure before display. The avatar URL joins the base with the stored path, so a
        // headimgsrc of "a.jpg" loads URL_SEARCH_IMAGE + "a.jpg".
        if(mPersonInfo!=null){
            mTvName.setText(mPersonInfo.getNickname());
            mTvPersonprofile.setText(mPersonInfo.getPersonalprofile());
            bitmap_utils.configDefaultLoadFailedImage(R.mipmap.phone_default_icon);
            bitmap_utils.configDefaultLoadingImage(R.mipmap.phone_default_icon);
            bitmap_utils.display(mHeadimg,CampusConfig.URL_SEARCH_IMAGE+mPersonInfo.getHeadimgsrc());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment system.
        View view = inflater.inflate(R.layout.personalcenter_two, container, false);
        initView(view);
        bindListener();
        // Sends the first profile request as soon as the views and listeners exist.
        GetPersonInfo();
        return view;
    }

    //重写OnResume方法
    @Override
    public void onResume() {

        // onResume calls GetPersonInfo again, so the profile is reloaded after returning from any
        // opened screen, for example after editing personal info. On first display it runs right
        // after onCreateView, so two requests go out.
        super.onResume();
        //需要每次都在这里代码的执行的方法
        GetPersonInfo();
    }
}
