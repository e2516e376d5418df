/* Stand-in for the Tencent IM SDK (TIM v2): an in-process relay that lets the app's IM code run without the IM service. */
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Groups (name and members) kept in memory; their ids are made here, as the IM service would. */
public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    private final Map<String, String> names = new HashMap<String, String>();
    private final Map<String, Set<String>> members = new HashMap<String, Set<String>>();
    private long nextId;

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** Makes a group of the logged-in user and the members; answers its new id. */
    public void createGroup(String type, List<String> members, String name, TIMValueCallBack<String> cb) {
        // The type argument is ignored and the id comes from a local counter, cb running before
        // return; in the Tencent SDK the service makes a group of that type, assigns its id and
        // answers later.
        String groupId;
        synchronized (this) {
            groupId = "@TGS#" + (++nextId);
            names.put(groupId, name);
            Set<String> set = new LinkedHashSet<String>();
            String me = TIMManager.getInstance().getLoginUser();
            if (me != null) {
                set.add(me);
            }
            set.addAll(members);
            this.members.put(groupId, set);
        }
        cb.onSuccess(groupId);
    }

    public synchronized void inviteGroupMember(String groupId, List<String> users,
                                               TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        Set<String> set = members.get(groupId);
        List<TIMGroupMemberResult> results = new ArrayList<TIMGroupMemberResult>();
        for (String user : users) {
            results.add(new TIMGroupMemberResult(user, set != null && set.add(user) ? 1 : 0));
        }
        cb.onSuccess(results);
    }

    synchronized Set<String> getMembers(String groupId) {
        Set<String> set = members.get(groupId);
        return set == null ? new LinkedHashSet<String>() : new LinkedHashSet<String>(set);
    }

    public synchronized void modifyGroupName(String groupId, String newName, TIMCallBack cb) {
        names.put(groupId, newName);
        cb.onSuccess();
    }

    /**
     * Unlike the service, this never calls onError, even for an unknown group id.
     */
    public synchronized void quitGroup(String groupId, TIMCallBack cb) {
        Set<String> set = members.get(groupId);
        if (set != null) {
            set.remove(TIMManager.getInstance().getLoginUser());
        }
        cb.onSuccess();
    }

    public synchronized void deleteGroup(String groupId, TIMCallBack cb) {
        names.remove(groupId);
        members.remove(groupId);
        cb.onSuccess();
    }

    public synchronized void deleteGroupMember(String groupId, List<String> users,
                                               TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        Set<String> set = members.get(groupId);
        List<TIMGroupMemberResult> results = new ArrayList<TIMGroupMemberResult>();
        for (String user : users) {
            boolean removed = set != null && set.remove(user);
            results.add(new TIMGroupMemberResult(user, removed ? 1 : 0));
        }
        cb.onSuccess(results);
    }
}
