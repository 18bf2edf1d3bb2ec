/*
 * Keeps the table of nearby peers for one service type and keeps it fresh with periodic
 * broadcasts. start creates a HandlerThread whose looper runs both the BrowseTimer poller, which
 * broadcasts and calls expireEntries, and a BrowseHandler, which sends beacons directly to single
 * peers. scheduleBrowseOne and scheduleBrowseAll do nothing until start has created that handler.
 * Incoming envelopes reach onPacket: answers add or refresh a peer and reset its countdown, while
 * a query from a peer removes it. stop ends the thread and empties both tables.
 */
package com.cyvitec.nearby.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.cyvitec.model.TXUser;
import com.cyvitec.web.service.SyncManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

/**
 * 附近浏览
 *
 */
public class NearbyBrowser {

    /**
     * 默认ttl
     */
    private static final int TTL_DEFAULT = 2;

    /**
     * 长ttl
     */
    private static final int TTL_LONG = 3;

    /**
     * 附近浏览线程名字
     */
    private static final String THREAD_NAME = "nearby_browser";

    /**
     * 浏览类型
     */
    private static final String TYPE_ANSWER = "qpmda", TYPE_QUERY = "qpmdq",
            TYPE_BROADCAST = "qpmdb";

    /**
     * 最大循环数
     */
    static final int MAX_ROUNDS = 6;

    /**
     * 一轮广播完成后，延迟12秒
     */
    static final long CYCLE_DELAY_MS = 12 * 1000;

    /**
     * 发送一次浏览后，延迟0.5秒发送第二次浏览
     */
    private static final long RETRY_DELAY_MS = 500;

    /**
     * 单一浏览类型
     */
    static final int MSG_BROWSE_ONE = 1;

    /**
     * 所有用户浏览类型
     */
    static final int MSG_BROWSE_ALL = 2;

    /**
     * Holds each peer's count of remaining expiry checks. addPeer sets it to TTL_DEFAULT and
     * expireEntries lowers it once per cycle. Access is guarded by synchronizing on the table
     * itself.
     */
    private final Hashtable<MessageReceiver, Integer> pendingCounts;

    /**
     * 定时执行的类，定时发送广播，检查用户退出否
     */
    final BrowseTimer poller;

    /**
     * 网络层
     */
    final NetworkManager transport;

    /**
     * 广播周期轮数
     */
    int roundCount;

    /**
     * 广播周期总数
     */
    long cycleCount;

    /**
     * Handler
     */
    Handler handler;

    /**
     * 本地用户
     */
    private final TXUser localUser;

    /**
     * 附近消息处理器
     */
    private final Hashtable<MessageReceiver, TXUser> peers;

    /**
     * 附近消息类型
     */
    private final String serviceType;

    /**
     * 浏览监听器
     */
    private final BrowseListener listener;

    /**
     * 浏览处理器
     */
    private BrowseHandler messageHandler;

    /**
     * 附近网络发送数据线程
     */
    private HandlerThread handlerThread;

    /**
     * 构造函数，初始化字段
     * @param serviceType 服务类型
     * @param localUser 本地用户
     * @param transport 网络管理
     * @param listener 浏览监听器
     */
    public NearbyBrowser(TXUser localUser, String serviceType, NetworkManager transport,
            BrowseListener listener) {
        this.listener = listener;
        this.localUser = localUser;
        this.serviceType = serviceType;
        this.transport = transport;
        this.pendingCounts = new Hashtable<MessageReceiver, Integer>();
        this.peers = new Hashtable<MessageReceiver, TXUser>();
        this.poller = new BrowseTimer(this);
        this.roundCount = 0;
        this.cycleCount = 0;
    }

    /**
     * 处理查询报文，移除发出查询的用户
     * @param packet 数据包
     */
    private void handleQuery(PeerAnnouncement packet) {
        // are we authorized to receive this message?
        if (this.serviceType.equals(packet.getGroupId())) {
            TXUser user = packet.getUser();
            // A query sent by the local user and received back is ignored.
            if (user.equals(localUser)) {
                return;
            }
            MessageReceiver mr = MessageReceiver.of(user.getId());

            // A query from a peer drops its countdown and its entry; onPeerRemoved fires only if
            // the peer was actually in the table.
            synchronized (pendingCounts) {
                if (pendingCounts.containsKey(mr)) {
                    pendingCounts.remove(mr);
                }
            }

            synchronized (peers) {
                if (peers.containsKey(mr)) {
                    peers.remove(mr);
                    if (listener != null) {
                        listener.onPeerRemoved(user);
                    }
                }
            }
        }
    }

    /**
     * 创建广播消息
     * @param id id标识
     * @return 广播消息
     */
    String buildBroadcast(long id) {
        // create beacon
        BeaconMessage beacon = new BeaconMessage(localUser, serviceType);
        // Unlike broadcast, this beacon carries a target id, and BrowseHandler sends it to one
        // peer's address rather than over the primary channel.
        beacon.setTarget(id);
        // create envelope for the beacon
        MessageEnvelope envelope = new MessageEnvelope(TYPE_BROADCAST, beacon.toJson());
        return envelope.toJson();
    }

    /**
     * 广播消息传播
     */
    final void broadcast() {
        // create beacon
        BeaconMessage beacon = new BeaconMessage(this.localUser, this.serviceType);
        // create envelope for the beacon
        MessageEnvelope envelope = new MessageEnvelope(TYPE_BROADCAST, beacon.toJson());
        this.transport.sendPrimaryMessage(envelope.toJson());
    }

    /**
     * 浏览网络
     * @param peers 附近朋友
     */
    public void scheduleBrowseAll(List<TXUser> peers) {
        // A null or empty list, or a browser not yet started, makes this a no-op.
        if (peers == null || peers.size() == 0 || messageHandler == null) {
            return;
        }

        // make sure we browse directly at what we believe is the new peer's
        // address now, and also a second time after a delay...
        Message msg = messageHandler.obtainMessage();
        msg.obj = peers;
        msg.what = MSG_BROWSE_ALL;
        messageHandler.sendMessage(msg);

        // The second copy is handled 500 ms later on the same thread, so each peer gets two direct
        // beacons.
        Message msg2 = messageHandler.obtainMessage();
        msg2.obj = peers;
        msg2.what = MSG_BROWSE_ALL;
        messageHandler.sendMessageDelayed(msg2, RETRY_DELAY_MS);
    }

    /**
     * 浏览已知的用户,并添加到附近消息处理器中
     */
    private void browseKnownUsers() {
        // Every locally saved friend gets direct beacons as soon as start runs, in addition to the
        // broadcast loop.
        List<TXUser> peers = SyncManager.getInstance().loadFriends(null);
        this.scheduleBrowseAll(peers);
    }

    /**
     * 检查定时时间到，删除附近的用户
     */
    final void expireEntries() {
        ArrayList<MessageReceiver> expired = new ArrayList<MessageReceiver>();

        synchronized (this.pendingCounts) {
            for (MessageReceiver mr : pendingCounts.keySet()) {
                Integer count = this.pendingCounts.get(mr);
                // Countdown trace with TTL_DEFAULT 2: the first check lowers 2 to 1; the second
                // lowers 1 to 0 and re-browses directly, since 1 is below 2; the third finds 0 and
                // expires the peer, unless an answer reset it to 2 in between.
                if (count == 0) {
                    // 计数用完，用户超时
                    expired.add(mr);
                } else {
                    // Only the value of an existing key changes here, so the keySet iteration
                    // continues; expired keys are collected and removed after the loop.
                    this.pendingCounts.put(mr, count - 1);
                    if (count < TTL_DEFAULT) {
                        // make sure we browse directly at what we believe is
                        // the
                        // peer's address now
                        this.scheduleBrowseOne(peers.get(mr));
                    }
                }
            }
            for (MessageReceiver mr : expired) {
                pendingCounts.remove(mr);
            }
        }

        synchronized (this.peers) {
            for (MessageReceiver e : expired) {
                TXUser user = this.peers.remove(e);
                if (this.listener != null) {
                    this.listener.onPeerRemoved(user);
                }
            }
        }
    }

    /**
     * 根据用户id得到用户
     * @param id 用户id
     * @return 本地的用户
     */
    public TXUser getUser(long id) {
        MessageReceiver mr = MessageReceiver.of(id);
        // Looks up with a key built by MessageReceiver.of from the id, the same way addPeer and
        // handleQuery build theirs, and returns null for an unknown id.
        return peers.get(mr);
    }

    /**
     * 开始发送广播
     */
    public void start() {
        // The counters are reset so the first cycle runs its full seven broadcasts before the
        // first expiry check.
        this.cycleCount = 0;
        this.roundCount = 0;

        if (this.listener != null) {
            this.listener.onSsidChanged(this.localUser.getPrivateChatSSID());
        }

        // start polling thread
        this.handlerThread = new HandlerThread(THREAD_NAME);
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
        // The poller is posted before messageHandler exists, but both run on this one looper, so
        // broadcasts and direct sends are handled one at a time.
        this.handler.post(this.poller);

        // 创建浏览消息处理器
        this.messageHandler = new BrowseHandler(this, this.handlerThread.getLooper());

        // and browse all known users
        this.browseKnownUsers();
    }

    /**
     * 添加附近消息用户
     * @param newPeer 新的附近消息用户
     */
    public void addPeer(TXUser newPeer) {
        if (newPeer.equals(this.localUser)) {
            return;
        }

        MessageReceiver mr = MessageReceiver.of(newPeer.getId());

        synchronized (this.pendingCounts) {
            // Every answer restarts the countdown, so a peer that keeps answering is never
            // expired.
            this.pendingCounts.put(mr, TTL_DEFAULT);
        }

        TXUser oldPeer = this.peers.get(mr);

        if (oldPeer != null) {
            // A known peer object is updated in place, which keeps the instance held by the table
            // and already handed to the listener; onPeerAdded is not called again.
            oldPeer.copyNearbyInfo(newPeer);
        } else {
            // 在同步块中加入新用户
            synchronized (this.peers) {
                // This is rechecked under the lock because another thread may have inserted the
                // same peer after the unlocked get; without the recheck, onPeerAdded could fire
                // twice.
                if (!this.peers.containsKey(mr)) {

                    this.peers.put(mr, newPeer);
                    if (this.listener != null) {
                        this.listener.onPeerAdded(newPeer, null);
                    }
                }
            }
        }
    }

    /**
     * 处理接收到的数据包
     * @param message 接收到的附近数据包
     */
    public void onPacket(MessageEnvelope message) {
        if (message == null) {
            return;
        }

        // is anybody advertising themselves to us?
        if (TYPE_ANSWER.equals(message.getType())) {
            NearbyMessage posMessage = NearbyMessage.parse(message.getPayload());
            if (posMessage == null) {
                return;
            }
            long target = posMessage.getTarget();
            // A target of 0 means the answer was not addressed to anyone in particular, which is
            // also what NearbyMessage reports when the target key is absent; answers aimed at
            // another user are dropped.
            if (target == 0 || target == this.localUser.getId()) {
                this.addPeer(posMessage.getUser());
            }
        }
        // is anybody querying for app presence?
        else if (TYPE_QUERY.equals(message.getType())) {
            this.handleQuery(PeerAnnouncement.parse(message.getPayload()));
        }
    }

    /**
     * 浏览指定用户，发送浏览消息
     * @param user 指定的附近用户
     */
    public void scheduleBrowseOne(TXUser user) {
        // This is a no-op before start, or for a null user, which expireEntries passes when a
        // counted peer has no table entry.
        if (user == null || messageHandler == null) {
            return;
        }

        // make sure we browse directly at what we believe is the new peer's
        // address now, and also a second time after a delay...
        Message msg = messageHandler.obtainMessage();
        msg.obj = user;
        msg.what = MSG_BROWSE_ONE;
        messageHandler.sendMessage(msg);

        Message msg2 = messageHandler.obtainMessage();
        msg2.obj = user;
        msg2.what = MSG_BROWSE_ONE;
        messageHandler.sendMessageDelayed(msg2, RETRY_DELAY_MS);
    }

    /**
     * 停止广播
     */
    public void stop() {
        if (handler != null) {
            // Pending poller runs are removed and the looper is quit, which drops queued messages,
            // so no further broadcasts or direct sends run; clear then empties both tables without
            // listener callbacks.
            this.handler.removeCallbacks(this.poller);
        }
        if (handlerThread != null) {
            this.handlerThread.quit();
        }
        this.clear();
        if (this.listener != null) {
            this.listener.onSsidChanged((String) null);
        }
    }

    /**
     * 得到附近用户
     * @return 附近用户列表
     */
    public Collection<TXUser> getPeers() {
        // Returns the Hashtable's live values view, so later additions and removals show through
        // it.
        return this.peers.values();
    }

    /**
     * 清空附近用户
     */
    public void clear() {
        this.pendingCounts.clear();
        this.peers.clear();
    }

}
