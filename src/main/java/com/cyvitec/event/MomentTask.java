/*
 * Creates, deletes or refreshes one moment against the server and mirrors the outcome in
 * TXDataManager and in the group's last-moment field. The one-argument constructor saves the
 * moment locally unless its state is 4, and loads its group. performSync uploads any type-1
 * images, builds a create request and, on success, swaps the local id for the server's and marks
 * the moment synced. performRemote refreshes the moment when the type is TYPE_REFRESH and deletes
 * it otherwise. Failed paths end in an exception, which TaskThread turns into a failure
 * notification.
 */
package com.cyvitec.event;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.messaging.ImageInfo;
import com.cyvitec.model.TXAttachment;
import com.cyvitec.model.TXAttachments;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMoment;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.TXCreateMomentRequest;
import com.cyvitec.service.responses.TXCreateMomentResponse;
import com.cyvitec.service.responses.TXDeleteMommentServiceResponse;
import com.cyvitec.service.responses.TXGetMomentServiceResponse;
import com.cyvitec.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MomentTask extends Task {

  public static final int TYPE_REFRESH = 0;
  /**
   * refreshMoment replaces this with the server's copy, so getData then returns that object.
   */
  private TXMoment moment;
  /**
   * Loaded only by the one-argument constructor. The two-argument one leaves it null, so
   * updateGroupLastMoment does nothing for those tasks.
   */
  private TXGroup group;
  /**
   * The default is -1, so performRemote takes the delete path unless the type is TYPE_REFRESH.
   */
  private int type = -1;

  public MomentTask(final TXMoment m) {
    super();
    this.moment = m;
    if (moment.getState() != 4) {
      TXDataManager.getInstance().saveMoment(moment, UserSession.getInstance().user.getId());
    }
    group = TXDataManager.getInstance().getGroupByKey(UserSession.getInstance().user.getId(), m.getGroupId(), UserSession.getInstance().schoolId);
  }

  /**
   * Neither saves the moment nor loads its group.
   */
  public MomentTask(final TXMoment m, int type) {
    super();
    this.type = type;
    this.moment = m;
  }

  /**
   * Sets and saves the group's last moment, passing a null m through as is; with no group loaded
   * it does nothing.
   */
  private void updateGroupLastMoment(TXMoment m) {
    if (group != null) {
      group.setLastMoment(m);
      TXDataManager.getInstance().saveGroup(group, UserSession.getInstance().user.getId());
    }
  }

  private void deleteMoment() throws Exception {
    TXMoment lastMoment = null;
    // An unsynced moment skips the server call and is only handled locally through deleteMoment.
    if (moment.isSynced() == false) {
      TXDataManager.getInstance().deleteMoment(moment.getMomentIdText(), UserSession.getInstance().user.getId());
      lastMoment = TXDataManager.getInstance().getLatestMoment(moment.getGroupId(), UserSession.getInstance().user.getId());
    } else {
      // A failed or missing response throws before any local change, so the moment stays stored
      // locally.
      final TXDeleteMommentServiceResponse response =
          ServiceApi.deleteMoment(moment.getMomentIdText(), moment.getUserId());
      if (response == null || response.resultOK() == false) {
        throw new Exception("delete moment fail in moment task");
      }
      TXDataManager.getInstance().deleteMoment(moment.getMomentIdText(), UserSession.getInstance().user.getId());
      // A favourited moment also has its favourite entry removed, keyed by getFavoritedByMe.
      if (moment.isFavoritedByMe())
        TXDataManager.getInstance().deleteFavorite(moment.getFavoritedByMe(), UserSession.getInstance().user.getId());
      lastMoment = TXDataManager.getInstance().getLatestMoment(moment.getGroupId(), UserSession.getInstance().user.getId());
    }

    // In both branches the group's last moment becomes getLatestMoment's result, which may be null.
    updateGroupLastMoment(lastMoment);
  }

  /**
   * Saves the moment with state 1 and makes it the group's last moment before any upload, so it is
   * stored locally while the request runs.
   */
  private void createMoment() throws Exception {
    // mark the moment as in progress and save it locally
    moment.setState(1);
    TXDataManager.getInstance().saveMoment(moment, UserSession.getInstance().user.getId());
    updateGroupLastMoment(moment);
    final ArrayList<String> orgIds = new ArrayList<String>();
    final ArrayList<String> thumbnailIds = new ArrayList<String>();
    List<PendingImageUpload> imageUploadQueue = new ArrayList<PendingImageUpload>();
    if (moment.getFiles() != null && moment.getFiles().size() > 0) {
      final List<TXAttachment> atts = new ArrayList<TXAttachment>();
      for (final TXFiles f : moment.getFiles()) {
        // Only files with typei 1 are uploaded and attached; other entries are left out of the
        // attachment list.
        if (f.typei == 1) {
          final String orgUuid = f.uuid;
          final String thumbUuid = f.thumbnailUUID;
          final ImageInfo info = new ImageInfo();
          // The thumbnail UUID goes into path and the original UUID into name; both uploads and
          // the cached-file paths below read these two fields.
          info.path = thumbUuid;
          info.name = orgUuid;
          final PendingImageUpload thumbnailTask = new PendingImageUpload(this);
          final PendingImageUpload thumbnailTask2 = new PendingImageUpload(this);
          thumbnailTask.tempFile = new File(AppConfig.getTempCacheDir() + info.path);
          thumbnailTask2.tempFile = new File(AppConfig.getTempCacheDir() + info.name);

          // Both calls upload from the same info, with the first flag true and then false. If
          // either returns null, the whole create stops with an exception, even after earlier
          // files were uploaded.
          final ImageInfo iFile = AppUtils.uploadImage(info, true, false);
          final ImageInfo iFile2 = AppUtils.uploadImage(info, false, false);
          thumbnailTask.finalFile = new File(AppConfig.getTempCacheDir() + info.path);
          thumbnailTask2.finalFile = new File(AppConfig.getTempCacheDir() + info.name);
          if (iFile == null || iFile2 == null) {
            throw new Exception("image upload fail in moment task");
          }
          final TXAttachment a = new TXAttachment();
          a.setThumbnailUuid(info.path);
          a.setOriginalUuid(info.name);
          a.setOriginalHeight(f.orgHeight);
          a.setOriginalWidth(f.orgWidth);
          a.setThumbnailHeight(f.thumbnailHeight);
          a.setThumbnailWidth(f.thumbnailWidth);
          a.setFileType(1);
          atts.add(a);

          // Both cache entries are queued here and renamed only after the server accepts the
          // moment.
          imageUploadQueue.add(thumbnailTask);
          imageUploadQueue.add(thumbnailTask2);
        }
      }
      // The attachment list is serialised to JSON and stored on the moment Base64-encoded; the
      // request takes it back from getAttachments.
      final TXAttachments attch = new TXAttachments();
      attch.setFiles(atts);
      final String attachments = AppUtils.toJson(attch);
      moment.setAttachments(AppUtils.encodeBase64String(attachments));
    }
    try {
      moment.setOriginalImageUuidsList(orgIds);
      moment.setThumbnailImageUuidsList(thumbnailIds);
      final TXCreateMomentRequest request = new TXCreateMomentRequest();
      request.setUserId(moment.getUserId());
      request.setAttachments(moment.getAttachments());
      request.setGroupId(moment.getGroupId());
      request.setMomentTextBase64(moment.getMomentTextBase64());
      request.setNickName(moment.getNickName());
      request.setOriginalImageUuids(moment.getOriginalImageUuidsList());
      request.setThumbnailImageUuids(moment.getThumbnailImageUuidsList());
      // Only the topic map's values are sent, in the map's iteration order.
      if (moment.getTopics() != null) {
        request.setTopics(new ArrayList<String>(moment.getTopics().values()));
      }
      final TXCreateMomentResponse r = ServiceApi.createMoment(request);
      if (r != null && r.resultOK()) {

        /* At this point, the remote API call has succeeded.
         * We now need to update the local copy of the moment and its images.
         */
        // 1. Move the cached image files to their final names
        for (final PendingImageUpload upload : imageUploadQueue) {
          upload.tempFile.renameTo(upload.finalFile);
        }

        // 2. Update and save the local copy
        moment.setCreateMomentDate(new Date(AppUtils.uuidTime(r.getMomentId())));
        // The creation date above is derived from the server id through uuidTime. The local id is
        // kept as the old id and passed to updateMoment with the moment, which now carries the
        // server id.
        final String oldId = new String(moment.getMomentIdText());
        moment.setOldMomentId(oldId);
        moment.setMomentIdText(r.getMomentId());
        moment.setState(2);
        moment.setSynced(true);
        TXDataManager.getInstance().updateMoment(moment, oldId, UserSession.getInstance().user.getId());
        updateGroupLastMoment(moment);
        return;
      } else {
        // Error 10111 means the group was dismissed. The moment goes through deleteMoment, gets
        // state 5, and is not given the state-3 save.
        if (r != null && r.getErrorCode().equals("10111")) {
          TXDataManager.getInstance().deleteMoment(moment.getMomentIdText(), UserSession.getInstance().user.getId());
          moment.setState(5);
          throw new Exception("ERROR_10111 Group is dismissed");
        } else {
          // Any other failed response, including a null one, saves the moment with state 3 and
          // then reaches the throw below.
          moment.setState(3);
          TXDataManager.getInstance().saveMoment(moment, UserSession.getInstance().user.getId());
        }
      }
    } catch (ServiceException e) {
      // Only a ServiceException lands here; it is printed and handled like a failed response,
      // while other exceptions leave without this save.
      e.printStackTrace();
      moment.setState(3);
      TXDataManager.getInstance().saveMoment(moment, UserSession.getInstance().user.getId());
    }

    throw new Exception("create moment fail in moment task");
  }

  /**
   * Fetches the moment and replaces the field with the returned copy. An empty id in that copy
   * sets its state to -1 and throws. Otherwise the date is derived from the id and the copy is
   * saved under its own id.
   */
  private void refreshMoment() throws Exception {

    final TXGetMomentServiceResponse response =
        ServiceApi.getMoment(moment.getMomentIdText(), UserSession.getInstance().user.getId());
    if (response == null || response.resultOK() == false) {
      throw new Exception("get moment fail in moment task!");
    }
    moment = response.getMoment();
    if (AppUtils.isEmpty(moment.getMomentIdText())) {
      moment.setState(-1);
      throw new Exception("moment didn't exist anymore");
    }
    moment.setCreateMomentDate(new Date(AppUtils.uuidTime(moment.getMomentIdText())));
    TXDataManager.getInstance().updateMoment(moment, moment.getMomentIdText(), UserSession.getInstance().user.getId());
  }

  @Override
  public void performSync() throws Exception {
    createMoment();
  }

  /**
   * True when TXDataManager holds any moment with this id for the session user, whatever this
   * task's own moment is.
   */
  @Override
  public boolean matchesId(final String id) {
    final TXMoment existing = TXDataManager.getInstance().getMoment(id, UserSession.getInstance().user.getId());
    if (existing != null) {
      return true;
    }
    return false;
  }

  public TXMoment getMoment() {
    return moment;
  }

  @Override
  public void performRemote() throws Exception {
    // TYPE_REFRESH refreshes from the server. Every other type, including the default -1, deletes.
    if (type == TYPE_REFRESH) {
      refreshMoment();
    } else {
      deleteMoment();
    }
  }

  @Override
  public Object getData() {
    return getMoment();
  }
}
