/*
 * Wraps the bjy_dialog_anim_ppt_overtime layout so callers reach its RelativeLayout root and four
 * TextViews through final fields instead of repeated lookups. Both inflate overloads end in bind,
 * which looks each view up by id in a fixed order and only then calls the private constructor, so
 * an instance exists only when all four views were found.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.baijiayun.liveuibase.R;

public final class BjyDialogAnimPptOvertimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView animPptErrorDescription;

  @NonNull
  public final TextView animPptErrorNegativeBtn;

  @NonNull
  public final TextView animPptErrorPositiveBtn;

  @NonNull
  public final TextView animPptErrorSuggestion;

  private BjyDialogAnimPptOvertimeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView animPptErrorDescription, @NonNull TextView animPptErrorNegativeBtn,
      @NonNull TextView animPptErrorPositiveBtn, @NonNull TextView animPptErrorSuggestion) {
    // Only bind calls this private constructor, and each TextView it receives has already passed a
    // null check there.
    this.rootView = rootView;
    this.animPptErrorDescription = animPptErrorDescription;
    this.animPptErrorNegativeBtn = animPptErrorNegativeBtn;
    this.animPptErrorPositiveBtn = animPptErrorPositiveBtn;
    this.animPptErrorSuggestion = animPptErrorSuggestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BjyDialogAnimPptOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static BjyDialogAnimPptOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies layout params; attaching is
    // done by hand below, and attachToParent true with a null parent makes parent.addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.bjy_dialog_anim_ppt_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required view is absent. The root must be a RelativeLayout,
   * or the cast at the return throws ClassCastException.
   */
  public static BjyDialogAnimPptOvertimeBinding bind(@NonNull View rootView) {
    // Keeps the id last tried, so after a break the message names the view that was missing.
    int id;
    missingId: {
      id = R.id.anim_ppt_error_description;
      TextView animPptErrorDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (animPptErrorDescription == null) {
        break missingId;
      }

      // Reached only if anim_ppt_error_description was found; a null here leaves id holding
      // anim_ppt_error_negative_btn for the exception.
      id = R.id.anim_ppt_error_negative_btn;
      TextView animPptErrorNegativeBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (animPptErrorNegativeBtn == null) {
        break missingId;
      }

      id = R.id.anim_ppt_error_positive_btn;
      TextView animPptErrorPositiveBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (animPptErrorPositiveBtn == null) {
        break missingId;
      }

      id = R.id.anim_ppt_error_suggestion;
      TextView animPptErrorSuggestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (animPptErrorSuggestion == null) {
        break missingId;
      }

      return new BjyDialogAnimPptOvertimeBinding((RelativeLayout) rootView, animPptErrorDescription,
          animPptErrorNegativeBtn, animPptErrorPositiveBtn, animPptErrorSuggestion);
    }
    // getResourceName gives the full package:type/entry name, so an absent suggestion view yields
    // a message ending in id/anim_ppt_error_suggestion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
