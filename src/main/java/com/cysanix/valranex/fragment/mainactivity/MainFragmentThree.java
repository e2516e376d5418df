/*
 * Fragment for the contacts screen whose only work is onCreateView, which inflates the contacts
 * layout against the container and returns it unattached.
 */
package com.cysanix.valranex.fragment.mainactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysanix.valranex.R;

public class MainFragmentThree extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// inflate布局,在此不需要addview.
		return inflater.inflate(R.layout.fragment_contacts, container, false);
	}
}
