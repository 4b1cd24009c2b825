// Stand-in for android-youtube-player 8.x PlayerUIController.
package com.pierfrancescosoffritti.androidyoutubeplayer.ui;

public interface PlayerUIController {
    void showYouTubeButton(boolean show);

    void showVideoTitle(boolean show);

    void showSeekBar(boolean show);

    void showCurrentTime(boolean show);

    void showDuration(boolean show);

    void showPlayPauseButton(boolean show);

    void showFullscreenButton(boolean show);
}
