/*
 * Lists the paths of the device's images from the media store, newest first, once in onCreate, and
 * shows each one as a square thumbnail in a grid. A tap hands the path to onPick. It reads the
 * static ApproveIDActivity.TAKEIDIMG set by the opening screen to choose which result code and
 * extra to return. For any other value it first saves a scaled copy as the head image. The
 * check-box hooks return nothing here, so the grid shows no ticks.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.photo.util.FileUtils;
import com.cysanix.valranex.photo.util.PublicWay;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册: the phone's pictures in a grid; a tap picks one. For the ID card (ApproveIDActivity.TAKEIDIMG
 * 11 front, 22 back) and the student card (1901) the path goes back as the caller expects; from
 * the profile screens the picture becomes the new head image (head_image.jpg) that they upload.
 */
public class AlbumActivity extends Activity {

    /**
     * Filled once by loadImages before the adapter is set; grid positions index straight into it.
     */
    protected final List<String> mPaths = new ArrayList<String>();
    protected GridView mGridView;
    protected TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        mTitle = (TextView) findViewById(R.id.album_title);
        mGridView = (GridView) findViewById(R.id.album_grid);
        findViewById(R.id.album_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs the query on the main thread before the grid gets its adapter, so the empty view is
        // decided from the finished list.
        loadImages(this, mPaths);
        findViewById(R.id.album_empty).setVisibility(mPaths.isEmpty() ? View.VISIBLE : View.GONE);
        mGridView.setAdapter(new ImageAdapter());
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPick(mPaths.get(position));
            }
        });
        // A tap returns the pick at once, so the confirm button is hidden.
        findViewById(R.id.album_ok).setVisibility(View.GONE);
    }

    /** The phone's pictures, newest first. */
    static void loadImages(Context context, List<String> paths) {
        // Any failure of the query is swallowed: paths keeps whatever rows were read before it,
        // possibly none, and the cursor is still closed in finally.
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            // The query may return null, which leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns without finishing when the head image cannot be saved, so the user stays in the grid
     * and can pick another picture.
     */
    protected void onPick(String path) {
        Intent data = new Intent();
        // The static field is read at pick time, so the caller must set it before this screen
        // opens; result codes 45, 55 and 33 each carry their own extra key.
        switch (ApproveIDActivity.TAKEIDIMG) {
            case 11:
                data.putExtra("path1", path);
                setResult(45, data);
                break;
            case 22:
                data.putExtra("path2", path);
                setResult(55, data);
                break;
            case 1901:
                data.putExtra("path4", path);
                setResult(33, data);
                break;
            default:
                try {
                    // The scaled bitmap is written under the name head_image, and
                    // PublicWay.head_image_state becomes 1 only after that save succeeds.
                    FileUtils.saveBitmap(ApproveIDActivity.getScaleBitmapByUri(path, this), "head_image");
                    PublicWay.head_image_state = 1;
                } catch (Exception e) {
                    Toast.makeText(this, "图片处理失败，请重新选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                data.putExtra("path", path);
                setResult(RESULT_OK, data);
                break;
        }
        finish();
    }

    /**
     * Hooks for a subclass that shows check boxes; here nothing is checked, changes are ignored
     * and the boxes stay hidden.
     */
    protected boolean isChecked(int position) {
        return false;
    }

    protected void onCheck(int position, boolean checked) {
    }

    protected boolean showsChecks() {
        return false;
    }

    class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mPaths.size();
        }

        @Override
        public String getItem(int position) {
            return mPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(AlbumActivity.this);
                // Each cell is a square a third of the screen wide; on a 1080 px wide screen that
                // is 360 by 360 px.
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                ImageView image = new ImageView(AlbumActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                CheckBox check = new CheckBox(AlbumActivity.this);
                // Not focusable, so the check box does not take focus from the grid item and block
                // its item clicks.
                check.setFocusable(false);
                check.setVisibility(showsChecks() ? View.VISIBLE : View.GONE);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.RIGHT | android.view.Gravity.TOP));
            }
            // Child 0 is the image and child 1 the check box, in the order the cell was built;
            // recycled cells keep that order.
            ImageView image = (ImageView) cell.getChildAt(0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of the width and height, a sixteenth of the pixels: a 4000 by
            // 3000 photo becomes 1000 by 750. The decode runs on every bind, on the main thread.
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(mPaths.get(position), options);
            image.setImageBitmap(bitmap);
            image.setContentDescription("照片" + (position + 1));
            CheckBox check = (CheckBox) cell.getChildAt(1);
            // The old listener is removed before setChecked, so a recycled cell does not report
            // the new state for the position it showed before.
            check.setOnCheckedChangeListener(null);
            check.setChecked(isChecked(position));
            check.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                    onCheck(position, isChecked);
                }
            });
            return cell;
        }
    }
}
