/*
 * Searches the friend list held by MainFragmentFour's friend group by nickname and opens a
 * one-to-one chat with a tapped result. initView creates empty lists and wires the back and search
 * buttons. initData binds the adapter to the query list and swaps in the group's person list, so
 * onCreate must call the two in that order. Each search rebuilds the query list from scratch and
 * hands it to the adapter.
 */
package com.cysanix.valranex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.valranex.imtengxunyun.activity.ChatNewActivity;
import com.cysanix.valranex.adapter.other.FriendlistAdapter;
import com.cysanix.valranex.been.personinfo.PersonListItemBean;
import com.cysanix.valranex.fragment.mainactivity.MainFragmentFour;

import java.util.ArrayList;
import java.util.List;

public class FriendListSearchActivity extends Activity {

    private ImageButton mImgBtnBack;
    EditText mEdContent;
    private Button mGoSearch;
    private ListView mFriendListView;
    /**mAllFriendslists
     *
     * 数据源
     */
    private List<PersonListItemBean> mAllFriendslists;
    /**
     * Current matches; the adapter is built on this same list object and is refreshed with it
     * after every search.
     */
    private List<PersonListItemBean> mQureyFriendlists;
    FriendlistAdapter mFriendAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendlistsearch);
        initView();
        initData();


    }

    private void initData() {
        mFriendAdapter =new FriendlistAdapter(FriendListSearchActivity.this, mQureyFriendlists);
        mFriendListView.setAdapter(mFriendAdapter);
         // Replaces the empty list made in initView with what the friend group returns at this
         // moment; every later search filters that list.
         mAllFriendslists =MainFragmentFour.getInstFriendsGroup().getPersonLlists();
        mFriendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent chatIntent = new Intent(FriendListSearchActivity.this, ChatNewActivity.class);
                // The chat is addressed by the friend's mobile number as userName, with the
                // nickname and id passed alongside.
                chatIntent.putExtra("userName", mFriendAdapter.getItem(position).getMobilenum());
                chatIntent.putExtra("chatType", ChatNewActivity.CHATTYPE_C2C);
                chatIntent.putExtra("nickName", mFriendAdapter.getItem(position).getNickname());
                chatIntent.putExtra("userId", mFriendAdapter.getItem(position).getId());
                startActivity(chatIntent);
            }
        });

    }

    private void initView() {
        mAllFriendslists=new ArrayList<>();
        mQureyFriendlists=new ArrayList<>();

        mImgBtnBack =(ImageButton) findViewById(R.id.imgbtn_back);
        mEdContent = (EditText) findViewById(R.id.et_content);
        mGoSearch =(Button) findViewById(R.id.btn_gonsearch);
        mFriendListView =(ListView) findViewById(R.id.lv_friendlists);

        mImgBtnBack.setOnClickListener(listener);
        mGoSearch.setOnClickListener(listener);
    }
    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.imgbtn_back:
                    finish();
                    break;
                case R.id.btn_gonsearch:
                    // Input is trimmed, so empty or whitespace-only input shows a toast and keeps
                    // the previous results on screen.
                    String strname = mEdContent.getText().toString().trim();
                    if (TextUtils.isEmpty(strname)) {
                        Toast.makeText(FriendListSearchActivity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    notifyFriendlistData(strname);
                    break;
            }
        }
    };

    final   void  notifyFriendlistData(String str){
        // Clearing first stops matches from piling up across searches.
        if (mQureyFriendlists!=null&&mQureyFriendlists.size()>0){
            mQureyFriendlists.clear();
        }
        for (int i=0;i<mAllFriendslists.size();i++){
            // A case-sensitive substring test: the query "an" matches "Jane" but not "ANNA".
            if (mAllFriendslists.get(i).getNickname().contains(str)){
                mQureyFriendlists.add(mAllFriendslists.get(i));
            }
        }
        mFriendAdapter.ChangDataAndNotify(mQureyFriendlists);
    }
}
