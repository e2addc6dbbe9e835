/*
 * Turns plain arguments, including a string-keyed user map, into room-entry models and starts one
 * of two live room UIs. The code-based variants pass the room id string and join code straight
 * into LPJoinCodeEnterRoomModel. The sign-based variants parse the room id as a long and build the
 * user from the map. Each variant sets customStr on the model before calling enterRoom: the EE
 * variants call LiveEESDKWithUI and the triple variants call LiveSDKWithUI.
 */
package com.baijiayun.flutter.bjy_liveui_flutter;

import android.content.Context;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.liveuiee.LiveEESDKWithUI;

import java.util.HashMap;

public final class LiveUiModuleKt {
   /**
    * Reads the keys name, number, type, avatar and groupId. Values of another type fail with
    * ClassCastException, and a null map throws NullPointerException. A missing type or groupId
    * defaults to 0, so {"name":"A"} gives type LPUserType.from(0) and groupId 0, while missing
    * strings stay null.
    */
   private static final LPUserModel parseUserModel(HashMap<String, Object> userModelMap) {
      LPUserModel userModel = new LPUserModel();
      userModel.name = (String)userModelMap.get("name");
      userModel.number = (String)userModelMap.get("number");
      Integer type = (Integer)userModelMap.get("type");
      userModel.type = LPConstants.LPUserType.from(type != null ? type : 0);
      userModel.avatar = (String)userModelMap.get("avatar");
      Integer groupId = (Integer)userModelMap.get("groupId");
      userModel.groupId = groupId != null ? groupId : 0;
      return userModel;
   }

   public static final void startLiveEETemplateWithCode(Context context, String roomId, final String code, String customStr) {
      final LPJoinCodeEnterRoomModel roomModel = new LPJoinCodeEnterRoomModel(roomId, code);
      roomModel.customStr = customStr;
      LiveEESDKWithUI.enterRoom(context, roomModel);
   }

   public static final void startLiveEETemplateWithSign(Context context, String roomId, final String sign, HashMap<String, Object> userModel, String customStr) {
      // Long.parseLong throws NumberFormatException for a non-numeric or null room id, before any
      // room model is created.
      final LPSignEnterRoomModel roomModel = new LPSignEnterRoomModel(Long.parseLong(roomId), parseUserModel(userModel), sign);
      roomModel.customStr = customStr;
      LiveEESDKWithUI.enterRoom(context, roomModel);
   }

   public static final void startLiveTripleTemplateWithCode(Context context, String roomId, final String code, String customStr) {
      final LPJoinCodeEnterRoomModel roomModel = new LPJoinCodeEnterRoomModel(roomId, code);
      roomModel.customStr = customStr;
      LiveSDKWithUI.enterRoom(context, roomModel);
   }

   public static final void startLiveTripleTemplateWithSign(Context context, String roomId, final String sign, HashMap<String, Object> userModel, String customStr) {
      // Uses the same parsing as the EE sign variant; only the entry call differs.
      final LPSignEnterRoomModel roomModel = new LPSignEnterRoomModel(Long.parseLong(roomId), parseUserModel(userModel), sign);
      roomModel.customStr = customStr;
      LiveSDKWithUI.enterRoom(context, roomModel);
   }
}
