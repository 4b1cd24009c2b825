/*
 * A video view variant that never shows playback controls: init hides the controller and disables
 * it through the base class, and setUseController and showController are emptied so later calls
 * cannot bring controls back.
 */
package com.flipkart.media.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.flipkart.media.core.player.CustomMediaPlayer;
import com.google.android.exoplayer2.Player;

public class GifView extends VideoView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        hideController();
        super.setUseController(false);
    }

    @Override
    public void setUseController(boolean useController){}

    @Override
    public void setPlayerGroupId(int groupId) {
        // The group id goes to the attached player, cast to CustomMediaPlayer, and is also stored
        // on the view.
        Player player = getPlayer();
        if (player != null) {
            ((CustomMediaPlayer) player).setGroupId(groupId);
        }
        this.groupId = groupId;
    }

    @Override
    public void showController(){
    }
}
