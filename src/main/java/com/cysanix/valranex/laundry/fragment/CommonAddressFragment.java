/*
 * Shows the user's saved laundry locations above the campus equipment locations, filters the
 * equipment rows by typed text, and turns row taps into server calls that remove or add a saved
 * location. initView either builds the rows from LaundryHomeFragment.cachedLocationEntity or
 * fetches them with loadLocations. Every successful delete or update ends in loadLocations again,
 * which refreshes that shared cache, stores the raw response in SPUtils and rebuilds the list. Row
 * taps arrive from Type2Provider and Type5Provider as bus events handled by setContent. The items
 * list and locationEntity are the state every rebuild reads.
 */
package com.cysanix.valranex.laundry.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.widget.FeedRootRecyclerView;
import com.cysanix.valranex.h5web.BaseFragment;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.newmodel.Message;
import com.cysanix.valranex.home.widget.CommonAdView;
import com.cysanix.valranex.laundry.adapter.CommonAddressAdapter;
import com.cysanix.valranex.laundry.model.LaundryLocatuinEntity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.config.ApiHelper;

import bus.EventSubscribe;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;


import java.util.ArrayList;
import java.util.List;


import org.json.JSONObject;


import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;

public class CommonAddressFragment extends BaseFragment {
    public static CommonAddressFragment newInstance() {
        return new CommonAddressFragment();
    }
    /**
     * These are the rows handed to CommonAddressAdapter. populateList and the search watcher only
     * append, so callers clear this list before each rebuild or rows would repeat.
     */
    public List items = new ArrayList();

    public CommonAddressAdapter adapter;

    @BindView(R.id.recyclerView)
    public FeedRootRecyclerView recyclerView;

    @BindView(R.id.relatBack)
    public AutoRelativeLayout relatBack;

    @BindView(R.id.laundry_title)
    public TextView laundryTitle;

    @BindView(R.id.rl_bar)
    public AutoLinearLayout rlBar;

    /**
     * Holds the last parsed location data; the first render and every search filter read from it
     * rather than from the network.
     */
    public LaundryLocatuinEntity locationEntity;

    @BindView(R.id.login_password)
    public EditText loginPassword;
    /**
     * Current search text. It is null until the first edit, and populateList filters equipment
     * rows by it when it is non-empty.
     */
    public CharSequence keyword = null;

    @Override
    public int getLayoutId() {
        return R.layout.commonaddressfragment;
    }

    @BindView(R.id.btn)
    public Button btn;

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void scrollToTop(View view) {
        recyclerView.scrollToPosition(0);
    }

    /**
     * 修改位置
     */
    public final void updateLocation(String location) {

        try {
            showLoading();
            // Campus and user ids come from SPUtils. With campus 12 and user 34 the request goes
            // to baseUrl/third/laundry/bind/12/34/locations, with location added as a query
            // parameter.
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String customerId = SPUtils.getInstance().getString("user_id");
            String url = LaundryHomeFragment.baseUrl + "/third/laundry/bind" + "/" + campusId + "/" + customerId + "/locations";
            HttpParams params = new HttpParams();
            params.put("location", location);
            // The cast restores the GetRequest type, which headers does not return; the
            // request is still a GET.
            GetRequest<String> post = (GetRequest) OkGo.get(url).params(params).headers(ApiHelper.getHeaders());
            post.tag(this);
            post.execute(new StringCallback() {
                             @Override
                             public void onError(Response<String> response) {
                                 super.onError(response);
                             }

                             @Override
                             public void onSuccess(Response<String> response) {
                                 try {
                                     // Code 1000 is the only success value. Both outcomes show the
                                     // server's msg, but only success reloads the list. A body
                                     // without msg makes getString throw, so neither the toast nor
                                     // the reload happens.
                                     ApiHelper.checkResponse(response.body(), mActivity);
                                     JSONObject jsonObject = new JSONObject(response.body());
                                     int code = jsonObject.optInt("code");
                                     String message = jsonObject.getString("msg");
                                     if (code != 1000) {
                                         showToast(message);
                                     } else {
                                         showToast(message);
                                         loadLocations();
                                     }
                                 } catch (Exception e) {
                                 }
                             }

                             @Override
                             public void onFinish() {
                                 super.onFinish();
                                 // Runs after success or error, closing the loading indicator
                                 // opened at the start.
                                 dismissLoading();
                             }
                         }
            );
        } catch (Exception e) {

        }
    }

    /**
     * 查询位置信息
     */
    public final void loadLocations() {
        try {
            showLoading();
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String customerId = SPUtils.getInstance().getString("user_id");
            // With campus 12 and user 34 this requests
            // baseUrl/third/laundry/list/12/locations?customerId=34.
            String url = LaundryHomeFragment.baseUrl + "/third/laundry/list/" + campusId + "/locations?customerId=" + customerId;
            GetRequest<String> post = OkGo.get(url).headers(ApiHelper.getHeaders());
            post.tag(this);
            post.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                    Gson gson = new Gson();
                    ApiHelper.checkResponse(response.body(), mActivity);
                    // Rows are cleared here because populateList only appends.
                    items.clear();
                    // The raw body is stored under LaundryLocatuinEntity before parsing, so it is
                    // saved even when it does not parse into an entity.
                    SPUtils.getInstance().put("LaundryLocatuinEntity", response.body());
                    locationEntity = gson.fromJson(response.body(), LaundryLocatuinEntity.class);
                    // Gson returns null for an empty body, and the list then falls back to the
                    // shared cached entity. Otherwise the fresh result replaces that cache.
                    if (locationEntity == null)
                        locationEntity = LaundryHomeFragment.cachedLocationEntity;
                    else
                        LaundryHomeFragment.cachedLocationEntity = locationEntity;
                    populateList();
                    } catch (JsonSyntaxException e) {
                        populateList();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                }
            });
        } catch (Exception e) {

        }
    }

    public final void deleteLocation(String location) {

        try {
            showLoading();
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String customerId = SPUtils.getInstance().getString("user_id");
            // With campus 12 and user 34 this requests
            // baseUrl/third/laundry/del/12/34/locations?location= followed by the URL-encoded
            // location text.
            String url = LaundryHomeFragment.baseUrl + "/third/laundry/del/" + campusId + "/" + customerId + "/locations?location=" + Uri.encode(location);
            GetRequest<String> post = OkGo.get(url).headers(ApiHelper.getHeaders());
            post.tag(this);
            post.execute(new StringCallback() {
                             @Override
                             public void onError(Response<String> response) {
                                 super.onError(response);
                             }

                             @Override
                             public void onSuccess(Response<String> response) {
                                 try {
                                     ApiHelper.checkResponse(response.body(), mActivity);
                                     JSONObject jsonObject = new JSONObject(response.body());
                                     int code = jsonObject.optInt("code");
                                     String message = jsonObject.getString("msg");
                                     // Same rule as updateLocation: code 1000 shows msg and
                                     // reloads the list, while any other code only shows msg.
                                     if (code != 1000) {
                                         showToast(message);
                                     } else {
                                         showToast(message);
                                         loadLocations();
                                     }
                                 } catch (Exception e) {
                                     loadLocations();
                                 }
                             }

                             @Override
                             public void onFinish() {
                                 super.onFinish();
                                 dismissLoading();
                             }
                         }
            );
        } catch (Exception e) {

        }
    }

    /**
     * Appends rows in a fixed order: a type 1 header and the used locations if there are any, then
     * a type 4 heading labelled all locations, then the equipment locations that match keyword.
     * The caller must clear items first.
     */
    public final void populateList() {
        try {
            if (locationEntity != null && locationEntity.getData() != null && locationEntity.getData().getUsedLocation() != null && locationEntity.getData().getUsedLocation().size() != 0) {
                Message message = new Message();
                // The header row carries no data. It is added only when at least one used location
                // exists.
                message.setBaseType("1");
                items.add(message);
                for (int i = 0; i < locationEntity.getData().getUsedLocation().size(); i++) {
                    {
                        Message data = locationEntity.getData().getUsedLocation().get(i);
                        data.setBaseType("2");
                        // Each used location is inserted at index 1, directly under the header, so
                        // their order is reversed. For used locations A, B, C the rows become
                        // header, C, B, A.
                        items.add(1, data);
                    }
                }
            }
            // This heading is always added, even with no data, so the list is never empty.
            LaundryLocatuinEntity.DataBean.EquipmentLocationBean fd_location = new LaundryLocatuinEntity.DataBean.EquipmentLocationBean();
            fd_location.setFd_location("全部位置");
            fd_location.setBaseType("4");
            items.add(fd_location);


            if (locationEntity != null && locationEntity.getData() != null && locationEntity.getData().getEquipmentLocation() != null) {
                for (int i = 0; i < locationEntity.getData().getEquipmentLocation().size(); i++) {
                    // With a non-empty keyword, only locations whose fd_location contains it are
                    // kept. For example, keyword 2 keeps Building 2 and drops Building 1.
                    if (keyword != null && !StringUtils2.isEmpty(keyword.toString())) {
                        if (locationEntity.getData().getEquipmentLocation().get(i).getFd_location().contains(keyword)) {

                            Message data = locationEntity.getData().getEquipmentLocation().get(i);
                            data.setBaseType("5");
                            items.add(data);
                        }

                    } else {
                        Message data = locationEntity.getData().getEquipmentLocation().get(i);
                        data.setBaseType("5");
                        items.add(data);
                    }
                }
            }
            // A new adapter is built over the current items on every rebuild instead of updating
            // the old one.
            adapter = new CommonAddressAdapter(items);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    // 按首个可见条目的高度估算列表的滚动距离
    public int getScrollOffset(LinearLayoutManager layoutManager) {
        int offset;
        int firstVisiblePostion = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstVisiblePostion);
        int firstViewTop = firstView.getTop();
        // Assumes every row is as tall as the first visible one. At position 3, with rows 150 high
        // and the first row's top at -40, the offset is 3 * 150 + 40 = 490.
        offset = firstVisiblePostion * firstView.getHeight() - firstViewTop;
        return offset;
    }
    // 滚动距离达到400时显示回到顶部按钮
    public void updateBackButtonVisibility(LinearLayoutManager layoutManager) {
        {
            try {
                // If no row is visible, findViewByPosition yields null and getTop throws. The
                // catch keeps scrolling from failing, and the button then keeps its last state.
                if (getScrollOffset(layoutManager) >= 400) {
                    btn.setVisibility(View.VISIBLE);
                } else
                    btn.setVisibility(View.GONE);
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());


            recyclerView.setLayoutManager(layoutManager);
            // Back closes the hosting activity, and the floating button jumps to the first row.
            relatBack.setOnClickListener(view -> onBackClick(view));
            btn.setOnClickListener(view -> scrollToTop(view));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Visibility is recomputed on every scroll event, using the same layout
                    // manager set above.
                    updateBackButtonVisibility(layoutManager);
                }
            });
            loginPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.d("", "onTextChanged: " + s.toString());
                    // Text over 30 characters shows a warning and returns before keyword changes,
                    // so the list stays filtered by the previous text.
                    if (s.toString().length() > 30) {
                        ToastUtils.show("搜索内容长度不能大于30");
                        return;
                    }
                    keyword = s;
                    // Rebuilds the rows the same way as populateList, except that the heading
                    // reads search results and the filter always uses the new text. Empty text
                    // matches every location, because contains with an empty sequence is true.
                    items.clear();

                    if (locationEntity != null && locationEntity.getData() != null && locationEntity.getData().getUsedLocation() != null && locationEntity.getData().getUsedLocation().size() != 0) {
                        Message message = new Message();
                        message.setBaseType("1");
                        items.add(message);
                        for (int i = 0; i < locationEntity.getData().getUsedLocation().size(); i++) {
                            {
                                Message data = locationEntity.getData().getUsedLocation().get(i);
                                data.setBaseType("2");
                                items.add(1, data);
                            }
                        }
                    }

                    LaundryLocatuinEntity.DataBean.EquipmentLocationBean fd_location = new LaundryLocatuinEntity.DataBean.EquipmentLocationBean();
                    fd_location.setFd_location("搜索结果");
                    fd_location.setBaseType("4");
                    items.add(fd_location);


                    if (locationEntity != null && locationEntity.getData() != null && locationEntity.getData().getEquipmentLocation() != null) {
                        for (int i = 0; i < locationEntity.getData().getEquipmentLocation().size(); i++) {
                            if (locationEntity.getData().getEquipmentLocation().get(i).getFd_location().contains(s)) {
                                Message data = locationEntity.getData().getEquipmentLocation().get(i);
                                data.setBaseType("5");
                                items.add(data);
                            }
                        }
                    }
                    adapter = new CommonAddressAdapter(items);
                    recyclerView.setAdapter(adapter);
                }

                @Override
                public void afterTextChanged(Editable s) {


                }
            });

            // When LaundryHomeFragment already holds data, the list is built at once without a
            // request; otherwise loadLocations fetches it.
            LaundryLocatuinEntity tempEntity = LaundryHomeFragment.cachedLocationEntity;
            if (tempEntity == null || tempEntity.getData() == null) {
                loadLocations();
            } else {
                items.clear();
                // On first creation locationEntity is still null, so the cached entity is taken.
                // The else branch runs only if this fragment already held data.
                if (locationEntity == null)
                    locationEntity = LaundryHomeFragment.cachedLocationEntity;
                else
                    LaundryHomeFragment.cachedLocationEntity = locationEntity;
                populateList();
            }
        } catch (Exception e) {

        }
    }

    @BindView(R.id.common_ad)
    public CommonAdView common_ad;


    /**
     * Dispatches bus events by type. Delete and update come from row taps and carry the location
     * as their message, and closePG03 hides the ad view. Other types are ignored, and a null type
     * is caught.
     */
    @EventSubscribe
    public void setContent(BusEventData busEventData) {
        try {
            if (busEventData.getType().equals("CommonAddressAdapterDelete")) {
                deleteLocation(busEventData.getMsg());
            } else if (busEventData.getType().equals("CommonAddressAdapterUpdate")) {
                updateLocation(busEventData.getMsg());
            } else if (busEventData.getType().equals("closePG03")) {
                common_ad.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
}
