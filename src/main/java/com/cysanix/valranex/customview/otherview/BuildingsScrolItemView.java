/*
 * Builds one row made of an icon, a title and a grid of labelled cells, and turns taps on the grid
 * into a callback that subclasses must implement. The constructor inflates the row layout and
 * attaches an inner BaseAdapter and a click listener to the grid. Callers then set the icon and
 * title, and pass the cell labels and a title-to-image map through setGridViewData, which swaps
 * the data and refreshes the grid. Each cell tap calls onClickitemNumberCallback with the current
 * title text and the tapped position, so the title set by setTypeName also keys both the images
 * and the callback.
 */
package com.cysanix.valranex.customview.otherview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.customview.grideview.BuildingsGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract  class BuildingsScrolItemView extends LinearLayout {
    /**
     * 全局变量
     */
    LayoutInflater mInflater;
    private ImageView mImgicon;
    TextView  mTvname;
    private BuildingsGridView mGridView;
    private myGridviewAdapter mAdapter;
    Map<String,Integer> mimgMap;
    List<String>mImgName;
    public BuildingsScrolItemView(Context context) {
        this(context,null);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this row, so the
     * findViewById calls below can find them; the grid stays empty until setGridViewData supplies
     * labels.
     */
    public BuildingsScrolItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.notice_gridview_item, this, true);
        mImgicon  = (ImageView) findViewById(R.id.scrolItemview_image);
        mTvname   = (TextView) findViewById(R.id.scrolItemview_name);
        mGridView = (BuildingsGridView) findViewById(R.id.scrolItemview_gridview);
        mimgMap   = new HashMap<>();
        mImgName  = new ArrayList<>();
        mAdapter = new myGridviewAdapter();
        mGridView.setAdapter(mAdapter);
        // itemlister is a field initializer, which runs right after super() and before this body,
        // so it is already non-null here.
        mGridView.setOnItemClickListener(itemlister);
    }
    /**
     *设置图标
     */
    public void setTypeIcon(int res){
        mImgicon.setImageResource(res);
    }
    public void setTypeName(String typename){
        mTvname.setText(typename);
    }

    /**
     * 设置二级标题的图片
     * @param imgMap
     */
    public void setGridViewData(Map<String,Integer>imgMap,List<String>imgName){
           // The caller's map and list are kept by reference, not copied, so later edits to them
           // appear after the next refresh.
           this.mimgMap  = imgMap;
           this.mImgName = imgName;
           mAdapter.notifyDataSetChanged();
    }
    private class myGridviewAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // A null label list gives a grid with zero cells.
            return mImgName != null ? mImgName.size():0;
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position itself rather than a label; click handling below only
            // uses the position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Horlder horlder = null;
            if (convertView == null){
                // A new cell is inflated only when the grid has no recycled view to reuse; its
                // children are cached in the holder so later reuse skips findViewById.
                convertView = mInflater.inflate(R.layout.notce_gridview_itemimg_item,null);
                horlder = new Horlder();
                horlder._imgView = (ImageView) convertView.findViewById(R.id.itemimg_imgview);
                horlder._tView   = (TextView)  convertView.findViewById(R.id.itemimg_tv);
                convertView.setTag(horlder);
            }else {
                horlder = (Horlder) convertView.getTag();
            }
            // Cells are filled only when both the labels and the map are non-empty; otherwise the
            // view is returned with whatever it already shows.
            if ((mImgName != null && mimgMap != null) && mImgName.size() > 0 && mimgMap.size() > 0){
                // Every cell uses the image keyed by the row title, not by the cell's name. A title
                // with no entry in the map shows no image.
                Integer res = mimgMap.get(mTvname.getText().toString());
                horlder._imgView.setImageResource(res != null ? res : 0);
                horlder._tView.setText(mImgName.get(position));
            }
            return convertView;
        }
    }
    /**
     * Holds the image and label of one cell and travels with it as the view tag.
     */
    private class Horlder {
        ImageView _imgView;
        TextView  _tView;
    }
    /**
     * Example: tapping the third cell in a row titled "A" calls onClickitemNumberCallback("A", 2),
     * since the position is zero-based.
     */
    private AdapterView.OnItemClickListener itemlister = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

           onClickitemNumberCallback(mTvname.getText().toString(),position);
        }
    };
    public abstract void onClickitemNumberCallback(String clickname,int Type);
}
