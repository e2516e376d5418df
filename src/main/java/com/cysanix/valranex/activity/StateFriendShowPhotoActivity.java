/*
 * Shows a bitmap full screen in a MatrixImageView. The bitmap is decoded through
 * ControlImageMethod.readBitMap from the int stored under the "imgfile" intent extra. If there is
 * no intent, it shows a short toast instead.
 */
package com.cysanix.valranex.activity;


import com.cysanix.valranex.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.customview.imageview.MatrixImageView;
import com.cysanix.valranex.imgtool.ControlImageMethod;

public class StateFriendShowPhotoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_big_pic);
		Intent intent = getIntent();
		if(intent == null){
			Toast.makeText(StateFriendShowPhotoActivity.this, "\u037c\u01ac\u0753\u0558\u02a7\u045c", Toast.LENGTH_SHORT).show();
		}else{
			MatrixImageView m=(MatrixImageView) findViewById(R.id.single_picture);
	        Bundle bundle = intent.getExtras();
	        // Bundle.getInt returns 0 when "imgfile" is absent, and getExtras can return null if
	        // the intent carries no extras.
	        Bitmap bitmap=ControlImageMethod.readBitMap(this, bundle.getInt("imgfile"));
	        m.setImageBitmap(bitmap);
		}
	}
	 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

}
