/*
 * Builds a list header from one of two layouts, chosen by islaundry. It binds a code input, a
 * submit image, a container and two phone text views. Callers reach the input and the submit image
 * through the getters. After fillView, bindTelephones fills the two phone views from a contact
 * list encoded as JSON, or hides them when given null. dialPhone starts a phone call to a given
 * number through the host activity.
 */
package com.cysanix.valranex.laundry.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.laundry.model.OperationEntity;
import com.cysanix.valranex.laundry.model.TravelingEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import header.AbsHeaderView;

public class HeaderOperationView extends AbsHeaderView<java.util.List<OperationEntity>> {
    @BindView(R.id.edittextCode)
    public EditText edittextCode;
    @BindView(R.id.submit)
    public ImageView submit;
    @BindView(R.id.gv_operation)
    public LinearLayout gvOperation;
    @BindView(R.id.tel)
    public TextView tel;
    @BindView(R.id.tel2)
    public TextView tel2;

    /**
     * The getters return null until fillView has run.
     */
    public EditText getEdittextCode() {
        return edittextCode;
    }

    public ImageView getSubmit() {
        return submit;
    }

    public HeaderOperationView(Activity activity) {
        super(activity);
    }

    public static void onTelClick(View v) {
        if (!ClickUtils.canClick()) {
            return;
        }

    }

    public static void onTel2Click(View v) {
        if (!ClickUtils.canClick()) {
            return;
        }

    }
    /**
     * ACTION_CALL with a tel: URI asks the system to place the call directly, which Android allows
     * only with the CALL_PHONE permission.
     */
    public final void dialPhone(String phone) {
        Intent intent = new Intent();
        // Specify the action
        intent.setAction(Intent.ACTION_CALL);
        // Specify the data
        intent.setData(Uri.parse("tel:" + phone));
        // Start the activity to perform the action
        activity.startActivity(intent);
    }

    @Override
    public void fillView(java.util.List<OperationEntity> itemData, ListView listView, boolean islaundry) {
        View headerView;
        // Whichever layout is inflated, the binding then looks up all five ids in it.
        if (islaundry) {
            headerView = inflater
                    .inflate(R.layout.header_operation_layout, listView, false);
        } else {
            headerView = inflater
                    .inflate(R.layout.dcheader_operation_layout, listView, false);
        }

        ButterKnife.bind(this, headerView);

        listView.addHeaderView(headerView);
    }

    public void bindTelephones(java.util.List<TravelingEntity.DataBean.RepairContaBean> repaircontabean) {
        // Before fillView, tel is null. This branch is then skipped, and the hide branch below
        // also checks tel, so the call changes nothing.
        if (tel != null && repaircontabean != null) {
            tel.setVisibility(View.VISIBLE);
            tel2.setVisibility(View.VISIBLE);
            String phone1 = "";
            String phone2 = "";
            // An empty list still makes tel visible, but it sets no text and no click listeners.
            if (repaircontabean.size() > 0) {

                TravelingEntity.DataBean.RepairContaBean repairContaBean = repaircontabean.get(0);
                String linkmans = repairContaBean.getLinkmans();
                try {
                    // linkmans is a JSON array whose elements are read as strings and parsed again
                    // as objects, each holding a "mobile" value. The first mobile goes to tel and
                    // the second to tel2, and any further ones are ignored. With one element, tel2
                    // is set to an empty string.
                    JSONArray jsonArray = new JSONArray(linkmans);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        String bean = jsonArray.getString(i);
                        JSONObject obj = new JSONObject(bean);
                        String name = obj.getString("mobile");
                        if (i == 0) {
                            phone1 = name;
                        } else if (i == 1) {
                            phone2 = name;
                        }
                    }
                    // Both texts are set only if the whole array parses. An exception skips them
                    // and leaves the previous texts on screen.
                    tel.setText(phone1);
                    tel2.setText(phone2);
                } catch (Exception e) {

                }
                // The listeners are attached even when parsing failed.
                tel.setOnClickListener(HeaderOperationView::onTelClick);
                tel2.setOnClickListener(HeaderOperationView::onTel2Click);
            }
        } else {
            // A null list hides both phone views.
            if (tel != null && tel2 != null) {
                tel.setVisibility(View.GONE);
                tel2.setVisibility(View.GONE);
            }
        }
    }

}
