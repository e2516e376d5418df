/*
 * Full-screen swipeable viewer for the image paths passed as "imgData". Each path is loaded from
 * CampusConfig.URL_SEARCH_IMAGE plus the path into a zoomable PhotoView. The adapter builds a page
 * for each path on demand and removes it when the pager drops it. A page-change listener plus one
 * direct call keep the "n/total" label in step, and a tap on any picture finishes the activity.
 */
package com.cysanix.valranex.activity.photo.preview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.photo.zoom.PhotoView;

import java.util.ArrayList;

/**
 * 图片浏览: the pictures of "imgData" (paths on the image server) one per page, zoomable, starting
 * at "tag"; the title shows the page number. A tap on a picture closes the screen.
 */
public class ViewPagerActivity extends Activity {

    private ArrayList<String> mImgData;
    private TextView mIndexTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        mImgData = getIntent().getStringArrayListExtra("imgData");
        // A missing extra becomes an empty list, so the pager has no pages and the label reads
        // "0/0".
        if (mImgData == null) {
            mImgData = new ArrayList<String>();
        }
        int start = getIntent().getIntExtra("tag", 0);
        mIndexTv = (TextView) findViewById(R.id.view_pager_index);
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImgData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the PhotoViews themselves, because instantiateItem returns the view it
                // adds.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photo = new PhotoView(ViewPagerActivity.this);
                BitmapHelper.getBitmapUtils().display(photo,
                        CampusConfig.URL_SEARCH_IMAGE.concat(mImgData.get(position)));
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range "tag" is ignored and the first page shows; for example, a tag of 5 with
        // 3 pictures opens at 1/3.
        if (start >= 0 && start < mImgData.size()) {
            pager.setCurrentItem(start);
        }
        // Needed because no page change fires when the viewer opens at page 0.
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Positions are shown counting from 1, so page index 2 of 5 reads "3/5".
        mIndexTv.setText(mImgData.isEmpty() ? "0/0" : (position + 1) + "/" + mImgData.size());
    }
}
