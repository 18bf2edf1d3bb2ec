/*
 * Plays audio or video files through the shared LibVLC instance inside a preview page. createView
 * must run first: it inflates the layout, gets libVlc, registers as SurfaceHolder callback and
 * hooks eventHandler into libVLC's EventHandler. showFile then builds the controls and starts
 * playback, and release stops it and unhooks the handler. PlayerEventHandler, LayoutHandler,
 * ProgressUpdater, ProgressListener and ControlClickListener work directly on this class's
 * package-private fields and methods, so those names are shared with them.
 */
package com.cyvitec.library.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.model.TXFiles;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.IVideoPlayer;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;
import org.videolan.libvlc.Media;
import org.videolan.vlc.util.VLCInstance;

public class MediaViewer extends FilePreviewPage implements SurfaceHolder.Callback, IVideoPlayer {

  private SurfaceView surfaceView;
  private SurfaceHolder surfaceHolder;
  private ImageView audioBackground;
  /**
   * videoWidth and videoHeight are written by both setSurfaceLayout and surfaceChanged, whichever
   * ran last, and give updateVideoLayout its aspect ratio.
   */
  private int videoWidth;
  private int videoHeight;
  private int surfaceWidth;
  private int surfaceHeight;
  /**
   * displayWidth and displayHeight hold the sar_num and sar_den values, kept so
   * onConfigurationChanged can replay setSurfaceLayout.
   */
  private int displayWidth;
  private int displayHeight;
  private View loadingView;
  private LinearLayout controllerLayout;
  private static final int STATE_HIDDEN = 0;
  private static final int STATE_SHOWN = 1;
  /**
   * In STATE_HIDDEN, toggleControls hides the bars and then moves to STATE_SHOWN, so the first
   * toggle leaves the bars hidden.
   */
  private int controlsState = STATE_HIDDEN;
  ToggleButton videoOptionButton;
  ToggleButton mediaOptionButton;
  TextView progressTime;
  TextView totalTime;
  SeekBar progressBar;
  private Media media;
  private TXFiles currentFile;
  LibVLC libVlc;
  private static final int MSG_LAYOUT_SURFACE = 3;
  /**
   * Set only by showFile for type code 13 and never cleared; read by setupControls, stopPlayback
   * and ControlClickListener.
   */
  boolean isVideo = false;
  SeekBar.OnSeekBarChangeListener progressListener = new ProgressListener(this);
  /**
   * Loop flag checked by each ProgressUpdater tick; clearing it ends polling at the next tick.
   */
  boolean progressRunning = false;
  View.OnClickListener controlClickListener = new ControlClickListener(this);
  private static final int SCALE_BEST_FIT = 0;
  private static final int SCALE_FIT_HEIGHT = 1;
  private static final int SCALE_FIT_WIDTH = 2;
  private static final int SCALE_CUSTOM_3 = 3;
  private static final int SCALE_16_9 = 4;
  private static final int SCALE_4_3 = 5;
  private static final int SCALE_ORIGINAL = 6;
  /**
   * scaleMode is never reassigned in this class, so updateVideoLayout always takes the best-fit
   * branch.
   */
  private int scaleMode = SCALE_BEST_FIT;
  private Handler eventHandler = new PlayerEventHandler(this);
  private Handler layoutHandler = new LayoutHandler(this);

  /**
   * Must follow isVideo being set in showFile, since it picks the video or audio controller layout
   * and only video makes root taps toggle the bars. Both play toggles start checked with the
   * overlay hidden, matching the playback showFile starts. Audio also hides the surface and shows
   * a background image.
   */
  private void setupControls() {

    int layoutId;
    if (isVideo) {
      layoutId = LayoutIds.layout_media_video_controller;
      rootView.setOnClickListener(new ControlsToggleListener(this));
    } else {
      layoutId = LayoutIds.layout_media_audio_controller;
    }
    View controlView = LayoutInflater.from(context).inflate(layoutId, controllerLayout);
    mediaOptionButton = (ToggleButton) controlView.findViewById(ResourceIds.media_option_btn);
    progressTime = (TextView) controlView.findViewById(ResourceIds.progress_time);
    totalTime = (TextView) controlView.findViewById(ResourceIds.total_time);
    progressBar = (SeekBar) controlView.findViewById(ResourceIds.media_progress);
    progressBar.setOnSeekBarChangeListener(progressListener);
    audioBackground = (ImageView) rootView.findViewById(ResourceIds.audio_bg_icon);
    videoOptionButton = (ToggleButton) rootView.findViewById(ResourceIds.video_center_option_btn);
    videoOptionButton.setOnClickListener(controlClickListener);
    mediaOptionButton.setOnClickListener(controlClickListener);
    videoOptionButton.setChecked(true);
    mediaOptionButton.setChecked(true);
    videoOptionButton.setVisibility(View.GONE);
    if (!isVideo) {
      surfaceView.setVisibility(View.GONE);
      audioBackground.setVisibility(View.VISIBLE);
      rootView.setBackgroundResource(DrawableIds.media_bg);
    }
  }

  /**
   * Also drops keep-screen-on so the display may sleep while paused; startPlayback sets it again.
   * Both accept a null libVlc but need surfaceView from createView.
   */
  final void pausePlayback() {

    if (libVlc != null) {
      libVlc.pause();
    }
    surfaceView.setKeepScreenOn(false);
  }

  final void startPlayback() {

    if (libVlc != null) {
      libVlc.play();
    }
    surfaceView.setKeepScreenOn(true);
  }

  /**
   * The animations read the state before it flips: STATE_HIDDEN slides the bars out, STATE_SHOWN
   * slides them back in.
   */
  final void toggleControls() {

    animateTitleBar();
    animateControllerBar();
    if (controlsState == STATE_HIDDEN) {
      controlsState = STATE_SHOWN;
    } else if (controlsState == STATE_SHOWN) {
      controlsState = STATE_HIDDEN;
    }
  }

  /**
   * Moves from 0 to minus the title_bar_height dimen when hiding, or from minus that height to 0
   * when showing, over 500 ms. Visibility is set at once.
   */
  private void animateTitleBar() {

    if (titleBar != null) {
      titleBar.clearAnimation();
      int fromY = 0;
      int toY = 0;
      if (controlsState == STATE_HIDDEN) {
        toY =
            -(int) context.getResources().getDimension(DimenResources.title_bar_height);
        titleBar.setVisibility(View.GONE);
      } else if (controlsState == STATE_SHOWN) {
        fromY = -(int) context.getResources().getDimension(DimenResources.title_bar_height);
        titleBar.setVisibility(View.VISIBLE);
      }
      TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
      animation.setDuration(500);
      titleBar.setAnimation(animation);
    }
  }

  private void animateControllerBar() {

    if (controllerLayout != null) {
      controllerLayout.clearAnimation();
      int fromY = 0;
      int toY = 0;
      if (controlsState == STATE_HIDDEN) {
        toY = (int) context.getResources().getDimension(DimenResources.title_bar_height);
        controllerLayout.setVisibility(View.GONE);
      } else if (controlsState == STATE_SHOWN) {
        fromY = (int) context.getResources().getDimension(DimenResources.title_bar_height);
        controllerLayout.setVisibility(View.VISIBLE);
      }
      TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
      animation.setDuration(500);
      controllerLayout.setAnimation(animation);
    }
  }

  /**
   * Clearing progressRunning ends the ProgressUpdater loop at its next tick, so the progress reset
   * to 0 stays. The play toggles are unchecked, but the overlay's visibility is left unchanged.
   */
  final void stopPlayback() {

    stopProgressUpdates();
    if (libVlc != null) {
      libVlc.stop();
    }
    progressBar.setProgress(0);
    if (isVideo) {
      videoOptionButton.setChecked(false);
    }
    mediaOptionButton.setChecked(false);
  }

  final void showLoading() {

    loadingView.setVisibility(View.VISIBLE);
  }

  final void hideLoading() {

    loadingView.setVisibility(View.GONE);
  }

  /**
   * Sizes surfaceView to the video's aspect ratio within the screen. Best-fit example: on a
   * 1080x1920 screen a 1920x1080 video has ar 1.778 against dar 0.5625, so dh = 1080 / 1.778 =
   * 607.5 and the view becomes 1080x607. A videoHeight of 0 gives an infinite or NaN ratio instead
   * of an exception.
   */
  final void updateVideoLayout() {

    int sw = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    int sh = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
    double dw = sw, dh = sh;

    // compute the aspect ratio
    double ar, vw;
    ar = (double) videoWidth / (double) videoHeight;
    double dar = dw / dh;
    switch (scaleMode) {
      case SCALE_BEST_FIT:
        if (dar < ar) {
          dh = dw / ar;
        } else {
          dw = dh * ar;
        }
        break;
      case SCALE_FIT_HEIGHT:
        dh = dw / ar;
        break;
      case SCALE_FIT_WIDTH:
        dw = dh * ar;
        break;
      case SCALE_ORIGINAL:
        dh = videoHeight;
        dw = videoWidth;
        break;
      case SCALE_4_3:
        // Fits a fixed 4:3 box like best fit, ignoring the video's own ratio; a 1920x1080 screen
        // gives 1440x1080.
        vw = 4.0 / 3.0;
        if (dar < vw) {
          dh = dw / vw;
        } else {
          dw = dh * vw;
        }
        break;
      case SCALE_16_9:
        vw = 16.0 / 9.0;
        if (dar < vw) {
          dh = dw / vw;
        } else {
          dw = dh * vw;
        }
        break;
      default:
        break;
    }
    // set display size
    surfaceHolder.setFixedSize(videoWidth, videoHeight);
    ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
    lp.width = (int) Math.floor(dw);
    lp.height = (int) Math.floor(dh);
    surfaceView.setLayoutParams(lp);
    surfaceView.invalidate();
  }

  @Override
  public View createView(Context context) {

    super.createView(context);
    rootView = LayoutInflater.from(context).inflate(LayoutIds.layout_file_media, null);
    surfaceView = (SurfaceView) rootView.findViewById(ResourceIds.video_surface);
    loadingView = rootView.findViewById(ResourceIds.video_loading);
    controllerLayout = (LinearLayout) rootView.findViewById(ResourceIds.media_controller_layout);
    try {
      // If this throws, libVlc stays null: showFile returns after building the controls, and the
      // play and pause methods only change keep-screen-on.
      libVlc = VLCInstance.getLibVlcInstance();
      libVlc.eventVideoPlayerActivityCreated(true);
    } catch (LibVlcException e) {
      e.printStackTrace();
    }
    surfaceHolder = surfaceView.getHolder();
    surfaceHolder.setFormat(PixelFormat.RGBX_8888);
    surfaceHolder.addCallback(this);
    EventHandler.getInstance().addHandler(eventHandler);
    if (libVlc != null) {
      libVlc.eventVideoPlayerActivityCreated(true);
    }
    surfaceView.setKeepScreenOn(true);
    return rootView;
  }

  /**
   * Formats milliseconds as a duration by printing them as a time of day in GMT: 3723000 gives
   * 01:02:03, and 25 hours wrap to 01:00:00.
   */
  public String formatTime(long timeM) {

    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    return formatter.format(timeM);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {

    setSurfaceLayout(videoWidth, videoHeight, surfaceWidth, surfaceHeight, displayWidth, displayHeight);
    super.onConfigurationChanged(newConfig);
  }

  /**
   * file must not be null. Type code 13 marks video; code 12, which ViewerFactory also routes
   * here, plays as audio. The URL is the download base plus uuid, a slash and the extension
   * without its first character. It is replaced by the local path when that file exists.
   */
  @Override
  public void showFile(TXFiles file) {

    super.showFile(file);
    currentFile = file;
    if (file.typei == 13) {
      isVideo = true;
      ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      // From the initial STATE_HIDDEN this hides both bars, so video starts with them hidden until
      // the root view is tapped.
      toggleControls();
    }
    setupControls();
    String url = ServiceGateway.getInstance().getResourceDownloadUrl() + file.uuid + "/"
        + AppUtils.getFileExtension(file.name).substring(1);
    if (AppUtils.fileExists(file.localPath)) {
      url = file.localPath;
    }
    if (libVlc == null) {
      return;
    }
    String playUrl = LibVLC.PathToURI(url);
    media = new Media(libVlc, playUrl);
    libVlc.setMediaList();
    libVlc.getMediaList().add(media);
    int position = libVlc.getMediaList().size() - 1;
    libVlc.playIndex(position);
    progressBar.setMax((int) media.getLength());
    totalTime.setText(formatTime(media.getLength()));
  }

  @Override
  public void release() {

    // Stops polling and playback and passes false to eventVideoPlayerActivityCreated, undoing the
    // true given in createView.
    super.release();
    stopProgressUpdates();
    if (libVlc != null) {
      libVlc.stop();
      libVlc.eventVideoPlayerActivityCreated(false);
      EventHandler.getInstance().removeHandler(eventHandler);
    }
  }

  @Override
  public void openFile() {

    // After the parent's openFile, playback pauses and the controller toggle shows paused; the
    // centre overlay is not updated.
    super.openFile();
    pausePlayback();
    mediaOptionButton.setChecked(false);
  }

  @Override
  public int configureSurface(Surface surface, int width, int height, int hal) {

    return 1;
  }

  /**
   * Each call makes a Handler on the calling thread's Looper and posts a new ProgressUpdater that
   * repeats every 1000 ms. A second call while polling runs leaves two loops until the flag is
   * cleared.
   */
  public void startProgressUpdates() {

    progressRunning = true;
    Handler handler = new Handler();
    handler.post(new ProgressUpdater(this, handler));
  }

  public void stopProgressUpdates() {

    progressRunning = false;
  }

  @Override
  public void eventHardwareAccelerationError() {


  }

  /**
   * Called through IVideoPlayer. It only stores the sizes and posts MSG_LAYOUT_SURFACE; removing
   * pending copies first means a burst of calls yields one layout pass.
   */
  @Override
  public void setSurfaceLayout(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den) {

    this.videoHeight = height;
    this.videoWidth = width;
    this.surfaceWidth = visible_width;
    this.surfaceHeight = visible_height;
    this.displayWidth = sar_num;
    this.displayHeight = sar_den;
    layoutHandler.removeMessages(MSG_LAYOUT_SURFACE);
    layoutHandler.sendEmptyMessage(MSG_LAYOUT_SURFACE);
  }

  /**
   * Re-attaches the new surface to libVLC. A nonzero width also overwrites videoWidth and
   * videoHeight with the surface size, which updateVideoLayout then uses as its aspect source.
   */
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    surfaceHolder = holder;
    if (libVlc != null) {
      libVlc.attachSurface(holder.getSurface(), this);
    }
    if (width > 0) {
      videoHeight = height;
      videoWidth = width;
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {

    if (libVlc != null) {
      surfaceHolder = holder;
      libVlc.attachSurface(holder.getSurface(), this);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {

    if (libVlc != null) {
      libVlc.detachSurface();
    }
  }
}
