/*
 * Binds the after_save_action layout to typed fields for its three buttons, sparing callers their
 * own id lookups. Both inflate methods end in bind, as does any caller holding an already inflated
 * view; bind finds each button or throws on the first one absent. getRoot hands back the
 * LinearLayout root for use as a content view.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class AfterSaveActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonChooseContact;

  @NonNull
  public final Button buttonDoNothing;

  @NonNull
  public final Button buttonMakeDefault;

  private AfterSaveActionBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonChooseContact, @NonNull Button buttonDoNothing,
      @NonNull Button buttonMakeDefault) {
    this.rootView = rootView;
    this.buttonChooseContact = buttonChooseContact;
    this.buttonDoNothing = buttonDoNothing;
    this.buttonMakeDefault = buttonMakeDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterSaveActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterSaveActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the root detached, so attachment below
    // is a separate step; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.after_save_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterSaveActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first absent view, e.g.
    // R.id.button_do_nothing when that button is missing.
    missingId: {
      id = R.id.button_choose_contact;
      Button buttonChooseContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseContact == null) {
        break missingId;
      }

      id = R.id.button_do_nothing;
      Button buttonDoNothing = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoNothing == null) {
        break missingId;
      }

      id = R.id.button_make_default;
      Button buttonMakeDefault = ViewBindings.findChildViewById(rootView, id);
      if (buttonMakeDefault == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though all
      // three buttons were found.
      return new AfterSaveActionBinding((LinearLayout) rootView, buttonChooseContact,
          buttonDoNothing, buttonMakeDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
