/*
 * Tracks which other users are present. Announcements add a user and reset a miss counter, offline
 * notices for this group remove a user, and a timer task ages the counters so that silent users
 * drop out. start sends one beacon on a new thread and schedules cleanup 1 second later and then
 * every 5 seconds. Each add and removal is reported to the BrowseListener while the list lock is
 * held.
 */
package com.cyvitec.nearby.net;

import com.cyvitec.model.TXUser;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Timer;

public class UserDiscovery {

    private static final String TYPE_BEACON = "qpmdb";
    private static final String TYPE_ANNOUNCE = "qpmda";
    private static final String TYPE_QUERY = "qpmdq";

    private static final int MAX_MISSES = 4;
    private static final long INITIAL_DELAY_MS = 1000;
    private static final long PERIOD_MS = 1000 * 5;

    private final Timer timer;
    /**
     * Remaining cleanup runs per peer before the peer is dropped; both maps are keyed by
     * MessageReceiver.of(user id).
     */
    private final Hashtable<MessageReceiver, Integer> missCounts;

    private final Hashtable<MessageReceiver, TXUser> discoveredUsers;

    private final BrowseListener callback;

    final TXUser localUser;
    final String groupId;

    final NetworkManager manager;

    public UserDiscovery(TXUser user, String resource, NetworkManager networkService, BrowseListener browseListener) {
        callback = browseListener;
        localUser = user;
        groupId = resource;
        manager = networkService;

        missCounts = new Hashtable<MessageReceiver, Integer>();

        discoveredUsers = new Hashtable<MessageReceiver, TXUser>();

        timer = new Timer(true);
    }

    private void handleAnnounce(NearbyMessage nearbyMessage) {

        //我收到的不是我自己
        TXUser user = nearbyMessage.getUser();
        if (user.equals(localUser)) {
            return;
        }

        MessageReceiver receiver = MessageReceiver.of(user.getId());
        synchronized (missCounts) {
            //更新心跳
            missCounts.put(receiver, MAX_MISSES);
        }

        // Fast unlocked check for a known peer; the recheck inside the lock stops two concurrent
        // announcements from adding the same user twice or firing onPeerAdded twice.
        if (discoveredUsers.containsKey(receiver)) {
            return;
        }

        synchronized (discoveredUsers) {
            if (discoveredUsers.containsKey(receiver)) {
                return;
            }
            //更新列表
            discoveredUsers.put(receiver,user);
            //自带 刷新列表
            if (callback != null) {
                callback.onPeerAdded(user, null);
            }
        }
    }

    //用户离开组
    private void handleOffline(PeerAnnouncement announcement){

        // Only offline notices for this group that come from another user count; a removal is
        // reported only if the user was listed.
        if (!groupId.equals(announcement.getGroupId())) {
            return;
        }

        TXUser user = announcement.getUser();
        if (user.equals(localUser)) {
            return;
        }
        MessageReceiver receiver = MessageReceiver.of(user.getId());
        synchronized (missCounts) {
            if (missCounts.containsKey(receiver)) {
                missCounts.remove(receiver);
            }
        }
        synchronized (discoveredUsers) {
            if (discoveredUsers.containsKey(receiver)) {
                discoveredUsers.remove(receiver);
                if (callback != null) {
                    callback.onPeerRemoved(user);
                }
            }
        }
    }

    /**
     * Each run lowers every positive counter by one and collects the counters already at 0, then
     * drops those peers from both maps and reports each removal. Example: an announcement sets 4,
     * and the runs take it from 4 to 3, 3 to 2, 2 to 1 and 1 to 0. The fifth run without a fresh
     * announcement removes the user, 20 to 25 seconds after that announcement at a 5 second
     * period.
     */
    final void expireStaleUsers() {
        ArrayList<MessageReceiver> staleUserIds = new ArrayList<MessageReceiver>();
        synchronized (missCounts) {
            for (MessageReceiver messageReceiver : missCounts.keySet()) {
                Integer misses = missCounts.get(messageReceiver);
                if (misses == 0) {
                    staleUserIds.add(messageReceiver);
                } else {
                    // Replacing the value of an existing key is not a structural change, so the
                    // keySet iteration continues normally.
                    missCounts.put(messageReceiver,misses-1);
                }
            }

            // Removal waits until after the loop, because removing entries during keySet iteration
            // would break the iterator.
            for (MessageReceiver staleUserId : staleUserIds) {
                missCounts.remove(staleUserId);
            }
        }

        synchronized (discoveredUsers) {
            for (MessageReceiver staleUserId : staleUserIds) {
                TXUser user = discoveredUsers.remove(staleUserId);
                if (callback != null) {
                    callback.onPeerRemoved(user);
                }
            }
        }

    }

    //获得用户信息
    public TXUser getUserById(long id) {
        MessageReceiver rid = MessageReceiver.of(id);
        return discoveredUsers.get(rid);
    }

    //用户上线
    public void start() {
        Thread requestTask = new Thread(new DiscoveryRequestTask(this));
        requestTask.start();

        DiscoveryCleanupTask discoveryCleanupTask = new DiscoveryCleanupTask(this);
        timer.schedule(discoveryCleanupTask, INITIAL_DELAY_MS, PERIOD_MS);
    }

    /**
     * Dispatches by envelope type: the announce type goes to handleAnnounce and the query type to
     * handleOffline; anything else, including beacons, is ignored.
     */
    public void handleMessage(MessageEnvelope envelope) {
        if (envelope == null) {
            return;
        }

        //收到一条上线广播
        if (TYPE_ANNOUNCE.equals(envelope.getType())) {
            NearbyMessage nearbyMessage = NearbyMessage.parse(envelope.getPayload());
            handleAnnounce(nearbyMessage);
        }
        else if (TYPE_QUERY.equals(envelope.getType())) {
            PeerAnnouncement peerAnnouncement = PeerAnnouncement.parse(envelope.getPayload());
            handleOffline(peerAnnouncement);
        }
    }

    public void stop() {
        timer.cancel();
    }
}
