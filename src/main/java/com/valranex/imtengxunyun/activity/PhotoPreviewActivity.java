/*
 * Decodes a reduced bitmap of the given path only for display, while the path itself is what goes
 * back to the caller. Send returns the path and the checkbox state as the result; the back view
 * finishes without a result.
 */
package com.valranex.imtengxunyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.PictureUtil;

/**
 * Shows the picture of "photo_url" before it is sent. Send ends with RESULT_OK, the picture's
 * "filePath" and "pic_org" (whether the original, not a smaller copy, is sent); back cancels.
 */
public class PhotoPreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        final String path = getIntent().getStringExtra("photo_url");
        final CheckBox original = (CheckBox) findViewById(R.id.photo_preview_org);
        ((ImageView) findViewById(R.id.photo_preview_image)).setImageBitmap(PictureUtil.getSmallBitmap(path));
        findViewById(R.id.photo_preview_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("filePath", path);
                // The box is read at click time, so its last state is the one sent.
                data.putExtra("pic_org", original.isChecked());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.photo_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult here, so the caller receives RESULT_CANCELED and no data.
                finish();
            }
        });
    }
}
