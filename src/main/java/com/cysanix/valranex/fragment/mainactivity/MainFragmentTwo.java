package com.cysanix.valranex.fragment.mainactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.GroupListViewActivity;
import com.cysanix.valranex.bean.GroupListsBeanString;
import com.cysanix.valranex.been.personinfo.PersonListItemBean;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.db.FriendDao;
import com.cysanix.valranex.db.GroupDao;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;
import com.valranex.imtengxunyun.activity.ChatNewActivity;
import com.valranex.imtengxunyun.adapter.MessageListAdapter;
import com.valranex.imtengxunyun.utils.RecentEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 消息页: the recent conversations of the IM session, newest first, each with the friend's or
 * group's name and picture, the last message and the unread count; a tap opens the chat.
 */
public class MainFragmentTwo extends Fragment {

    private static MainFragmentTwo mInstance;
    /** Set by the chat screen when the list must be reloaded on return. */
    public static boolean isRefrash = false;

    private ListView mListView;
    private TextView mEmptyView;
    private MessageListAdapter mAdapter;
    private final List<RecentEntity> mRecentList = new ArrayList<RecentEntity>();

    public static MainFragmentTwo getInstanceMessageShowFragment() {
        return mInstance;
    }

    private final TIMMessageListener mMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadRecentContent();
                    }
                });
            }
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_two, container, false);
        mInstance = this;
        mListView = (ListView) view.findViewById(R.id.main_two_list);
        mEmptyView = (TextView) view.findViewById(R.id.main_two_empty);
        mAdapter = new MessageListAdapter(getActivity(), mRecentList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                RecentEntity entity = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), ChatNewActivity.class);
                if (entity.getIsGroupMsg()) {
                    intent.putExtra("chatType", ChatNewActivity.CHATTYPE_GROUP);
                    intent.putExtra(GroupListViewActivity.GROUP_TS_ID, entity.getId());
                    intent.putExtra("groupType", "Private");
                    intent.putExtra("groupName", entity.getNickname());
                } else {
                    intent.putExtra("chatType", ChatNewActivity.CHATTYPE_C2C);
                    intent.putExtra("userName", entity.getId());
                    intent.putExtra("nickName", entity.getNickname());
                }
                startActivity(intent);
            }
        });
        TIMManager.getInstance().addMessageListener(mMessageListener);
        loadRecentContent();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefrash) {
            isRefrash = false;
            loadRecentContent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TIMManager.getInstance().removeMessageListener(mMessageListener);
        if (mInstance == this) {
            mInstance = null;
        }
    }

    /** 加载最近会话 */
    public void loadRecentContent() {
        if (getActivity() == null || mAdapter == null) {
            return;
        }
        final List<RecentEntity> recent = new ArrayList<RecentEntity>();
        String myId = BaseApplication.baseInfoOfUserBean != null ? BaseApplication.baseInfoOfUserBean.getId()
                : BaseApplication.getUserId(getActivity());
        FriendDao friendDao = new FriendDao(getActivity());
        GroupDao groupDao = new GroupDao(getActivity());
        for (final TIMConversation conversation : TIMManager.getInstance().getConversations()) {
            final RecentEntity entity = new RecentEntity();
            entity.setId(conversation.getPeer());
            entity.setCount(conversation.getUnreadMessageNum());
            if (conversation.getType() == TIMConversationType.Group) {
                entity.setIsGroupMsg(true);
                GroupListsBeanString.GroupsInfoBean group = groupDao.queryGroupOneBean(conversation.getPeer(), myId);
                entity.setNickname(group != null ? group.getGroup_name() : conversation.getPeer());
            } else {
                PersonListItemBean friend = TextUtils.isEmpty(myId) ? null
                        : friendDao.queryFriendOne(myId, conversation.getPeer());
                // The friend screen shows the server's list (and refreshes this one) before it is stored.
                MainFragmentFour friends = MainFragmentFour.getInstFriendsGroup();
                if (friend == null && friends != null && friends.getPersonLlists() != null) {
                    for (PersonListItemBean p : friends.getPersonLlists()) {
                        if (conversation.getPeer().equals(p.getId())) {
                            friend = p;
                        }
                    }
                }
                if (friend != null) {
                    entity.setNickname(TextUtils.isEmpty(friend.getRemarkname()) ? friend.getNickname() : friend.getRemarkname());
                    entity.setHeadimgsrc(friend.getHeadimgsrc());
                } else {
                    entity.setNickname(conversation.getPeer());
                }
            }
            conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMMessage> msgs) {
                    if (!msgs.isEmpty()) {
                        TIMMessage last = msgs.get(0);
                        entity.setMessage(last);
                        entity.setTime(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                                .format(new Date(last.timestamp() * 1000)));
                        recent.add(entity);
                    }
                }
            });
        }
        Collections.sort(recent, new Comparator<RecentEntity>() {
            @Override
            public int compare(RecentEntity a, RecentEntity b) {
                return Long.compare(b.getMessage().timestamp(), a.getMessage().timestamp());
            }
        });
        mAdapter.ChangeDataList(recent);
        mEmptyView.setVisibility(recent.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
