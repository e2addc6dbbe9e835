package com.baijiayun.livecore.models.launch;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * The room's feature switches, the room info's "partner_config" object. A switch the room does not
 * give keeps the value it starts with here.
 */
public class LPPartnerConfig extends LPDataModel {
    /**
     * Whether clicks on product links in the chat are reported.
     */
    @SerializedName("enable_product_link_click_data_report")
    public boolean enableProductLinkClickDataReport;
    @SerializedName("enable_video_preview_before_class")
    public boolean enableVideoPreviewBeforeClass;
    @SerializedName("support_720p")
    public boolean support720p;
    @SerializedName("hide_function_xunlong")
    public boolean hideFunctionXunlong;
    /**
     * 1: students get no drawing grant; a student whose speak apply is accepted may still draw.
     */
    @SerializedName("live_disable_grant_student_brush")
    public int liveDisableGrantStudentBrush;
    @SerializedName("enable_speak_use_discuss_template")
    public boolean enableSpeakUseDiscussTemplate;
    /**
     * 1: the video is the main view; 0: the courseware is.
     */
    @SerializedName("is_video_main")
    public int isVideoMain;
    @SerializedName("is_h5_template_in_ppt_major")
    public boolean isH5TemplateInPPTMajor;
    /**
     * Whether assistants of a group may run a roll call.
     */
    @SerializedName("enable_assistant_roll_call")
    public boolean enableAssistantRollCall;
    /**
     * Whether the users of a group may publish only to their own group.
     */
    @SerializedName("enable_my_group_users_publish")
    public boolean enableMyGroupUsersPublish;
    /**
     * Whether a Bluetooth handwriting board may be used; the settings list offers its page then.
     */
    @SerializedName("live_enable_use_hand_writing_board")
    public boolean liveEnableUseHandWritingBoard;
    /**
     * Whether a student of a new small-group class may hide the other students' video.
     */
    @SerializedName("enable_hide_other_student_video")
    public boolean enableHideOtherStudentVideo;
    /**
     * Whether the teacher may mirror the students' video.
     */
    @SerializedName("enable_switch_mirror_mode")
    public boolean enableSwitchMirrorMode;
    /**
     * Whether the main video tells apart a teacher who left during class from one who left after.
     */
    @SerializedName("enable_show_new_tips_class_end")
    public boolean enableShowNewTipsClassEnd;
    /**
     * The most characters a student's chat message may have.
     */
    @SerializedName("message_student_send_max")
    public int messageStudentSendMax = 400;
    /**
     * The chat's name in the input's hint; empty for the default.
     */
    @SerializedName("message_tab_title")
    public String messageTabTitle;
    @SerializedName("enable_chat_translation")
    public boolean isEnableChatTranslation;
    /**
     * 1: chat rows show the sender's group.
     */
    @SerializedName("live_chat_show_group_name")
    public int liveChatShowGroupName;
    /**
     * The interaction panel's tabs, comma-separated tags in order (chat, user, graphic_live).
     */
    @SerializedName("live_feature_tabs")
    public String liveFeatureTabs = "chat,user";
    /**
     * Whether a shared web page opens inside the template page below (which syncs it by broadcasts).
     */
    @SerializedName("enable_open_web_page_with_iframe")
    public boolean enableOpenWebPageWithIframe;
    @SerializedName("toolbox_open_url_template_webpage")
    public String toolboxOpenUrlTemplateWebpage;
    /**
     * Whether the teacher may let students operate a shared web page.
     */
    @SerializedName("enable_student_operate_webpage")
    public boolean enableStudentOperateWebpage;
    /** Whether a user put on stage opens the camera too. */
    @SerializedName("auto_open_camera")
    public boolean autoOpenCamera;
    /** 1: animated courseware is turned off (the settings' courseware page). */
    @SerializedName("ppt_animation_disable")
    public int PPTAnimationDisable;
    /** Whether students see the chat with identities told apart. */
    @SerializedName("distinguish_chat_identity")
    public boolean distinguishChatIdentity;
    /** 1: the enterprise room's second template keeps the Q&A tab. */
    @SerializedName("enable_live_question_answer")
    public int enableLiveQuestionAnswer;
    /** 1: an industry room, whose students do not raise hands. */
    @SerializedName("industry_type")
    public int industryType;
    /** Whether a teacher may take every speaker off at once. */
    @SerializedName("enable_turn_off_all_active_users")
    public boolean enableTurnOffAllActiveUsers;
    /** Whether the main video goes full screen by itself, with the floating chat over it. */
    @SerializedName("enable_auto_video_fullscreen")
    public boolean isEnableAutoVideoFullscreen;
    /** 1: students have no camera button. */
    @SerializedName("live_hide_student_camera")
    public int liveHideStudentCamera;
    /** Whether students may turn their camera on. */
    @SerializedName("enable_student_camera")
    public boolean enableStudentCamera = true;
    /** Whether a student on stage asks before the microphone opens. */
    @SerializedName("enable_tip_on_off_stage_mic")
    public boolean enableTipOnOffStageMic;
    /** Whether a chat ban leaves the input as it is (the sender's own messages still show). */
    @SerializedName("use_secret_msg_send_forbid")
    public boolean useSecretMsgSendForbid;

    /** Live selling: coupons only through the coupon icon when it is shown. */
    @SerializedName("enable_control_coupon_entry")
    public boolean enableControlCouponEntry;
    /** Live selling: show a coupon pop-up that came from the server's cache. */
    @SerializedName("enable_show_luckybag_cache")
    public boolean enableShowLuckybagCache;
    /** Live selling: the coupon list hides the coupons not yet claimed. */
    @SerializedName("enable_control_hidden_coupon_uncalimed_list")
    public boolean enableControlHiddenCouponUncalimedList;
    /** Live selling: likes with hearts. */
    @SerializedName("enable_live_sell_interaction_like")
    public boolean enableLiveSellInteractionLike;
    /** Live selling: the explained product opens as the big card. */
    @SerializedName("enable_live_sell_recommend_product_popup")
    public boolean enableLiveSellrecommendProductPopup;
    /** Live selling: the word the room uses for "product"; empty for the default. */
    @SerializedName("product_custom_rename")
    public String productCustomRename;
    /** Live selling: the explain card's buy button text; empty for none. */
    @SerializedName("product_speak_btn_text")
    public String productSpeakBtnText;
    /** 1: the room offers homework (the courseware manager's homework list). */
    @SerializedName("enable_use_home_work")
    public int enableUseHomeWork;
    /** Live show: 0 shows the technical-support line on the loading screen; absent hides it. */
    @SerializedName("hide_bjy_support_message")
    public Integer hideBJYSupportMessage;
    /** How a teacher takes a student on stage from the user list: 1 forces it, else an invitation. */
    @SerializedName("invite_speak_type")
    public int inviteSpeakType;
    /** The mixed stream's layout the presenter asks for, as "1x1" or "3x3". */
    @SerializedName("live_default_mix_template")
    public String liveDefaultMixTemplate;
}
