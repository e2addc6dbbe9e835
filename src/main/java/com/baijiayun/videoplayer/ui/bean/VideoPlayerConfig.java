package com.baijiayun.videoplayer.ui.bean;

import com.baijiayun.livebase.models.CustomUserModel;
import com.baijiayun.livebase.models.LPHorseLamp;

import java.io.Serializable;
import java.util.ArrayList;

/** How a playback screen plays: the player's options and the viewer. */
public class VideoPlayerConfig implements Serializable {
    public boolean supportBackgroundAudio;
    public boolean supportLooping;
    public boolean supportBreakPointPlay = true;
    public boolean supportSeek = true;
    public boolean supportVideoRate = true;
    public Boolean isLandscape;
    public boolean enableToggleScreen = true;
    public String userName;
    public String userId;
    public int userGroup = -1;
    /** The title the screen shows over the video; null: none. */
    public String videoTitle;
    /** Whether the viewer may seek past the furthest second played so far. */
    public boolean enableDragController = true;
    /** The texts of the dialog that refuses such a seek; null: the dialog's own. */
    public CustomUserModel dragControllerModel;
    /** The visitor gate; null: none. */
    public VisitorModel visitorModel;
    /** The sign-ins to ask for while the video plays; null: none. */
    public ArrayList<SignModel> signModelList;
    /** The app's running text over the video; null: the class's own. */
    public LPHorseLamp horseLamp;
}
