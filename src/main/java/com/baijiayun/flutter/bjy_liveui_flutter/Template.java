/*
 * Lists the two live room templates and gives each a lowercase name through getName, "triple" or
 * "enterprise".
 */
package com.baijiayun.flutter.bjy_liveui_flutter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Template {
   Triple,
   Enterprise;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public final String getName() {
      switch(this) {
      case Triple:
         return "triple";
      case Enterprise:
         return "enterprise";
      default:
         // Reachable only if a constant is added without a matching case.
         throw new NoWhenBranchMatchedException();
      }
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
