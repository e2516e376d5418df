/*
 * Binds a shower location row with its title and address, and uses the row's disabled and
 * available flags to choose between the type1 image and the type2 text. A tap reaches the listener
 * given at construction only when the row is enabled and available.
 */
package com.cysanix.valranex.ble.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.fragment.WashBathHomeFragment;
import com.cysanix.valranex.home.model.WashBathHomeModel;

public class WashBathHomeFragmentAdapterProvider extends BaseItemProvider<WashBathHomeModel.DataBean.ListBean, BaseViewHolder> {
    /**
     * Set only by the constructor. onClick calls it with no null check, so it must be non-null
     * whenever a qualifying row is tapped.
     */
    public WashBathHomeFragment.ItemClickListener listener;


    public WashBathHomeFragmentAdapterProvider(WashBathHomeFragment.ItemClickListener listener) {
        this.listener=listener;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, WashBathHomeModel.DataBean.ListBean data, int position) {

        baseViewHolder.setText(R.id.title,data.getTitle());
        baseViewHolder.setText(R.id.dizhi,data.getAddress());
        ImageView imageView=baseViewHolder.getView(R.id.type1);
        TextView textView=baseViewHolder.getView(R.id.type2);
        Drawable original=(Drawable) imageView.getTag(R.id.type1);
        if(original==null){
            original=imageView.getDrawable();
            imageView.setTag(R.id.type1,original);
        }
// Disabled wins over available. A disabled row shows the image with bunengyuyueanniu, and an
// available row shows the image with the layout's original resource. Any other row hides the image
// and shows the text.
if(data.isDisabled()){
    imageView.setVisibility(View.VISIBLE);
    imageView.setImageResource(R.mipmap.bunengyuyueanniu);
    textView.setVisibility(View.GONE);

}else if(data.isAvailable()){
    imageView.setVisibility(View.VISIBLE);
    imageView.setImageDrawable(original);
    textView.setVisibility(View.GONE);
}else {
    imageView.setVisibility(View.GONE);
    textView.setVisibility(View.VISIBLE);
}

    }

    @Override
    public void onClick(BaseViewHolder helper, WashBathHomeModel.DataBean.ListBean data, int position) {

        super.onClick(helper, data, position);

// Follows the same rule as convert. For example, disabled=false with available=true calls the
// listener, while disabled=true with available=true does not.
if(!data.isDisabled()&&data.isAvailable()) {
    listener.onItemClick(data);
}
    }

    @Override
    public int viewType() {
        return WashBathHomeFragmentAdapter.TYPE_DEVICE;
    }

    @Override
    public int layout() {
        return R.layout.washbathhomefragmentadapterprovider;
    }
}
