/*
 * Builds the list of the user's friends from the local FriendDao, leaving out ids passed in
 * "memberids", and keeps a tick per row in the adapter's selection map. submit collects the ticked
 * ids and makes the IM call first. The server is told only when that call succeeds. The shared
 * serverListener then finishes the screen with RESULT_OK once the server answers status "1". The
 * intent's GROUP_TYPE_METHOD chooses between creating a group and inviting into "groupTsid".
 */
package com.cysanix.valranex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.GroupInfoGetFromNet;
import com.cysanix.valranex.adapter.other.GroupCheckflAdapter;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.been.personinfo.PersonListItemBean;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.db.FriendDao;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberResult;
import com.tencent.TIMValueCallBack;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起群聊 / 邀请好友进群: the user's friends with a tick each. For a new group the ticked friends
 * make an IM group (named after the first of them), then the group is saved on the server
 * (createGroupChat); for an existing group ("groupTsid") they are invited, then added on the server
 * (addGroupMember). Friends already in the group ("memberids") are not listed.
 */
public class GroupCreatActivity extends BaseActivity {

    /**
     * Intent extra key; a missing extra means a new group is created.
     */
    public static final String GROUP_TYPE_METHOD = "group_type_method";
    public static final int GROUP_CREAT_GROUP = 1;
    public static final int GROUP_ADD_NEW_FRIEND_INGOUPS = 2;

    private int mMethod;
    /**
     * IM id of the existing group; used only when inviting.
     */
    private String mGroupTsid;
    private GroupCheckflAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_creat);
        mMethod = getIntent().getIntExtra(GROUP_TYPE_METHOD, GROUP_CREAT_GROUP);
        mGroupTsid = getIntent().getStringExtra("groupTsid");
        if (mMethod == GROUP_ADD_NEW_FRIEND_INGOUPS) {
            ((TextView) findViewById(R.id.group_creat_title)).setText("邀请好友");
        }
        List<String> members = getIntent().getStringArrayListExtra("memberids");
        List<PersonListItemBean> friends = new ArrayList<PersonListItemBean>();
        // The user id comes from the in-memory profile when one is loaded, otherwise from
        // BaseApplication.getUserId; an empty id lists no friends.
        String myId = BaseApplication.baseInfoOfUserBean != null ? BaseApplication.baseInfoOfUserBean.getId()
                : BaseApplication.getUserId(this);
        List<PersonListItemBean> all = TextUtils.isEmpty(myId) ? null : new FriendDao(this).queryFriendAll(myId);
        if (all != null) {
            for (PersonListItemBean friend : all) {
                // With no "memberids" extra every friend is listed; otherwise a friend whose id is
                // in it is left out.
                if (members == null || !members.contains(friend.getId())) {
                    friends.add(friend);
                }
            }
        }
        findViewById(R.id.group_creat_empty).setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter = new GroupCheckflAdapter(this, friends);
        ListView listView = (ListView) findViewById(R.id.group_creat_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tick of the tapped row in the adapter's map and redraws the list.
                mAdapter.getIsSelected().put(position, !mAdapter.getIsSelected().get(position));
                mAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.group_creat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.group_creat_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        final List<String> ids = new ArrayList<String>();
        String firstName = null;
        // Walks the rows in list order, so firstName is the nickname of the topmost ticked friend.
        for (int i = 0; i < mAdapter.getDataLists().size(); i++) {
            // Boolean.TRUE.equals treats a row with no entry in the map as unticked.
            if (Boolean.TRUE.equals(mAdapter.getIsSelected().get(i))) {
                PersonListItemBean friend = mAdapter.getDataLists().get(i);
                ids.add(friend.getId());
                if (firstName == null) {
                    firstName = friend.getNickname();
                }
            }
        }
        // Nothing is sent to IM or to the server without at least one tick.
        if (ids.isEmpty()) {
            Toast.makeText(this, "请选择好友", Toast.LENGTH_SHORT).show();
            return;
        }
        // The server gets the ids comma-joined, for example "12,34" for two friends.
        final String users = TextUtils.join(",", ids);
        if (mMethod == GROUP_ADD_NEW_FRIEND_INGOUPS) {
            // The server call runs only from the IM success callback; an IM failure shows the
            // toast and nothing is saved on the server.
            TIMGroupManager.getInstance().inviteGroupMember(mGroupTsid, ids, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
                @Override
                public void onError(int code, String desc) {
                    Toast.makeText(GroupCreatActivity.this, "邀请失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(List<TIMGroupMemberResult> results) {
                    GroupInfoGetFromNet.getInstanceGroupManager().addNewFriendINtoGroupByNet(
                            GroupCreatActivity.this, mGroupTsid, users, serverListener("邀请成功", "邀请失败"));
                }
            });
        } else {
            // Example: with own nickname A, topmost ticked friend B and three ticked, the name is
            // "A、B等". With one ticked it is "A、B"; with no loaded profile the own part is dropped.
            final String groupName = (BaseApplication.baseInfoOfUserBean != null
                    ? BaseApplication.baseInfoOfUserBean.getNickname() + "、" : "") + firstName + (ids.size() > 1 ? "等" : "");
            // The group id returned by the IM service is what the server stores with the members
            // and name.
            TIMGroupManager.getInstance().createGroup("Private", ids, groupName, new TIMValueCallBack<String>() {
                @Override
                public void onError(int code, String desc) {
                    Toast.makeText(GroupCreatActivity.this, "创建群聊失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String groupId) {
                    GroupInfoGetFromNet.getInstanceGroupManager().CreateGroupInOurService(
                            GroupCreatActivity.this, groupId, users, groupName, serverListener("创建成功", "创建群聊失败"));
                }
            });
        }
    }

    /**
     * Shared by both paths: only status "1" in a JSON answer closes the screen. Any other answer
     * or a parse failure shows the failure text and leaves the ticks for another try.
     */
    private VolleyListenerInterface serverListener(final String ok, final String failed) {
        return new VolleyListenerInterface(this, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {
                try {
                    if ("1".equals(new JSONObject(result).optString("status"))) {
                        Toast.makeText(GroupCreatActivity.this, ok, Toast.LENGTH_SHORT).show();
                        // Runs only when creating, and only if the group list screen is still
                        // alive; it then reloads that screen's data from the server.
                        if (mMethod == GROUP_CREAT_GROUP && GroupListViewActivity.getInstanceActivity() != null) {
                            GroupListViewActivity.getInstanceActivity().getDataInNet(); // the group list below shows the new group
                        }
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                } catch (Exception ignored) {
                }
                Toast.makeText(GroupCreatActivity.this, failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(VolleyError error) {
                // A network error only shows a toast; the screen and its ticks stay as they were.
                Toast.makeText(GroupCreatActivity.this, "网络访问失败！", Toast.LENGTH_SHORT).show();
            }
        };
    }
}
