// Stand-in for Agora's VideoEncoderConfiguration: the local video's size, rate and orientation.
package io.agora.rtc.video;

public class VideoEncoderConfiguration {
    public static final int STANDARD_BITRATE = 0;

    public final int width;
    public final int height;
    public final FRAME_RATE frameRate;
    public final int bitrate;
    public final ORIENTATION_MODE orientationMode;

    public VideoEncoderConfiguration(int width, int height, FRAME_RATE frameRate, int bitrate, ORIENTATION_MODE orientationMode) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }

    /**
     * Only 15 fps here; Agora's FRAME_RATE enum also has other rates, such as 30 fps.
     */
    public enum FRAME_RATE {
        FRAME_RATE_FPS_15
    }

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_FIXED_LANDSCAPE
    }
}
