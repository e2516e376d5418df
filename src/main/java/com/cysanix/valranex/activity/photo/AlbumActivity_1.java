/*
 * Picture picker for a status post, built on AlbumActivity's grid of picture paths in mPaths, with
 * tick marks shown. Ticks are kept as positions in mChecked and become ImageItems only when the OK
 * button is pressed. Pressing OK appends them to the shared PictureList.tempSelectImage and
 * returns RESULT_OK; leaving any other way adds nothing.
 */
package com.cysanix.valranex.activity.photo;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cysanix.valranex.activity.AlbumActivity;
import com.cysanix.valranex.photo.util.ImageItem;
import com.cysanix.valranex.photo.util.PictureList;

import java.util.HashSet;
import java.util.Set;

/**
 * 选择照片 for a status post: the phone's pictures with ticks; 完成 adds the ticked ones to
 * PictureList (at most 9 in all) and returns.
 */
public class AlbumActivity_1 extends AlbumActivity {

    /**
     * Holds positions into mPaths, not paths; because it is a HashSet, the order in which pictures
     * are added to PictureList may not match the order of the taps.
     */
    private final Set<Integer> mChecked = new HashSet<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("选择照片");
        View ok = findViewById(com.cysanix.valranex.R.id.album_ok);
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Integer position : mChecked) {
                    ImageItem item = new ImageItem();
                    item.setImagePath(mPaths.get(position));
                    item.setSelected(true);
                    PictureList.tempSelectImage.add(item);
                }
                // max now holds the list's total size, including pictures chosen on earlier
                // visits.
                PictureList.max = PictureList.tempSelectImage.size();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onPick(String path) {
        // A tap toggles the tick; onCheck may refuse to add it, and the grid is redrawn in either
        // case.
        int position = mPaths.indexOf(path);
        onCheck(position, !mChecked.contains(position));
        ((android.widget.BaseAdapter) mGridView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    protected boolean showsChecks() {
        return true;
    }

    @Override
    protected boolean isChecked(int position) {
        return mChecked.contains(position);
    }

    @Override
    protected void onCheck(int position, boolean checked) {
        if (checked) {
            // The limit counts the pictures already in PictureList plus the ticks made here; with
            // a MAX_COUNT of 9 and 6 pictures already chosen, the fourth tick is refused because 6
            // + 3 >= 9.
            if (PictureList.tempSelectImage.size() + mChecked.size() >= PictureList.MAX_COUNT) {
                Toast.makeText(this, "最多选择" + PictureList.MAX_COUNT + "张图片", Toast.LENGTH_SHORT).show();
                ((android.widget.BaseAdapter) mGridView.getAdapter()).notifyDataSetChanged();
                return;
            }
            mChecked.add(position);
        } else {
            // Unticking is never limited.
            mChecked.remove(position);
        }
    }
}
