package com.baijiayun.flutter.bjy_liveui_flutter;

import androidx.fragment.app.g0_2;

import com.aliyun.utils.i_2;

import tn.EnumEntries;

public enum Template {
   Triple,
   Enterprise;

   /**
    * Built once from values(), in declaration order.
    */
   private static final EnumEntries $ENTRIES = i_2.m(values());

   /**
    * Returns the lowercase key for each constant. The default branch cannot run while only these
    * two constants exist.
    */
   public final String getName() {
      switch(this) {
      case Triple:
         return "triple";
      case Enterprise:
         return "enterprise";
      default:
         throw new g0_2(5);
      }
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
