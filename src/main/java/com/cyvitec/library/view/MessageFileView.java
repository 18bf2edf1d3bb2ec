/*
 * Renders a file message and tracks its transfer, either between peers through MessageSender2 or
 * through the MessageSender download path. For scopeType other than 1, the constructor reattaches
 * to a running FileSender or FileReceiver, fails that transfer when the peer is gone, or otherwise
 * starts sendFile. For scopeType 1 it asks MessageSender to cache the file by uuid. Transfer
 * callbacks become status codes posted through progressHandler, and FileProgressHandler stores
 * each new status in fileMessage.processStatus and calls bindContent. bindContent sets widget
 * visibility from scopeType, ownership and that status, and delegates to updateStateViews for
 * scopeType 2 or 4.
 */
package com.cyvitec.library.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.messaging.MessageSender;
import com.cyvitec.library.messaging.MessageSender2;
import com.cyvitec.library.messaging.ProgressListener;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXSession;
import com.cyvitec.nearby.transfer.FileReceiver;
import com.cyvitec.nearby.transfer.FileSender;
import com.cyvitec.nearby.transfer.TransferListener;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileManager;
import com.cyvitec.util.ToastUtil;

import java.text.DecimalFormat;

/**
 * 文件消息体
 */
@SuppressLint("ViewConstructor")
public class MessageFileView extends BaseMessageView implements View.OnClickListener,
        TransferListener {

    /**
     * Prints at least one integer digit and exactly two decimals, using DecimalFormat's default
     * half-even rounding: 100/3 gives "33.33". This field, the listeners, the handler and the
     * progress widgets stay package-private because the helper listener and handler classes write
     * to them directly.
     */
    DecimalFormat percentFormat = new DecimalFormat("#0.00");
    /**
     * These listeners are registered with MessageSender under this message's id by watchUpload and
     * watchDownload.
     */
    ProgressListener uploadListener = new UploadProgressListener(this);
    ProgressListener downloadListener = new DownloadProgressListener(this);
    /**
     * Created during field initialisation, after the superclass constructor returns and before the
     * constructor body runs, so it exists before the body posts any progress message.
     */
    @SuppressLint("HandlerLeak")
    Handler progressHandler = new FileProgressHandler(this);

    private View fileContentView;
    private TextView nameText, sizeText, stateText;
    private ImageView thumbnailView;
    private Button receiveOrCancelButton, downloadButton;

    /**
     * 上传进度、大小部分
     */
    TextView uploadPercentText, uploadProgressText;
    ProgressBar uploadProgressBar;
    private RelativeLayout uploadProgressLayout, sendStateLayout;
    /**
     * 下载进度、大小部分
     */
    TextView downloadPercentText, downloadProgressText;
    ProgressBar downloadProgressBar;
    private RelativeLayout downloadProgressLayout;
    private Button downloadCancelButton, downloadContinueButton, downloadPauseButton;

    /**
     * The same object the superclass received; getMessage returns it. Its processStatus is the
     * state that bindContent, updateStateViews and the handler read and write.
     */
    TXMessageFile fileMessage;

    public MessageFileView(Context context, TXMessageFile file, TXSession session) {
        super(context, file, session);
        this.fileMessage = file;
        // Inflated without a parent and then added to contentLayout, so the lookups below search
        // this file layout's subtree.
        fileContentView = LayoutInflater.from(this.context).inflate(
                LayoutIds.layout_message_file, null);
        contentLayout.addView(fileContentView);

        nameText = (TextView) fileContentView
                .findViewById(ResourceIds.message_file_name);
        nameText.setText(file.content().name);
        sizeText = (TextView) fileContentView
                .findViewById(ResourceIds.message_file_size);
        sizeText.setText(AppUtils.formatFileSize(file.content().length));
        stateText = (TextView) fileContentView
                .findViewById(ResourceIds.message_file_state);
        thumbnailView = (ImageView) fileContentView
                .findViewById(ResourceIds.message_file_thumbnail);
        thumbnailView.setImageResource(AppUtils.getFileType(file.content().name));
        receiveOrCancelButton = (Button) fileContentView
                .findViewById(ResourceIds.receiveorcancel_button);
        downloadButton = (Button) fileContentView
                .findViewById(ResourceIds.download_button);
        uploadPercentText = (TextView) fileContentView
                .findViewById(ResourceIds.message_file_upload_percent);
        uploadProgressText = (TextView) fileContentView
                .findViewById(ResourceIds.message_file_upload_progress_text);
        uploadProgressBar = (ProgressBar) fileContentView
                .findViewById(ResourceIds.message_file_upload_progress);
        uploadProgressLayout = (RelativeLayout) fileContentView
                .findViewById(ResourceIds.message_file_upload_progress_layout);
        sendStateLayout = (RelativeLayout) fileContentView
                .findViewById(ResourceIds.message_file_send_state_layout);

        downloadPercentText = (TextView) fileContentView
                .findViewById(ResourceIds.message_file_download_percent);
        downloadProgressText = (TextView) fileContentView
                .findViewById(ResourceIds.message_file_download_progress_text);
        downloadProgressBar = (ProgressBar) fileContentView
                .findViewById(ResourceIds.message_file_download_progress);
        downloadProgressLayout = (RelativeLayout) fileContentView
                .findViewById(ResourceIds.message_file_download_progress_layout);
        downloadCancelButton = (Button) fileContentView
                .findViewById(ResourceIds.download_cancel_button);
        downloadContinueButton = (Button) fileContentView
                .findViewById(ResourceIds.download_continue_button);
        downloadPauseButton = (Button) fileContentView
                .findViewById(ResourceIds.download_pause_button);

        // The download bar counts percent from 0 to 100, which updateDownloadProgress and
        // DownloadProgressListener rely on. The upload paths instead set its max from the file
        // length.
        downloadProgressBar.setMax(100);

        // Own messages get white text and others get black, applied to the labels and the
        // receive/cancel button.
        int color = isMine ? ColorResources.white : ColorResources.black;
        receiveOrCancelButton.setTextColor(getResources().getColor(color));
        nameText.setTextColor(getResources().getColor(color));
        downloadPercentText.setTextColor(getResources().getColor(color));
        downloadProgressText.setTextColor(getResources().getColor(color));
        uploadPercentText.setTextColor(getResources().getColor(color));
        uploadProgressText.setTextColor(getResources().getColor(color));
        sizeText.setTextColor(getResources().getColor(color));
        stateText.setTextColor(getResources().getColor(color));

        receiveOrCancelButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        downloadCancelButton.setOnClickListener(this);
        downloadContinueButton.setOnClickListener(this);
        downloadPauseButton.setOnClickListener(this);
        // scopeType other than 1 is the peer path, which onClick calls isNearby; scopeType 1 only
        // asks MessageSender to cache the file by uuid. The peer path acts only while the status
        // is Processing or WaitingProcess.
        if (getMessage().scopeType != 1) {
            // 如果状态为传输中或等待
            if (getMessage().processStatus == TXMessage.TXProcessStatus_Processing
                    || getMessage().processStatus == TXMessage.TXProcessStatus_WaitingProcess) {

                if (!isMine) {// 别人的
                    // The context must be an Activity here, or the cast throws ClassCastException.
                    TXApplication application = (TXApplication) ((Activity) context)
                            .getApplication();
                    // A receiver already registered under this message id is reused instead of
                    // starting a new transfer.
                    FileReceiver receiver = application.peekNearbyService()
                            .getFileReceiver(file.messageId);
                    if (receiver != null) {
                        // If the sender is no longer reachable, the receiver is cancelled and
                        // removed, the in-memory status becomes FailedProcess, and
                        // DataManager.updateMessageIdAndState is called for the message id.
                        if (!application.peekNearbyService().isPeerAvailable(
                                file.senderID)) {
                            // 终止接收线程
                            receiver.cancel();
                            application.peekNearbyService().removeReceiver(receiver);
                            getMessage().processStatus = TXMessage.TXProcessStatus_FailedProcess;
                            DataManager.getInstance().updateMessageIdAndState(
                                    file.messageId, file.messageId, 2, 5);
                        } else {
                            // 重新接受
                            receiver.setListener(this);
                            // The receiver's listener is set to this view and its current progress
                            // is queued. The handler applies it later: WaitingProcess switches to
                            // Processing with a rebind, and an existing Processing status only
                            // gets its numbers updated.
                            sendProgressMessage(TXMessage.TXProcessStatus_Processing, receiver.getProgress());
                        }
                        // Returning here skips sendFile, so the existing transfer is not started
                        // again.
                        return;

                    }
                } else {// 自己的
                    TXApplication application = (TXApplication) ((Activity) context)
                            .getApplication();
                    // Own messages get the same handling, keyed on the FileSender for this message
                    // id and the peer taken from -file.postTo.
                    FileSender fileSender = application.peekNearbyService()
                            .getFileTransfer(file.messageId);
                    // When no sender or receiver is registered, control skips these blocks and
                    // reaches sendFile below, with this view as listener.
                    if (fileSender != null) {

                        if (!application.peekNearbyService().isPeerAvailable(
                                -file.postTo)) {
                            // 终止发送线程
                            fileSender.cancel();
                            application.peekNearbyService().removeSender(fileSender);
                            getMessage().processStatus = TXMessage.TXProcessStatus_FailedProcess;
                            DataManager.getInstance().updateMessageIdAndState(
                                    file.messageId, file.messageId, 2, 5);

                        } else {
                            // 重新发送
                            fileSender.setListener(this);
                            sendProgressMessage(TXMessage.TXProcessStatus_Processing, fileSender.getProgress());
                        }
                        return;
                    }
                }
                ((MessageSender2) messageSender).sendFile(file, this);
            }
        } else {
            ((MessageSender) messageSender).cacheFileByUuid(getMessage());
        }

    }

    /**
     * 发送进度消息
     */
    private void sendProgressMessage(int what, int progress) {
        // what carries the TXMessage status code and arg1 the progress count. sendMessage only
        // queues the message, so handleMessage never runs inside this call; it runs later on the
        // handler's looper thread.
        Message message = new Message();
        message.what = what;
        message.arg1 = progress;
        progressHandler.sendMessage(message);
    }

    /**
     * 更新下载进度
     */
    void updateDownloadProgress(long total, long finished) {
        // The bar's max is 100, so the value is a percentage: total 4000 and finished 1000 give 25
        // and "25.00%". The size label shows the total.
        downloadProgressBar.setProgress((int) (finished * 1.0f / total * 100));
        downloadPercentText.setText(percentFormat.format(finished * 1.0f
                / total * 100)
                + "%");
        downloadProgressText.setText(AppUtils.formatFileSize(total));
    }

    /**
     * Sets the given bar to a progress of 0 and a max of 0, and sets the percent text to "0.0%".
     */
    final void resetProgress(ProgressBar progressBar, TextView percentText,
            TextView progressText) {
        progressBar.setProgress(0);
        progressBar.setMax(0);
        percentText.setText("0.0%");
    }

    /**
     * Looks the file up in FileManager and does nothing if it is absent. Otherwise it sets the
     * file's status field and releases its transfer handle.
     */
    private void stopTransfer(String fileId) {
        if (FileManager.getInstance().getFile(fileId) == null)
            return;
        FileManager.getInstance().getFile(fileId).status = 2;
        FileManager.getInstance().getFile(fileId).releaseTransfer();
    }

    /**
     * 恢复下载
     */
    private void resumeDownload() {
        // resumeDownload, pauseDownload, watchDownload and watchUpload all do nothing unless
        // messageSender is a MessageSender.
        if (messageSender instanceof MessageSender)
            ((MessageSender) messageSender).resumeDownload(getMessage(), this.context);
    }

    /**
     * 暂停下载
     */
    private void pauseDownload() {
        if (messageSender instanceof MessageSender)
            ((MessageSender) messageSender).pauseDownload(getMessage());
    }

    /**
     * 开始监听文件下载进度
     */
    private void watchDownload() {
        // Registers downloadListener under the message id, so the sender's progress reports reach
        // the download widgets through DownloadProgressListener.
        if (messageSender instanceof MessageSender)
            ((MessageSender) messageSender).putDownloadCallback(fileMessage.messageId,
                    downloadListener);
    }

    /**
     * 开始监听文件上传进度
     */
    private void watchUpload() {
        if (messageSender instanceof MessageSender)
            ((MessageSender) messageSender).putUploadCallback(fileMessage.messageId, uploadListener);
    }

    @Override
    public void bindContent() {
        // scopeType 2 or 4 uses the peer layout in updateStateViews. Every other scope runs two
        // checks in turn: first by ownership for the send statuses, then for the download
        // statuses. The second check runs whatever the first one matched.
        if (fileMessage.scopeType == 2
                || fileMessage.scopeType == 4)
            updateStateViews();
        else {
            // 如果是自己发的
            if (isMine) {
                downloadProgressLayout.setVisibility(View.GONE);
                // 如果状态为发送成功
                if (fileMessage.processStatus == TXMessage.TXProcessStatus_Processed) {
                    uploadProgressLayout.setVisibility(View.GONE);
                    sendStateLayout.setVisibility(View.VISIBLE);
                    stateText.setText("");
                    // The download button is shown unless the message has a file id that
                    // DataManager already knows; this branch never hides the button.
                    if (!(fileMessage.file.id != null && DataManager.getInstance()
                            .getFile(fileMessage.file.id) != null))
                        downloadButton.setVisibility(View.VISIBLE);
                    // Resets the download widgets to the file size at 0%.
                    updateDownloadProgress(fileMessage.file.length, 0);
                }
                // 如果状态为取消
                else if (fileMessage.processStatus == TXMessage.TXProcessStatus_CancelProcess) {
                    uploadProgressLayout.setVisibility(View.GONE);
                    sendStateLayout.setVisibility(View.VISIBLE);
                    stateText.setText(ResourceIds2.message_file_canceled);
                }
                // 如果状态为出错
                else if (fileMessage.processStatus == TXMessage.TXProcessStatus_FailedProcess) {
                    uploadProgressLayout.setVisibility(View.GONE);
                    sendStateLayout.setVisibility(View.VISIBLE);
                    stateText.setText(ResourceIds2.message_file_send_fail);
                }
                // 如果状态为上传
                else if (fileMessage.processStatus == TXMessage.TXProcessStatus_Processing) {
                    // The upload listener is registered each time this status is bound, before the
                    // progress layout is shown.
                    watchUpload();
                    uploadProgressLayout.setVisibility(View.VISIBLE);
                    sendStateLayout.setVisibility(View.GONE);
                }
                // 如果状态为等待
                else if (fileMessage.processStatus == TXMessage.TXProcessStatus_WaitingProcess) {
                    uploadProgressLayout.setVisibility(View.GONE);
                    sendStateLayout.setVisibility(View.VISIBLE);
                    stateText.setText(ResourceIds2.message_file_send_waitting);
                }
            } else {
                uploadProgressLayout.setVisibility(View.GONE);
                // 如果状态为成功
                if (fileMessage.processStatus == TXMessage.TXProcessStatus_Processed) {
                    downloadProgressLayout.setVisibility(View.GONE);
                    sendStateLayout.setVisibility(View.VISIBLE);
                    stateText.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.VISIBLE);
                    updateDownloadProgress(fileMessage.file.length, 0);
                }
                // 如果状态为取消
                else if (fileMessage.processStatus == TXMessage.TXProcessStatus_CancelProcess) {
                    sendStateLayout.setVisibility(View.VISIBLE);
                    stateText.setText(ResourceIds2.message_file_cancel);
                    downloadButton.setVisibility(View.GONE);
                }
                // 如果状态为出错
                else if (fileMessage.processStatus == TXMessage.TXProcessStatus_FailedProcess) {
                    sendStateLayout.setVisibility(View.VISIBLE);
                    stateText.setText(ResourceIds2.message_file_send_fail);
                    downloadButton.setVisibility(View.GONE);
                }
                // 如果状态为传输中
                else if (fileMessage.processStatus == TXMessage.TXProcessStatus_Processing) {
                    // On this path, a received file in Processing shows a sending text instead of
                    // a progress bar.
                    downloadProgressLayout.setVisibility(View.GONE);
                    sendStateLayout.setVisibility(View.VISIBLE);
                    stateText.setText(ResourceIds2.message_file_sending);
                }
                // 如果状态为等待
                else if (fileMessage.processStatus == TXMessage.TXProcessStatus_WaitingProcess) {
                    downloadProgressLayout.setVisibility(View.GONE);
                    sendStateLayout.setVisibility(View.VISIBLE);
                }
            }

            // 如果等待下载
            if (fileMessage.processStatus == TXMessage.TXProcessStatus_WaitingDownload) {
                downloadProgressLayout.setVisibility(View.GONE);
                sendStateLayout.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
                stateText.setVisibility(View.VISIBLE);
                stateText.setText(ResourceIds2.message_file_download_waitting);
            }
            // 如果正在下载
            else if (fileMessage.processStatus == TXMessage.TXProcessStatus_Downloading) {
                // 设置cache file信息
                TXFiles file = DataManager.getInstance().getFileByKey(
                        fileMessage.file.uuid, UserSession.getInstance().schoolId);
                // The cached TXFiles record for this uuid and school replaces the message's file
                // when it is found, so length and downloadSize below come from the cache.
                // Otherwise the old record is kept.
                if (file != null)
                    fileMessage.file = file;
                downloadProgressLayout.setVisibility(View.VISIBLE);
                sendStateLayout.setVisibility(View.GONE);
                // Registers the listener before drawing the stored progress: length 4000 with
                // downloadSize 1000 shows 25 and "25.00%".
                watchDownload();
                updateDownloadProgress(fileMessage.file.length,
                        fileMessage.file.downloadSize);
                // While downloading, only Pause is shown; the paused branch below shows Continue
                // instead.
                downloadPauseButton.setVisibility(View.VISIBLE);
                downloadContinueButton.setVisibility(View.GONE);
            }
            // 如果下载已暂停
            else if (fileMessage.processStatus == TXMessage.TXProcessStatus_PauseDownload) {
                // 设置cache file信息
                TXFiles file = DataManager.getInstance().getFileByKey(
                        fileMessage.file.uuid, UserSession.getInstance().schoolId);
                if (file != null)
                    fileMessage.file = file;
                downloadProgressLayout.setVisibility(View.VISIBLE);
                sendStateLayout.setVisibility(View.GONE);
                // A paused download still registers the listener, so a later resume reports into
                // this view.
                watchDownload();
                updateDownloadProgress(fileMessage.file.length,
                        fileMessage.file.downloadSize);
                downloadContinueButton.setVisibility(View.VISIBLE);
                downloadPauseButton.setVisibility(View.GONE);
            } else if (fileMessage.processStatus == TXMessage.TXProcessStatus_DownloadFinished) {
                // A finished download shows an empty but visible state text and no download
                // button.
                downloadProgressLayout.setVisibility(View.GONE);
                sendStateLayout.setVisibility(View.VISIBLE);
                stateText.setText("");
                downloadButton.setVisibility(View.GONE);
                stateText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onProgress(int progress) {
        // Each of these callbacks posts its status through the handler instead of touching
        // widgets, so widget changes happen on the handler's thread. Here the progress rides in
        // arg1 with status Processing.
        sendProgressMessage(TXMessage.TXProcessStatus_Processing, progress);
    }

    @Override
    public void onCancelled() {
        // Posts the status first, then releases the file transfer by the message's file id.
        // stopTransfer returns early when FileManager has no file for that id.
        sendProgressMessage(TXMessage.TXProcessStatus_CancelProcess, 0);
        stopTransfer(getMessage().file.id);
    }

    @Override
    public void loadAvatar() {
        // Posts WaitingProcess with zero progress, the same as onWaiting.
        sendProgressMessage(TXMessage.TXProcessStatus_WaitingProcess, 0);
    }

    @Override
    public void onStarted() {
        sendProgressMessage(TXMessage.TXProcessStatus_Processing, 0);
    }

    @Override
    public void onFailed() {
        sendProgressMessage(TXMessage.TXProcessStatus_FailedProcess, 0);
        stopTransfer(getMessage().file.id);
    }

    @Override
    public void onWaiting() {
        sendProgressMessage(TXMessage.TXProcessStatus_WaitingProcess, 0);
    }

    @Override
    public void onSuccess() {
        // For a received file, the local path is set to the download dir plus messageId plus the
        // extension taken from the file name. This happens before Processed is posted, so any
        // rebind caused by that status sees the path. An own file releases its transfer handle
        // instead.
        if (!isMine)
            fileMessage.file.localPath = String.valueOf(AppConfig.getDownloadDir())
                    + fileMessage.messageId
                    + AppUtils.getFileExtension(fileMessage.file.name);
        // 传输完成，释放文件传输句柄
        else
            stopTransfer(getMessage().file.id);
        sendProgressMessage(TXMessage.TXProcessStatus_Processed, 0);
    }

    TXMessageFile getMessage() {
        return fileMessage;
    }

    /**
     * Lays out scopeType 2 and 4 and the views that peer-path clicks refresh. Own messages use the
     * upload widgets and the state text; received ones use the download layout. The bar and texts
     * are made visible only in the Processing branches.
     */
    public void updateStateViews() {
        if (isMine) {
            // 如果成功
            if (fileMessage.processStatus == TXMessage.TXProcessStatus_Processed) {
                uploadProgressLayout.setVisibility(View.GONE);
                sendStateLayout.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.VISIBLE);
                stateText.setText(ResourceIds2.message_nearby_file_send_success);
            }
            // 如果取消
            else if (fileMessage.processStatus == TXMessage.TXProcessStatus_CancelProcess) {
                uploadProgressLayout.setVisibility(View.GONE);
                sendStateLayout.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.VISIBLE);
                stateText.setText(ResourceIds2.message_file_canceled);
            }
            // 如果出错
            else if (fileMessage.processStatus == TXMessage.TXProcessStatus_FailedProcess) {
                // Failed hides each upload widget as well as their layout, so the Processing
                // branch must make them visible again, which it does.
                uploadProgressLayout.setVisibility(View.GONE);
                uploadProgressBar.setVisibility(View.GONE);
                uploadProgressText.setVisibility(View.GONE);
                uploadPercentText.setVisibility(View.GONE);
                sendStateLayout.setVisibility(View.VISIBLE);
                stateText.setText(ResourceIds2.message_nearby_file_send_fail);
            }
            // 如果上传
            else if (fileMessage.processStatus == TXMessage.TXProcessStatus_Processing) {
                uploadProgressLayout.setVisibility(View.VISIBLE);
                sendStateLayout.setVisibility(View.GONE);
                uploadProgressBar.setVisibility(View.VISIBLE);
                uploadProgressText.setVisibility(View.VISIBLE);
                uploadPercentText.setVisibility(View.VISIBLE);
                // The receive/cancel button is hidden once an upload is running.
                receiveOrCancelButton.setVisibility(View.GONE);
            }
            // 如果是等待
            else if (fileMessage.processStatus == TXMessage.TXProcessStatus_WaitingProcess) {
                // Waiting keeps the upload layout visible but hides its bar and texts, and shows
                // the state layout without the text.
                uploadProgressLayout.setVisibility(View.VISIBLE);
                uploadProgressBar.setVisibility(View.GONE);
                uploadPercentText.setVisibility(View.GONE);
                uploadProgressText.setVisibility(View.GONE);
                sendStateLayout.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.GONE);
            }
        } else {
            uploadProgressLayout.setVisibility(View.GONE);
            // The download cancel button is hidden for every received status in this method.
            downloadCancelButton.setVisibility(View.GONE);
            // 如果成功的
            if (fileMessage.processStatus == TXMessage.TXProcessStatus_Processed) {
                downloadProgressLayout.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
                downloadProgressBar.setVisibility(View.GONE);
                downloadPercentText.setVisibility(View.GONE);
                downloadProgressText.setVisibility(View.GONE);
                sendStateLayout.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.VISIBLE);
                stateText
                        .setText(ResourceIds2.message_nearby_file_receive_success);
            }
            // 如果取消的
            else if (fileMessage.processStatus == TXMessage.TXProcessStatus_CancelProcess) {
                downloadProgressLayout.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
                downloadProgressBar.setVisibility(View.GONE);
                downloadPercentText.setVisibility(View.GONE);
                downloadProgressText.setVisibility(View.GONE);
                sendStateLayout.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.VISIBLE);
                stateText.setText(ResourceIds2.message_file_cancel);
            }
            // 如果出错的
            else if (fileMessage.processStatus == TXMessage.TXProcessStatus_FailedProcess) {
                downloadProgressLayout.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
                downloadProgressBar.setVisibility(View.GONE);
                downloadPercentText.setVisibility(View.GONE);
                downloadProgressText.setVisibility(View.GONE);
                sendStateLayout.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.VISIBLE);
                stateText.setText(ResourceIds2.message_nearby_file_receive_fail);
            }
            // 正在接收的
            else if (fileMessage.processStatus == TXMessage.TXProcessStatus_Processing) {
                downloadProgressLayout.setVisibility(View.VISIBLE);
                sendStateLayout.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                downloadProgressBar.setVisibility(View.VISIBLE);
                downloadPercentText.setVisibility(View.VISIBLE);
                downloadProgressText.setVisibility(View.VISIBLE);
            }
            // 如果等待接收的
            else if (fileMessage.processStatus == TXMessage.TXProcessStatus_WaitingProcess) {
                // Waiting to receive offers the download button, which onClick turns into a
                // sendFileTo request.
                downloadProgressLayout.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.VISIBLE);
                downloadProgressBar.setVisibility(View.GONE);
                downloadPercentText.setVisibility(View.GONE);
                downloadProgressText.setVisibility(View.GONE);
                sendStateLayout.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any scopeType other than 1 takes the peer path on click.
        boolean isNearby = getMessage().scopeType != 1;
        if (v == receiveOrCancelButton) {
            if (isNearby) {
                // On the peer path, the status is set and the views are refreshed at once. If
                // onCancelled later posts the same status, the handler sees no change and skips
                // the rebind.
                getMessage().processStatus = TXMessage.TXProcessStatus_CancelProcess;
                updateStateViews();
            }
            // Both paths then ask the sender to cancel and reset the upload widgets to 0 of 0.
            messageSender.cancelFileTransfer(getMessage());
            resetProgress(uploadProgressBar, uploadPercentText,
                    uploadProgressText);
        } else if (v == downloadButton) {
            if (isNearby) {
                // If the nearby sender no longer knows the message's sender, an offline toast is
                // shown and no request is made.
                if (((MessageSender2) messageSender)
                        .getUser(getMessage().senderID) == null)
                    ToastUtil.showToast(getContext(),
                            ResourceIds2.nearby_message_user_offline);
                else {
                    // The status becomes Processing before the request, so if onStarted later
                    // posts Processing, it brings number updates but no rebind.
                    getMessage().processStatus = TXMessage.TXProcessStatus_Processing;
                    updateStateViews();
                    ((MessageSender2) messageSender).sendFileTo(getMessage(), this);
                }
            } else {
                // Off the peer path, the download starts through the sender and the listener is
                // attached right after.
                messageSender.downloadFile(fileMessage, this.context);
                watchDownload();
            }
        } else if (v == downloadCancelButton) {
            // 通知停止下载
            messageSender.cancelDownload(fileMessage);
            // After cancelling, the download widgets show the file size at 0%.
            updateDownloadProgress(fileMessage.file.length, 0);
            // 设置progress
        } else if (v == downloadContinueButton) {
            // 继续下载

            watchDownload();
            // watchDownload above attaches the listener before resuming, so progress from the
            // resumed transfer reaches this view.
            resumeDownload();

        } else if (v == downloadPauseButton) {
            // 暂停
            pauseDownload();
        }

    }

}
