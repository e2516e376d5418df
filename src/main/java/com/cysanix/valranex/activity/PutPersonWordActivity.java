/*
 * Lets the user write a status from text, inline face images and pictures, then uploads it. The
 * chosen pictures live in the static PictureList.tempSelectImage, which this screen shares with
 * AlbumActivity_1. The grid's last cell opens that album, and when the album returns,
 * onActivityResult only redraws the grid because the album has already appended to the list. The
 * face pages are built from the application's face map; tapping a cell either inserts that face's
 * key under an ImageSpan or deletes backwards from the cursor. Leaving by the back key, the back
 * arrow or a successful post empties the shared list, so the next post starts with no pictures.
 */
package com.cysanix.valranex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.photo.AlbumActivity_1;
import com.cysanix.valranex.adapter.FaceAdapter;
import com.cysanix.valranex.adapter.FacePagerAdapter;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.customview.chatview.CirclePageIndicator;
import com.cysanix.valranex.customview.chatview.JazzyViewPager;
import com.cysanix.valranex.customview.chatview.Util;
import com.cysanix.valranex.net.ResponseListener;
import com.cysanix.valranex.net.UploadApi;
import com.cysanix.valranex.photo.util.ImageItem;
import com.cysanix.valranex.photo.util.PictureList;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发表说说: the text (with faces from the face pages) and the pictures picked in the album
 * (PictureList, at most 9), posted to postStatus; on success the feed reloads and the screen
 * closes.
 */
public class PutPersonWordActivity extends BaseActivity {

    /**
     * Request code for the album screen; onActivityResult does not check it and redraws the grid
     * after any result.
     */
    private static final int START_ALBUM = 1;
    /** Index of the face last inserted. */
    static int mDefaultCount = 0;

    /**
     * Face keys are stored here as their plain "[...]" text with an ImageSpan over them, so
     * toString() yields the keys both for upload and for backward deletion.
     */
    EditText mEtContent;
    /**
     * Face keys in the face map's key order; a face cell's position plus mCurrPage * NUM indexes
     * into this list.
     */
    List<String> mKeysList;
    /**
     * Updated by the indicator's page listener so that a tapped cell position can be turned into a
     * key index.
     */
    int mCurrPage = 0;
    private GridView mImagesGrid;
    private View mFaceLayout;
    /**
     * Shown while the upload runs and hidden again by both the response and the error callback.
     */
    private RelativeLayout mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_person_word);
        mEtContent = (EditText) findViewById(R.id.put_word_content);
        mImagesGrid = (GridView) findViewById(R.id.put_word_images);
        mFaceLayout = findViewById(R.id.put_word_face_layout);
        mProgress = (RelativeLayout) findViewById(R.id.put_word_progress);
        // The back arrow clears the shared picture list just as onBackPressed does, so both ways
        // out leave PictureList empty.
        findViewById(R.id.put_word_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPictures();
                finish();
            }
        });
        findViewById(R.id.put_word_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendStatus();
            }
        });
        findViewById(R.id.put_word_face_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFaceLayout.setVisibility(mFaceLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // Copied once, before initFacesPage, which sizes the face pager from this list.
        mKeysList = new ArrayList<String>(BaseApplication.getInstance().getFaceMap().keySet());
        initFacesPage();
        mImagesGrid.setAdapter(new PictureAdapter());
        mImagesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the trailing add cell reacts, since its position equals the picture count;
                // PictureAdapter shows that cell only while fewer than MAX_COUNT pictures are
                // chosen, so a full grid cannot open the album.
                if (position == PictureList.tempSelectImage.size()) {
                    startActivityForResult(new Intent(PutPersonWordActivity.this, AlbumActivity_1.class), START_ALBUM);
                }
            }
        });
        // 弹出软键盘
        mEtContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Redraws after any return from the album, confirmed or not, because the album writes
        // straight into PictureList rather than returning data in the Intent.
        super.onActivityResult(requestCode, resultCode, data);
        ((BaseAdapter) mImagesGrid.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        clearPictures();
        super.onBackPressed();
    }

    /**
     * Resets both the shared list and the PictureList.max value that AlbumActivity_1 sets after
     * adding pictures.
     */
    private void clearPictures() {
        PictureList.tempSelectImage.clear();
        PictureList.max = 0;
    }

    private void initFacesPage() {
        JazzyViewPager pager = (JazzyViewPager) findViewById(R.id.put_word_face_pager);
        // Ceiling division gives a partial last page its own page; with a NUM of 20, 50 keys give
        // (50 + 19) / 20 = 3 pages, the last holding 10 faces.
        int pages = (mKeysList.size() + BaseApplication.NUM - 1) / BaseApplication.NUM;
        List<View> pageViews = new ArrayList<View>();
        for (int i = 0; i < pages; i++) {
            pageViews.add(getGridView(i));
        }
        pager.setAdapter(new FacePagerAdapter(pageViews, pager));
        pager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.put_word_face_indicator);
        indicator.setViewPager(pager);
        // mCurrPage must follow the page shown, because face taps add mCurrPage * NUM to the cell
        // position.
        indicator.setOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                mCurrPage = index;
            }
        });
    }

    /** 表情页 */
    private GridView getGridView(int page) {
        GridView gridView = new GridView(this);
        gridView.setNumColumns(7);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setGravity(Gravity.CENTER);
        gridView.setAdapter(new FaceAdapter(this, page));
        // 防止表情页跟随滑动: moves are consumed, taps still reach the grid.
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text;
                int index;
                // The cell at position NUM of each page is the delete key
                if (position == BaseApplication.NUM) {
                    // Deletion works backwards from the cursor, not from the end of the text, and
                    // does nothing when the cursor is at position 0.
                    int selectionStart = mEtContent.getSelectionStart();
                    text = mEtContent.getText().toString();
                    if (selectionStart > 0) {
                        // Example: in "hi[smile]" with the cursor at 9, the character before it is
                        // ']', lastIndexOf finds '[' at 2, and delete(2, 9) leaves "hi".
                        if ("]".equals(text.substring(selectionStart - 1, selectionStart))) {
                            // Remove the whole face key "[...]" at once
                            index = text.lastIndexOf("[", selectionStart - 1);
                            if (index >= 0) {
                                mEtContent.getText().delete(index, selectionStart);
                                return;
                            }
                        }
                        // Removes one character; this is also reached when a ']' has no '[' before
                        // it.
                        mEtContent.getText().delete(selectionStart - 1, selectionStart);
                    }
                } else {
                    // Turns a cell into a key index: with a NUM of 20, cell 3 on page index 2 is
                    // key 43.
                    index = position + mCurrPage * BaseApplication.NUM;
                    // Cells past the last key on the final page do nothing.
                    if (index >= mKeysList.size()) {
                        return;
                    }
                    mDefaultCount = index;
                    // The same index reads both the face map's values and mKeysList, so both list
                    // the faces in the same order.
                    Bitmap faceBitmap = BitmapFactory.decodeResource(getResources(),
                            ((Integer) BaseApplication.getInstance().getFaceMap().values().toArray()[index]).intValue());
                    if (faceBitmap != null) {
                        int height = faceBitmap.getHeight();
                        int width = faceBitmap.getWidth();
                        // Every face is scaled to 30dp by 30dp whatever its source size; each
                        // matrix factor is target over source, so a 60px face with 30dp equal to
                        // 45px is scaled by 0.75.
                        int targetWidth = Util.dip2px(PutPersonWordActivity.this, 30.0F);
                        int targetHeight = Util.dip2px(PutPersonWordActivity.this, 30.0F);
                        Matrix matrix = new Matrix();
                        matrix.postScale((float) targetWidth / width, (float) targetHeight / height);
                        Bitmap scaledBitmap = Bitmap.createBitmap(faceBitmap, 0, 0, width, height, matrix, true);
                        ImageSpan imageSpan = new ImageSpan(PutPersonWordActivity.this, scaledBitmap);
                        String s = mKeysList.get(index);
                        SpannableString spannableString = new SpannableString(s);
                        // The span covers the key from its first '[' through its first ']'.
                        spannableString.setSpan(imageSpan, s.indexOf('['), 1 + s.indexOf(']'),
                                SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                        // An image face is appended at the end of the text, not at the cursor,
                        // unlike the plain-text insertion below.
                        mEtContent.append(spannableString);
                        return;
                    }
                    // No image available: insert the plain key text at the cursor
                    text = mEtContent.getText().toString();
                    int selectionStart = mEtContent.getSelectionStart();
                    StringBuilder builder = new StringBuilder(text);
                    builder.insert(selectionStart, mKeysList.get(index));
                    mEtContent.setText(builder.toString());
                    // Puts the cursor just after the inserted key, because setText drops the old
                    // selection.
                    mEtContent.setSelection(selectionStart + mKeysList.get(index).length());
                }
            }
        });
        return gridView;
    }

    /** 发表说说 */
    private void sendStatus() {
        // The trimmed text is what gets sent; a post needs either text or at least one picture,
        // and either one alone is enough.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content) && PictureList.tempSelectImage.isEmpty()) {
            Toast.makeText(this, "说点什么吧", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> paths = new ArrayList<String>();
        for (ImageItem item : PictureList.tempSelectImage) {
            paths.add(item.getImagePath());
        }
        Map<String, String> params = new HashMap<String, String>();
        // Only the text goes as a form field; the pictures go to uploadImgs as file paths, in
        // selection order.
        params.put("content", content);
        mProgress.setVisibility(View.VISIBLE);
        UploadApi.uploadImgs(paths, params, this, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                mProgress.setVisibility(View.GONE);
                try {
                    JSONObject json = new JSONObject(response);
                    // Success needs both user_status and post_status to be "1"; any other answer,
                    // including JSON that fails to parse and is swallowed below, falls through to
                    // the failure toast.
                    if ("1".equals(json.optString("user_status")) && "1".equals(json.optString("post_status"))) {
                        Toast.makeText(PutPersonWordActivity.this, "发表成功", Toast.LENGTH_LONG).show();
                        clearPictures();
                        // Asks the open friends feed, when one exists, to run UpLoadNewInfo(1).
                        if (FriendsStatementActivity.getInstance() != null) {
                            FriendsStatementActivity.getInstance().UpLoadNewInfo(1);
                        }
                        finish();
                        return;
                    }
                } catch (Exception ignored) {
                }
                Toast.makeText(PutPersonWordActivity.this, "发表失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.setVisibility(View.GONE);
                Toast.makeText(PutPersonWordActivity.this, "网络访问失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** 已选的图片，最后一格添加图片 */
    class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int count = PictureList.tempSelectImage.size();
            // Adds one extra cell for the add button while below MAX_COUNT; with a MAX_COUNT of 9,
            // 3 pictures give 4 cells and 9 pictures give 9 cells with no add cell.
            return count < PictureList.MAX_COUNT ? count + 1 : count;
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item, so this returns null for it.
            return position < PictureList.tempSelectImage.size() ? PictureList.tempSelectImage.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(PutPersonWordActivity.this);
                // Each cell is a square one fifth of the screen width, and CENTER_CROP fills it.
                int size = getResources().getDisplayMetrics().widthPixels / 5;
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Set on every bind because a recycled view may switch between showing a picture and
            // showing the add button.
            image.setContentDescription(position < PictureList.tempSelectImage.size() ? null : "添加图片");
            if (position < PictureList.tempSelectImage.size()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // An inSampleSize of 4 decodes a quarter of the width and height, one sixteenth of
                // the pixels.
                options.inSampleSize = 4;
                image.setImageBitmap(BitmapFactory.decodeFile(PictureList.tempSelectImage.get(position).getImagePath(), options));
            } else {
                image.setImageResource(R.drawable.add_picture_btn);
            }
            return image;
        }
    }
}
