/*
 * Lists the devices for the stored campus and service and filters them locally as the user types.
 * loadDevices posts both ids to the device-list API; on success it keeps the full list in devices,
 * shows it, and updates the status layout. afterTextChanged filters devices by substring without a
 * new request. A SearchDeviceModel event opens BuyTicketActivity with that device's number.
 */
package com.cysanix.valranex.device.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.device.adapter.SearchDeviceAdapter;
import com.cysanix.valranex.device.model.SearchDeviceModel;
import com.cysanix.valranex.home.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

import bus.EventSubscribe;
import com.lzy.okgo.OkGo;

import callback.ModelCallback;

import app.config.ApiHelper;


public class SearchDeviceActivity  extends BaseActivity implements TextWatcher {


    @BindView(R.id.search)
    public EditText mSearch;
    @BindView(R.id.device_rv)
    public RecyclerView mDeviceRv;

    /**
     * 适配器
     */
    public SearchDeviceAdapter adapter;

    /**
     * The full, unfiltered list from the last successful load; filtering always starts from it,
     * never from what the adapter shows. It stays null until a load succeeds.
     */
    public List<SearchDeviceModel> devices;

    @Override
    public int getLayoutId() {
        return R.layout.search_device_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        try{
            statusLayoutManager.showLoading();

            initTitleBar(true, true,
                    getResString(R.string.search_device), null, 0, 0);

            if(adapter == null) {
                // The adapter starts with no data; loadDevices fills it when the response arrives.
                adapter = new SearchDeviceAdapter(null);
            }
            mDeviceRv.setLayoutManager(new LinearLayoutManager(mContext));
            mDeviceRv.setAdapter(adapter);
            mSearch.addTextChangedListener(this);


            loadDevices();


        }catch (Exception e){}



    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        try{


            // The query is trimmed, so spaces alone count as empty, and an empty query leaves the
            // list as it is.
            String seach  = s.toString().trim();

            if(!StringUtils.isEmpty(seach)) {

                List<SearchDeviceModel> data = new ArrayList<>();


                if (devices != null) {

                    for (SearchDeviceModel searchDeviceModel: devices) {

                        // Case-sensitive substring match on either field; for example, the query
                        // "12" keeps a device numbered "A1203" and one whose location contains
                        // "12".
                        if(searchDeviceModel.getLocation().contains(seach)|| searchDeviceModel.getStrNo().contains(seach)){
                            data.add(searchDeviceModel);
                        }
                    }

                    // Only the adapter gets the filtered list; devices keeps the full set for the
                    // next keystroke.
                    adapter.setNewData(data);

                } else {

                    if(devices != null && devices.size() != 0){
                        mDeviceRv.smoothScrollToPosition(0);
                    }

                    adapter.setNewData(null);
                }
            }
        }catch (Exception e){}
    }


    /**
     * 加载设备列表
     */
    public final void loadDevices(){

        try{

            UserInfoModel userInfoModel = new UserInfoModel();

            userInfoModel.setCampusId(SPUtils.getInstance().getString("user_campus_id"));

            // The service id comes from the stored "device_service_id", alongside the campus id.
            userInfoModel.setServiceId(SPUtils.getInstance().getString("device_service_id"));

            //拼事务
            HttpParams params = ApiHelper.buildParams(ApiHelper.DEVICE_LIST, userInfoModel);
            PostRequest request = OkGo.post(ApiHelper.getBaseUrl()).params(params);
            request.execute(new ModelCallback<BaseModel<List<SearchDeviceModel>>>(mContext) {
                @Override
                public void onSuccess(BaseModel<List<SearchDeviceModel>> listBaseModel) {


                    // Only success is handled here; a null data field leaves the list and the
                    // status layout unchanged.
                    if(listBaseModel.data != null){

                        SearchDeviceActivity.this.devices = listBaseModel.data;

                        adapter.setNewData(listBaseModel.data);

                        statusLayoutManager.showContent();

                    }
                }
            });
        }catch (Exception e){}
    }

    /**
     * Receives a posted SearchDeviceModel through the EventSubscribe annotation.
     */
    @EventSubscribe
    public void deviceOnClickEvent(SearchDeviceModel model){


        try {

            Bundle extras = new Bundle();

            extras.putString("str_no", model.getStrNo());
            
            // Unlike the scanner, this passes only the number, under "str_no", and this screen
            // does not finish.
            startActivityWithExtras(extras, BuyTicketActivity.class);

        }catch (Exception e){}

    }
}
