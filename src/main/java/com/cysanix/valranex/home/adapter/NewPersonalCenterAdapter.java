/*
 * Backs a list of personal-center rows built from NewPersonalModel entries, using the BaseAdapter
 * holder pattern. A row view is inflated once and its ViewHolder is stored as the view's tag.
 * Later calls that pass a recycled convertView reuse that holder. Each row shows an icon resource,
 * a name and an optional new-message badge, plus a version label that is filled only for one
 * specific name.
 */
package com.cysanix.valranex.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysanix.valranex.R;
import com.cysanix.valranex.home.model.NewPersonalModel;

import java.util.List;

public class NewPersonalCenterAdapter extends BaseAdapter {
    public Context context;
    /**
     * The backing list. getCount, getItem and getView all read it directly.
     */
    public List<NewPersonalModel> bean;

    public NewPersonalCenterAdapter(List<NewPersonalModel> bean, Context context) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        try {
            if (convertView == null) {
                // Inflated with a null parent, so the root layout params from the XML are not
                // applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.newpersonalcenteradapter, null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                // A recycled view already carries the holder that was set when it was first
                // inflated.
                holder=(ViewHolder)convertView.getTag();
            }

            holder.itemType1Image1.setImageResource(bean.get(position).getIcon());
            String name=bean.get(position).getName();
            holder.itemType1Txt1.setText(name);
            if (bean.get(position).isNewMsg()) {
                holder.newMsg.setBackgroundResource(R.drawable.jjannounitembgrad);
                holder.newMsgTxt.setText("新消息");
            } else {
                // Resets both the badge background (0 removes it) and its text, so a recycled row
                // that had a badge does not keep it.
                holder.newMsg.setBackgroundResource(0);
                holder.newMsgTxt.setText("");
            }
            // Compares the model's name. The version text is set only for this name and cleared
            // for every other row, so recycled rows lose it.
            if (name.equals("关于APP")) {
                holder.version.setVisibility(View.VISIBLE);
                holder.version.setText("v4.3.122");
            } else {
                holder.version.setVisibility(View.VISIBLE);
                holder.version.setText("");

            }
        } catch (Exception e) {
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.itemType1Image1)
        public ImageView itemType1Image1;
        @BindView(R.id.itemType1Txt1)
        public TextView itemType1Txt1;
        @BindView(R.id.version)
        public TextView version;
        @BindView(R.id.newMsg)
        public RelativeLayout newMsg;
        @BindView(R.id.newMsgTxt)
        public TextView newMsgTxt;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
