package com.cysanix.valranex;

import android.os.Bundle;
import android.view.Menu;

import com.cysanix.valranex.base.BaseActivity;

/**
 * Shows the add-friend layout and inflates its menu. No menu item handling is defined here.
 */
public class AddFriendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfriend);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.addfriend_menu, menu);
        // Returning true makes the menu visible.
        return true;
    }



}
