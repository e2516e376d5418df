/*
 * Shows a dialog at 80% of screen width that lists a section's items in a grid, with a close
 * image. onCreateView inflates the layout and finds the grid and the close image, then
 * setUiBeforeShow attaches an adapter built from the section's items along with the click
 * handlers. Tapping an item sends a tracking event, hands the item to ItemClickHandler and closes
 * the dialog.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.newadapter.provider.ItemClickHandler;
import com.cysanix.valranex.home.newmodel.SectionsBean;

public class ServiceItemDilaog extends BaseDialog<ServiceItemDilaog> {
    public SectionsBean section ;

    public GridView gridView;
    public ImageView closeImage;


    public ServiceItemDilaog(Context context, SectionsBean section) {
        super(context);
        this.section = section;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        //加载自定义布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.serviceitemdilaog, null);
        gridView = view.findViewById(R.id.gridView);
        closeImage = view.findViewById(R.id.guanbiImage);

        return view;
    }

    @Override
    public void setUiBeforeShow() {

        // A new adapter is built each time the dialog is about to show, so the grid reflects the
        // section's current items; section must not be null.
        ServiceItemDilaogAdapter2 adapter = new ServiceItemDilaogAdapter2(section.getItems(),mContext);
        if(gridView!=null){
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read from the section's list by grid position, so the list must
                    // not change while the grid shows it.
                    AdEventInfo adInfo = new AdEventInfo();
                    adInfo.setTitle(section.getItems().get(position).getTitle());
                    adInfo.setLinkUrl(section.getItems().get(position).getJumpUrl());
                    adInfo.setId(""+section.getItems().get(position).getId());

                    AdEventTracker.track(getHostContext(ServiceItemDilaog.this), adInfo, "" , "");
                    ItemClickHandler.handleItemClick(section.getItems().get(position),getClickContext(ServiceItemDilaog.this),section.getItems().get(position).getTitleName());
                    // The dialog closes once the item is handled; unlike the close image, item
                    // taps pass no ClickUtils check here.
                    dismiss();
                }
            });
        }
        if(closeImage!=null){
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!ClickUtils.isClickAllowed()){
                        return;
                    }
                    dismiss();
                }
            });
        }


    }

    /**
     * Both helpers return the context the dialog was created with.
     */
    public static Context getHostContext( ServiceItemDilaog serviceItemDilaog) {
        return serviceItemDilaog.mContext;
    }


    public static Context getClickContext( ServiceItemDilaog serviceItemDilaog) {
        return serviceItemDilaog.mContext;
    }
}
