package com.cysanix.valranex.fragment.mainactivity;

public class MainFragmentTwo extends android.support.v4.app.Fragment {
}
