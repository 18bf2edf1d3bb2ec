/*
 * Runs one outgoing transfer on its own thread. It gets or creates the FileSender for the file,
 * updates the message state, blocks in send to the given host and port, and then removes the
 * sender from the manager. For non-image files the final message state records whether send
 * returned true; image sends get no final update here.
 */
package com.cyvitec.nearby.transfer;

import com.cyvitec.common.DataManager;

class SendAcceptThread extends Thread {

    final TransferManager manager;
    private final FileInfo fileInfo;
    private final String host;
    private final int port;

    SendAcceptThread(TransferManager manager,
                     String fileTransferManagerFileSendAccepted,
                     FileInfo fileInfo, String host, int port) {
        super(fileTransferManagerFileSendAccepted);
        this.manager = manager;
        this.fileInfo = fileInfo;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        final FileSender sender = manager.obtainSender(fileInfo);
        DataManager.getInstance().updateMessageIdAndState(sender.getFileInfo().getFileId(), sender.getFileInfo().getFileId(), 2, 1);
        if (sender != null) {
            Boolean success = sender.send(host, port);
            FileInfo fileInfo = sender.getFileInfo();
            manager.removeSender(sender);
            if(!fileInfo.getIsImage()){
                // A cancelled send also returns false, so it is stored with the same value as a
                // failure.
                int status = success ? 2 : 5;
                DataManager.getInstance().updateMessageIdAndState(fileInfo.getFileId(),fileInfo.getFileId(), 2, status);
            }
        }
    }
}
