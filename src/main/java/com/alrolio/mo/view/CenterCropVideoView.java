/*
 * A muted TextureView video player that scales the picture to cover the view. Two inputs must meet
 * before anything plays: setVideoURI supplies the uri and onSurfaceTextureAvailable supplies the
 * surface. Whichever arrives second makes openPlayer build a MediaPlayer and prepare it
 * asynchronously. The prepared callback applies the crop matrix and starts playback only if
 * wantPlay is still set, so a pause during preparation holds. The player is released when the
 * texture is destroyed, and a new texture opens it again.
 */
package com.alrolio.mo.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Looping background video scaled like centerCrop: it fills the view and the overflow is cut.
 * The player is opened once both the URI and the surface exist, and starts when prepared.
 */
public class CenterCropVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer player;
    private Uri uri;
    private Surface surface;
    private boolean looping;
    /**
     * Set only in the prepared callback and cleared in release. start, pause and isPlaying check
     * it because MediaPlayer does not accept those calls before it is prepared.
     */
    private boolean prepared;
    /** Whether the video should run; pause clears it, start sets it. */
    private boolean wantPlay = true;

    public CenterCropVideoView(Context context) {
        this(context, null);
    }

    public CenterCropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        // Applied to a live player at once, and stored for players opened later.
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        wantPlay = true;
        openPlayer();
    }

    public void start() {
        wantPlay = true;
        // With no player, for example after release or a failed open, one is opened, and it plays
        // when ready because wantPlay is now set. A player that is still preparing starts from its
        // prepared callback instead.
        if (player == null) {
            openPlayer();
        } else if (prepared) {
            player.start();
        }
    }

    public void pause() {
        wantPlay = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Clearing prepared together with the player makes the other methods treat the view as not
        // ready until a new player prepares.
        prepared = false;
    }

    private void openPlayer() {
        // Returns until both the uri and the surface exist; the second of setVideoURI and
        // onSurfaceTextureAvailable does the real open.
        if (uri == null || surface == null) {
            return;
        }
        // Any previous player is released first, so a new uri replaces the running video.
        release();
        try {
            player = new MediaPlayer();
            player.setDataSource(getContext(), uri);
            player.setSurface(surface);
            player.setLooping(looping);
            // Zero volume on both channels, so the video plays without sound.
            player.setVolume(0f, 0f);
            // The video size can change during playback, and the crop is recomputed with the new
            // dimensions.
            player.setOnVideoSizeChangedListener((mp, w, h) -> applyCenterCrop(w, h));
            player.setOnPreparedListener(mp -> {
                prepared = true;
                applyCenterCrop(mp.getVideoWidth(), mp.getVideoHeight());
                if (wantPlay) {
                    mp.start();
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            // Any failure while setting up, such as a bad uri, leaves no player; a later start
            // tries to open it again.
            release();
        }
    }

    private void applyCenterCrop(int videoWidth, int videoHeight) {
        int w = getWidth(), h = getHeight();
        // Before layout the view is 0x0, and before preparation the video size can be 0. Nothing
        // is applied in those cases; later size callbacks try again.
        if (videoWidth <= 0 || videoHeight <= 0 || w <= 0 || h <= 0) {
            return;
        }
        // The texture is stretched to the view; this undoes the stretch, then scales by the larger
        // factor so both sides are covered, around the centre.
        float scale = Math.max(w / (float) videoWidth, h / (float) videoHeight);
        Matrix m = new Matrix();
        // Example: a 1080x1920 view with a 1920x1080 video gives scale = max(0.5625, 1.778) =
        // 1.778. The x factor is 1920*1.778/1080 ≈ 3.16 and the y factor is 1080*1.778/1920 = 1.0,
        // so the height fits and the width is cut equally on both sides.
        m.setScale(videoWidth * scale / w, videoHeight * scale / h, w / 2f, h / 2f);
        setTransform(m);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        openPlayer();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        // A resized view needs a new matrix. Before preparation, the prepared callback applies it
        // instead.
        if (player != null && prepared) {
            applyCenterCrop(player.getVideoWidth(), player.getVideoHeight());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
