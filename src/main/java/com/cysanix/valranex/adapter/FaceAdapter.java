package com.cysanix.valranex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the face grid: the page's BaseApplication.NUM faces of the face map, then the
 * delete key (the last page may have fewer faces).
 */
public class FaceAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<Integer> faces = new ArrayList<Integer>();

    public FaceAdapter(Context context, int page) {
        this.inflater = LayoutInflater.from(context);
        List<Integer> all = new ArrayList<Integer>(BaseApplication.getInstance().getFaceMap().values());
        for (int i = page * BaseApplication.NUM; i < all.size() && i < (page + 1) * BaseApplication.NUM; i++) {
            faces.add(all.get(i));
        }
    }

    @Override
    public int getCount() {
        return BaseApplication.NUM + 1;
    }

    /** The face's drawable id, or null for the delete key and the empty cells. */
    @Override
    public Integer getItem(int position) {
        return position < faces.size() ? faces.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_emoji_face, parent, false);
        }
        ImageView face = (ImageView) convertView.findViewById(R.id.item_iv_face);
        if (position == BaseApplication.NUM) {
            face.setImageResource(R.drawable.xml_emojidelete);
        } else if (position < faces.size()) {
            face.setImageResource(faces.get(position));
        } else {
            face.setImageDrawable(null);
        }
        return convertView;
    }
}
