/*
 * Shows a searchable list of laundry positions for the current user, split into recently used
 * positions and all positions, and lets adapter rows trigger update or delete requests. Position
 * data comes either from the static LaundryHomeFragment.locationEntity cache or from a GET request
 * in fetchPositions. It is held in laundryData and flattened by populateAdapter, or by the search
 * watcher, into positionList with a base type on each row before a new CommonAddressAdapter is
 * set. Update and delete requests arrive as event bus messages in setContent. After a successful
 * call they broadcast COMMONADDEESSUPDATE and refetch, so the list and the shared cache are
 * rebuilt together.
 */
package com.cysanix.valranex.laundrydc.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.widget.FeedRootRecyclerView;
import com.cysanix.valranex.h5web.BaseFragment;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.newmodel.Message;
import com.cysanix.valranex.home.widget.CommonAdView;
import com.cysanix.valranex.laundrydc.adapter.CommonAddressAdapter;
import com.cysanix.valranex.laundrydc.model.LaundryLocatuinEntity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.config.ApiHelper;

import bus.EventSubscribe;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;


import java.util.ArrayList;
import java.util.List;


import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;


import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;

public class CommonAddressFragment extends BaseFragment {
    /**
     * Flattened rows handed to CommonAddressAdapter, in display order: header rows (base types 1
     * and 4) and position entries (types 2 and 5). The list is cleared and refilled on every
     * rebuild, and it is untyped because it mixes Message and PositionsBean objects.
     */
    public List positionList=new ArrayList();
    public CommonAddressAdapter adapter;

    public static CommonAddressFragment newInstance() {
        return new CommonAddressFragment();
    }

    /**
     * Last accepted search text; populateAdapter filters the all-positions section with it, so a
     * refetch keeps the current filter. It is null until the user types.
     */
    public CharSequence searchText = null;

    @Override
    public int getLayoutId() {
        return R.layout.commonaddressfragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @BindView(R.id.login_password)
    public EditText loginPassword;
    @BindView(R.id.recyclerView)
    public FeedRootRecyclerView recyclerView;

    //返回控件
    @BindView(R.id.relatBack)
    public AutoRelativeLayout relatBack;

    @BindView(R.id.laundry_title)
    public TextView laundryTitle;

    @BindView(R.id.rl_bar)
    public AutoLinearLayout rlBar;

    @BindView(R.id.btn)
    public Button btn;

    @BindView(R.id.common_ad)
    public CommonAdView common_ad;

    /**
     * Parsed response of the positions request; it is mirrored into
     * LaundryHomeFragment.locationEntity so both screens read the same data.
     */
    public LaundryLocatuinEntity laundryData;


    /**
     * Back button handler: it ignores taps that ClickUtils rejects as too fast, closes the
     * application's Bluetooth link, then finishes the hosting activity.
     */
    private void onBackClick(View view) {

        if (!ClickUtils.isValidClick()) {//限制控件快速点击
            return;
        }
        BaseApplication.getInstance().disconnectBle();
        getActivity().finish();
    }

    /**
     * Handler for the floating button; it jumps straight to the first row without animation.
     */
    private void scrollToTop(View view){
        recyclerView.scrollToPosition(0);
    }

      /**
       * Sends a POST for the position with the given id, using the stored user_id in the path and
       * passing the id in the path, as positionId in the query, and in the JSON body. The loading
       * dialog is shown first, and onFinish dismisses it whether the call succeeds or fails.
       */
      public final void updatePosition(String id){

        try {
            showLoadingDialog();
            String COLLEGE_ID= SPUtils.getInstance().getString("user_campus_id");
            String SCHOOL_ID=SPUtils.getInstance().getString("user_id");

            String url="https://washer-api.example/api/washer/" + SCHOOL_ID +"/positions/"+ id+"?positionId="+id;

                JSONObject jsonObject = new JSONObject();
                try{
                    jsonObject.put("positionId", id);
                } catch (Exception e){
                }

            OkGo.post(url).upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                    .headers(ApiHelper.getHeaders())
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(), mActivity);
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code=jsonObject.optInt("code");
                                String msg=jsonObject.getString("msg");

                                // Only a code of 1000 counts as success. Both branches show the
                                // server's msg, but only success broadcasts COMMONADDEESSUPDATE
                                // and reloads the list.
                                if(code !=1000){
                                    showToast(msg);
                                    return;
                                }else {
                                    showToast(msg);
                                    BaseApplication.eventBus.post(new BusEventData("COMMONADDEESSUPDATE"));
                                    // Reloads the positions so the adapter reflects the change;
                                    // the onFinish of that request also dismisses the loading
                                    // dialog.
                                    fetchPositions();
                                }

                            }catch (Exception e){}
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoadingDialog();
                        }
                    });
        }catch (Exception e){}

    }

    /**
     * Loads the positions for the stored campus id and user id with a GET request. On success the
     * raw body is saved in SPUtils under DcLaundryLocatuinEntity, parsed with Gson into
     * laundryData, published to LaundryHomeFragment.locationEntity and rendered through
     * populateAdapter. It shows no loading dialog itself but dismisses one on finish, so it also
     * works when called after an update or delete.
     */
    public final void fetchPositions(){
        try {
            String COLLEGE_ID= SPUtils.getInstance().getString("user_campus_id");
            String SCHOOL_ID=SPUtils.getInstance().getString("user_id");

            String  url="https://washer-api.example/api/washer/" + COLLEGE_ID +"/"+SCHOOL_ID+"/positions?name=";
            OkGo.get(url)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                            Gson gson=new Gson();
                            ApiHelper.checkResponse(response.body(), mActivity);
                            // The raw JSON is stored before parsing, so the local copy holds
                            // exactly what the server returned.
                            SPUtils.getInstance().put("DcLaundryLocatuinEntity",response.body());//存入本地
                            laundryData = gson.fromJson(response.body(),LaundryLocatuinEntity.class);
                            // Shares the parsed data with LaundryHomeFragment, so initView can
                            // reuse it next time instead of fetching again.
                            LaundryHomeFragment.locationEntity=laundryData;
                            populateAdapter();
                            }catch (JsonSyntaxException e){
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoadingDialog();
                        }
                    });
        }catch (JsonSyntaxException e){
        }
    }

    /**
     * Sends a DELETE for the given position id. It uses the same URL shape and the same success
     * handling as updatePosition: code 1000 broadcasts COMMONADDEESSUPDATE and refetches, and any
     * other code only shows the server message.
     */
    public final void deletePosition(String id){
        try {
            showLoadingDialog();
            String COLLEGE_ID= SPUtils.getInstance().getString("user_campus_id");
            String SCHOOL_ID=SPUtils.getInstance().getString("user_id");

            String url="https://washer-api.example/api/washer/" + SCHOOL_ID +"/positions/"+ id+"?positionId="+id;

            OkGo.delete(url).
                    tag(this)
                    .headers(ApiHelper.getHeaders()).
                    execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(), mActivity);
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code=jsonObject.optInt("code");
                                String msg=jsonObject.getString("msg");

                                if(code !=1000){
                                    showToast(msg);
                                    return;
                                }else {
                                    showToast(msg);
                                    BaseApplication.eventBus.post(new BusEventData("COMMONADDEESSUPDATE"));
                                    fetchPositions();
                                }

                            }catch (Exception e){
                                fetchPositions();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoadingDialog();
                        }
                    });
        }catch (Exception e){}
    }

    /**
     * Rebuilds positionList from laundryData and installs a fresh adapter. If used positions
     * exist, it adds a type 1 header and then the used entries as type 2. It always adds a type 4
     * title row labelled 全部位置. It then adds every position as type 5, keeping it only if its name
     * contains searchText when that text is non-empty. Any exception stops the rebuild without
     * setting a new adapter.
     */
    public final void populateAdapter(){
      try {
          positionList.clear();
          if(laundryData!=null&&laundryData.getData()!=null&&laundryData.getData().getUsedPositions()!=null&&laundryData.getData().getUsedPositions().size()!= 0){
              Message message = new Message();
              message.setBaseType("1");
              positionList.add(message);
              for (int i = 0; i < laundryData.getData().getUsedPositions().size(); i++) {
                  Message AllMessage = (Message) laundryData.getData().getUsedPositions().get(i);
                  AllMessage.setBaseType("2");
                  // Each used entry is inserted at index 1, right after the header, so the entries
                  // appear in reverse order: used positions A, B, C become header, C, B, A.
                  positionList.add(1,AllMessage);
              }

          }

          // The title row is added even when there are no positions, so the rebuilt list always
          // has at least one row.
          LaundryLocatuinEntity.DataBean.PositionsBean dataBean=new LaundryLocatuinEntity.DataBean.PositionsBean();
          dataBean.setName("全部位置");
          dataBean.setBaseType("4");
          positionList.add(dataBean);

          if(laundryData!=null&&laundryData.getData()!=null&&laundryData.getData().getPositions()!=null){
              for (int i = 0; i < laundryData.getData().getPositions().size(); i++) {
                  if(searchText!=null&&!StringUtils2.isEmpty(searchText.toString())){
                      if(laundryData.getData().getPositions().get(i).getName().toString().contains(searchText)){
                          Message AllMessage = (Message) laundryData.getData().getPositions().get(i);
                          AllMessage.setBaseType("5");
                          positionList.add(AllMessage);
                      }
                  }else {
                      Message AllMessage = (Message) laundryData.getData().getPositions().get(i);
                      AllMessage.setBaseType("5");
                      positionList.add(AllMessage);
                  }
              }
          }
          // A new adapter is created on each rebuild rather than notifying the old one of changes.
          adapter = new CommonAddressAdapter(positionList);
          recyclerView.setAdapter(adapter);
      }catch (Exception e){}
    }


    /**
     * 根据第一个可见item计算RecyclerView的滚动距离
     */
    public int getScrollDistance(LinearLayoutManager l) {
        // 求第一个可见的item
        int position = l.findFirstVisibleItemPosition();
        // If no view is laid out at that position, the call on it throws; smartScrollToTop
        // swallows the exception and leaves the button as it was.
        View firstVisibleChildView = l.findViewByPosition(position);
        int itemHeight = firstVisibleChildView.getTop();
        // Every row is assumed to have the height of the first visible one, so distance = position
        // × height − top. For position 3, height 200 and top −50, this gives 600 + 50 = 650
        // pixels.
        return (position) * firstVisibleChildView.getHeight() - itemHeight;
    }

    /**
     * 控制是否Button的显示
     */
    public void smartScrollToTop(LinearLayoutManager l) {
        try {

            int distance = getScrollDistance(l);
            // The button shows once the estimated distance reaches 400 pixels (650 in the
            // getScrollDistance example) and hides again below that.
            if (distance >= 400) {
                btn.setVisibility(View.VISIBLE);
            } else {
                btn.setVisibility(View.GONE);
            }
        }catch (Exception e){}
    }

    /**
     * Event bus handler. For delete and update messages, the message text carries the position id.
     * The closePG03 message hides the ad view if it is showing, and all other types are ignored.
     */
    @EventSubscribe
    public void setContent(BusEventData busEventData){
        try {
            String type=busEventData.getType();
            if(type.equals("CommonAddressAdapterDelete")){
                String id=busEventData.getMsg();
                deletePosition(id);
            }else if(type.equals("CommonAddressAdapterUpdate")){//更新地址
                String id=busEventData.getMsg();
                updatePosition(id);

            }else if(type.equals("closePG03")){
                if(common_ad.isShown()){
                    common_ad.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){}
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Sets up the list, the back and scroll-to-top buttons, scroll tracking and the search
        // watcher, then shows data from the cache or the server.
        super.initView(savedInstanceState);
        try {
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            relatBack.setOnClickListener(this::onBackClick);
            btn.setOnClickListener(this::scrollToTop);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Rechecks the scroll distance on every scroll event so the scroll-to-top
                    // button follows the list position.
                    smartScrollToTop(layoutManager);
                }
            });
            loginPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Rebuilds the list on each keystroke with the same layout as populateAdapter.
                    // The differences are that the title row reads 搜索结果 and positions are always
                    // filtered by the new text.
                    Log.d("","onTextChanged: "+s.toString());

                    // Text longer than 30 characters only raises a toast; searchText and the list
                    // keep their previous state.
                    if(s.toString().length()>30){
                        ToastUtils.show("搜索内容长度不能大于30");
                        return;
                    }

                    searchText = s;
                    positionList.clear();

                    if(laundryData!=null&&laundryData.getData()!=null&&laundryData.getData().getUsedPositions()!=null&&laundryData.getData().getUsedPositions().size()!= 0){
                        Message message = new Message();
                        message.setBaseType("1");
                        positionList.add(message);
                        for (int i = 0; i < laundryData.getData().getUsedPositions().size(); i++) {
                            Message AllMessage = (Message) laundryData.getData().getUsedPositions().get(i);
                            AllMessage.setBaseType("2");
                            // Same insertion at index 1 as in populateAdapter, so the used
                            // positions are listed in reverse order here as well.
                            positionList.add(1,AllMessage);
                        }

                    }

                    LaundryLocatuinEntity.DataBean.PositionsBean dataBean=new LaundryLocatuinEntity.DataBean.PositionsBean();
                    dataBean.setName("搜索结果");
                    dataBean.setBaseType("4");
                    positionList.add(dataBean);

                    if(laundryData!=null&&laundryData.getData()!=null&&laundryData.getData().getPositions()!=null){
                        for (int i = 0; i < laundryData.getData().getPositions().size(); i++) {

                            if(laundryData.getData().getPositions().get(i).getName().toString().contains(s)){
                                Message AllMessage = (Message) laundryData.getData().getPositions().get(i);
                                AllMessage.setBaseType("5");
                                positionList.add(AllMessage);
                            }
                        }
                    }

                    adapter = new CommonAddressAdapter(positionList);
                    recyclerView.setAdapter(adapter);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // When LaundryHomeFragment already holds data with a non-null data part, no request is
            // made. A null laundryData adopts the cached data; otherwise the local copy replaces
            // the cache. The list is then rendered from that data, and in all other cases
            // positions are fetched from the server.
            if(LaundryHomeFragment.locationEntity!=null&&LaundryHomeFragment.locationEntity.getData()!=null){
                positionList.clear();
                if(laundryData==null){
                    laundryData= LaundryHomeFragment.locationEntity;
                }else {
                    LaundryHomeFragment.locationEntity=laundryData;
                }


                populateAdapter();

            }else {
                fetchPositions();

            }
        }catch (Exception e){}
    }
}
