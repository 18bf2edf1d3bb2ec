/*
 * Keeps the active FileSender and FileReceiver objects in two lists, looked up by file id, and
 * starts the threads that run them. obtainSender and obtainReceiver return the task already held
 * for an id or register a new one, so each id has at most one of each while tasks are added only
 * through them. onSendAccepted and respondToSend hand the work to SendAcceptThread and
 * SendResponderThread, which remove their task when the transfer ends. cancelAll and
 * cancelTransfer cancel tasks and remove them directly.
 */
package com.cyvitec.nearby.transfer;

import com.cyvitec.common.DataManager;
import com.cyvitec.model.TXMessage;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * 工厂类，创建、查找、移除、管理所有的发送者和接收者
 */
public class TransferManager {

    private final List<FileSender> sendTasks = new ArrayList<FileSender>();
    private final List<FileReceiver> receiveTasks = new ArrayList<FileReceiver>();

    static final Logger LOGGER = Logger.getLogger(FileReceiver.class.getName());

    /**
     * 查找或创建一个FileReceiver实例
     */
    public FileReceiver obtainReceiver(final FileInfo fileInfo) {
        FileReceiver fileRes = findReceiver(fileInfo.getFileId());
        if (fileRes == null) {
            fileRes = new FileReceiver(fileInfo);
            receiveTasks.add(fileRes);
        }

        return fileRes;
    }

    /**
     * 取消所有任务
     */
    public void cancelAll() {
        // Loops over copies because removeSender and removeReceiver change the lists during the
        // loop, which could otherwise throw ConcurrentModificationException.
        List<FileSender> copy1 = new ArrayList<FileSender>();
        copy1.addAll(sendTasks);
        List<FileReceiver> copy2 = new ArrayList<FileReceiver>();
        copy2.addAll(receiveTasks);

        for (FileSender task : copy1) {
            task.cancel();
            removeSender(task);
        }

        for (FileReceiver task : copy2) {
            task.cancel();
            removeReceiver(task);
        }
    }

    /**
     * This method is triggered after the user accepts the file sending
     * FileInfo here is the information about the file user is trying to
     * send to remote device
     */
    public void onSendAccepted(final FileInfo fileInfo,
                               final String host, final int port) {
        // No thread is started when AppUtils.isEmpty reports the file id empty, so no transfer and
        // no callbacks follow.
        if (!AppUtils.isEmpty(fileInfo.getFileId())) {
            SendAcceptThread fileMsgSendRes = new SendAcceptThread(TransferManager.this,
                    "FileTransferManagerFileSendAccepted", fileInfo, host, port);
            fileMsgSendRes.start();
        }
    }

    public void removeReceiver(final FileReceiver task) {
        receiveTasks.remove(task);
    }

    public void removeSender(final FileSender task) {
        sendTasks.remove(task);
    }

    /**
     * 验证文件是否存在
     */
    public boolean isValid(final String value) {

        boolean isValid = false;

        if (AppUtils.fileExists(value)) {
            isValid = true;
        }

        return isValid;
    }

    /**
     * 查找或创建一个FileSender实例
     */
    public FileSender obtainSender(final FileInfo fileInfo) {
        FileSender fileReq = findSender(fileInfo.getFileId());
        if (fileReq == null) {
            fileReq = new FileSender(fileInfo);
            sendTasks.add(fileReq);
        }

        return fileReq;
    }

    /**
     * 根据fileId查找FileSender
     */
    public FileSender findSender(final String fileId) {
        for (FileSender task : sendTasks) {
            // Matching is exact string equality on the file id, and the first match wins.
            if (task.getFileInfo().getFileId().equals(fileId)) {
                return task;
            }
        }

        return null;
    }

    /**
     * 根据fileId查找FileReceiver
     */
    public FileReceiver findReceiver(final String fileId) {
        for (FileReceiver task : receiveTasks) {
            if (task.getFileInfo().getFileId().equals(fileId)) {
                return task;
            }
        }

        return null;
    }

    /**
     * Cancels both directions for the id, since one id may have both a sender and a receiver, and
     * writes the cancelled state to the message even when no task was found.
     */
    public void cancelTransfer(final String fileId) {
        final FileSender sender = findSender(fileId);
        if (sender != null) {
            sender.cancel();
            removeSender(sender);
        }
        DataManager.getInstance().updateMessageIdAndState(fileId,fileId, TXMessage.MESSAGE_SEND_SUCCESS, TXMessage.TXProcessStatus_CancelProcess);

        FileReceiver fileRes = findReceiver(fileId);
        if (fileRes != null) {
            fileRes.cancel();
            removeReceiver(fileRes);
        }
        DataManager.getInstance().updateMessageIdAndState(fileId,fileId, TXMessage.MESSAGE_SEND_SUCCESS, TXMessage.TXProcessStatus_CancelProcess);
    }

    /**
     * 响应对方的发送，开启接收线程
     */
    public void respondToSend(final String fileId) {
        // The receiver for fileId must already exist through obtainReceiver; the thread only looks
        // it up.
        Thread fileRes = new SendResponderThread(TransferManager.this,
                "DefaultMessageResponderFileSend", fileId);
        fileRes.start();
    }
}
