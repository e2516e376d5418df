/*
 * Shows a static screen whose date text view acts as the back control and finishes the activity
 * when clicked, and fills the options menu from menu_mineplace.
 */
package com.cysanix.valranex.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;

public class MinePlaceActivity extends BaseActivity {

	private TextView mBackTextView;

	private void initView() {
		mBackTextView = (TextView) findViewById(R.id.tv_recycler_date);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mineplace);
		initView();

		mBackTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
            }
        });
	}




	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_mineplace, menu);
		// Returning true lets the inflated menu be displayed.
		return true;
	}

}
