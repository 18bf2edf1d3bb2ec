/*
 * Runs one incoming transfer for a file id on its own thread. It looks up the FileReceiver
 * registered earlier, updates the message state, blocks in receive and then removes the receiver
 * from the manager. For a non-image file, a successful receive is stored as a file record and
 * added to the file cache. The message resource and content are then rewritten to point at the
 * saved file. A failure that was not a cancel sets a failure state, and nothing happens when no
 * receiver is registered.
 */
package com.cyvitec.nearby.transfer;

import com.google.gson.Gson;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXFiles;
import com.cyvitec.service.responses.TXFileMessageSendResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileManager;

import java.util.logging.Level;

class SendResponderThread extends Thread {

    final TransferManager manager;
    private final String fileId;

    SendResponderThread(TransferManager manager, String defaultmessageresponderfilesend,
                        String fileId) {
        super(defaultmessageresponderfilesend);
        this.manager = manager;
        this.fileId = fileId;
    }

    @Override
    public void run() {
        // This only looks the receiver up, so it must already be registered through obtainReceiver
        // and have had startServer called, or receive finds no server socket and fails.
        FileReceiver fileRes = manager.findReceiver(fileId);
        if (fileRes != null) {
            TransferManager.LOGGER.log(Level.WARNING, "fileRes.startServer");
            DataManager.getInstance().updateMessageIdAndState(fileRes.getFileInfo().getFileId(), fileRes.getFileInfo().getFileId(), 2, 1);
            java.lang.Boolean success = fileRes.receive();
            FileInfo fileInfo = fileRes.getFileInfo();
            manager.removeReceiver(fileRes);
            if (!fileInfo.getIsImage()) {
                if (success) {
                    TXFiles director = new TXFiles();
                    director.id = fileRes.getFileInfo().getFileId();
                    director.name = fileRes.getFileInfo().getName();
                    // Must match the path FileReceiver.receive builds for non-image files: the
                    // download dir, then the file id, then the extension of the name.
                    director.localPath = AppConfig.getDownloadDir() + fileRes.getFileInfo().getFileId()
                            + AppUtils.getFileExtension(fileRes.getFileInfo().getName());
                    director.length = fileRes.getFileInfo().getSize();
                    director.createTimeLong = AppUtils.currentTime();
                    director.status = 1;
                    DataManager.getInstance().insertFile(director, UserSession.getInstance().user.getId(),
                            UserSession.getInstance().schoolId);
                    FileManager.getInstance().addToCache(director);
                    DataManager.getInstance().updateMessageResource(
                            2, director.id + "",
                            fileRes.getFileInfo().getFileId());
                    TXFileMessageSendResponse fileMessageSendResponse = new TXFileMessageSendResponse(null,
                            director.name);
                    fileMessageSendResponse.setFileId(director.id);
                    fileMessageSendResponse.setFileSize(director.length);
                    fileMessageSendResponse.setLocalPath(director.localPath);
                    // The response is turned into JSON with Gson and Base64-encoded before it is
                    // stored as the message content.
                    String file_json = AppUtils.encodeBase64String(new Gson().toJson(fileMessageSendResponse));
                    DataManager.getInstance().updateMessageContent(file_json, fileRes.getFileInfo().getFileId());
                } else if (!fileRes.isCancelled()) {
                    DataManager.getInstance().updateMessageIdAndState(fileRes.getFileInfo().getFileId(), fileRes.getFileInfo().getFileId(), 2, 5);
                }
            }
        }
    }
}
