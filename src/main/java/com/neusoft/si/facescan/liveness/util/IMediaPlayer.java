/*
 * Wraps one MediaPlayer for detection voice prompts. doPlay resets the player and plays a raw
 * resource after a blocking prepare. setOnCompletionListener chains two sounds: when the current
 * one ends, the step's own sound plays. After close the player is null, so every method becomes a
 * no-op.
 */
package com.neusoft.si.facescan.liveness.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.megvii.livenessdetection.Detector;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.facescan.R;

/**
 * 检测步骤的语音提示
 */
public class IMediaPlayer {

    private Context context;

    private MediaPlayer mMediaPlayer;

    public IMediaPlayer(Context context) {
        this.context = context;
        mMediaPlayer = new MediaPlayer();
    }

    /**
     * Release frees the native player; the null afterwards is what turns later calls into no-ops.
     */
    public void close() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    /**
     * 播放raw里的声音，rawId为-1或播放不了时不出声
     */
    public void doPlay(int rawId) {
        if (mMediaPlayer == null || rawId == -1) {
            return;
        }
        // The player must be back in the idle state before setDataSource, or that call throws
        // IllegalStateException.
        mMediaPlayer.reset();
        AssetFileDescriptor descriptor = null;
        try {
            descriptor = context.getResources().openRawResourceFd(rawId);
            // Raw resources live inside the package file, so the offset and length select just
            // this resource's bytes.
            mMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // prepare blocks the calling thread until the sound is ready.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            LogUtil.w(IMediaPlayer.class, "不能播放提示音：" + e.getMessage());
        } finally {
            if (descriptor != null) {
                try {
                    // The player does not need the descriptor open once setDataSource has
                    // returned, so closing it here does not stop playback.
                    descriptor.close();
                } catch (Exception e) {
                    LogUtil.w(IMediaPlayer.class, e.getMessage());
                }
            }
        }
    }

    /**
     * 各动作的提示音，没有时为-1
     */
    public int getSoundRes(Detector.DetectionType detectionType) {
        switch (detectionType) {
            case BLINK:
                return R.raw.module_fs_liveness_eye_blink;
            case MOUTH:
                return R.raw.module_fs_liveness_mouth_open;
            case POS_YAW:
                return R.raw.module_fs_liveness_yaw;
            case POS_PITCH:
                return R.raw.module_fs_liveness_pitch;
            default:
                // -1 makes doPlay return without sound.
                return -1;
        }
    }

    /**
     * 当前的声音(下一步的提示)放完后播放这个动作的提示音
     */
    public void setOnCompletionListener(final Detector.DetectionType detectionType) {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The listener removes itself first, so the step sound does not start itself again
                // when it finishes.
                mp.setOnCompletionListener(null);
                doPlay(getSoundRes(detectionType));
            }
        });
    }
}
