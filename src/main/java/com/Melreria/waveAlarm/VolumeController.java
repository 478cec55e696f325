/*
 * Drives a volume seek bar with a sound preview. The constructor saves the stream's volume and
 * raises it to the maximum, places the owner's linear volume on the bar on a decibel scale, and
 * prepares a MediaPlayer for the owner's sound resource. Seek bar changes convert back to a linear
 * volumeScale that playPreview applies to the player; restoreVolume puts the saved stream volume
 * back and release stops and frees the player.
 */
package com.Melreria.waveAlarm;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.SeekBar;

import com.logging.util.Logger;

public final class VolumeController implements SeekBar.OnSeekBarChangeListener {
    private final AudioManager audioManager;
    private final Context context;
    private MediaPlayer player;
    private final VolumeRange range;
    private final SeekBar seekBar;
    private final int streamType;
    final VolumePreferenceEx owner;
    int originalVolume;
    float volumeScale;

    public VolumeController(VolumePreferenceEx vp, Context ctx, SeekBar seekBar, int streamType) {
        int initialProgress;
        this.owner = vp;
        this.context = ctx;
        this.audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        this.streamType = streamType;
        this.seekBar = seekBar;
        this.range = new VolumeRange();
        this.originalVolume = this.audioManager.getStreamVolume(this.streamType);
        // Raised to the maximum so the preview's loudness comes from volumeScale alone;
        // restoreVolume undoes this.
        this.audioManager.setStreamVolume(this.streamType, this.audioManager.getStreamMaxVolume(this.streamType), 0);
        seekBar.setMax(this.range.maxProgress);
        this.volumeScale = vp.volume;
        // Map the linear volume onto the seek bar on a decibel scale
        if (this.volumeScale < 0.0001) {
            // Zero or negative volumes never reach log10, which would give -Infinity or NaN.
            initialProgress = 0;
        } else {
            float decibels = ((float) Math.log10(this.volumeScale)) * 20.0f;
            // Anything below -50 dB is clamped to progress 0: 0.001 is -60 dB and gives 0, while
            // 0.1 is -20 dB and gives round(30 / 50 * 50) = 30.
            if (decibels < -this.range.dbRange) {
                decibels = -this.range.dbRange;
            }
            initialProgress = Math.round(((this.range.dbRange + decibels) / this.range.dbRange) * this.range.maxProgress);
        }
        // Set before the listener is attached, so this first setProgress leaves volumeScale at the
        // owner's exact value.
        seekBar.setProgress(initialProgress);
        seekBar.setOnSeekBarChangeListener(this);
        if (vp.soundResId != -1) {
            try {
                Uri soundUri = Uri.parse("android.resource://"
                        + this.context.getResources().getResourcePackageName(vp.soundResId) + '/' + vp.soundResId);
                this.player = new MediaPlayer();
                this.player.setAudioStreamType(this.streamType);
                this.player.setDataSource(this.context, soundUri);
                this.player.prepare();
            } catch (Exception e) {
                // A failed prepare leaves player null, so every preview call afterwards does
                // nothing.
                if (this.player != null) {
                    this.player.release();
                }
                this.player = null;
                Logger.log("VolumePreferenceEx", "ERROR: Could not play ringtone setting volume.");
                Logger.logException(e);
            }
        }
        if (this.player != null) {
            playPreview();
        }
    }

    public final void adjustProgress(int increment) {
        // This fires onProgressChanged when the progress moves, updating volumeScale before the
        // preview restarts.
        this.seekBar.incrementProgressBy(increment);
        pausePreview();
        playPreview();
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float volume;
        // Convert the decibel-scaled progress back to a linear volume
        if (progress == 0) {
            volume = 0.0f;
        } else {
            // Inverse of the constructor's mapping: progress 30 gives attenuation 0.4, then -20
            // dB, then volume 10^-1 = 0.1.
            float attenuation = ((float) (this.range.maxProgress - progress)) / this.range.maxProgress;
            volume = (float) Math.pow(10.0d, -(this.range.dbRange * attenuation) / 20.0d);
        }
        this.volumeScale = volume;
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        pausePreview();
        playPreview();
    }

    public final void restoreVolume() {
        this.audioManager.setStreamVolume(this.streamType, this.originalVolume, 0);
    }

    private void playPreview() {
        // The owner is told even when no player exists.
        this.owner.onPreviewStarted(this);
        if (this.player != null) {
            this.player.setVolume(this.volumeScale, this.volumeScale);
            this.player.seekTo(0);
            this.player.start();
        }
    }

    public final void release() {
        pausePreview();
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        this.seekBar.setOnSeekBarChangeListener(null);
    }

    public final void pausePreview() {
        if (this.player != null) {
            this.player.pause();
        }
    }
}
