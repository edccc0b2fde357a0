/*
 * Binds a list row rooted at a ConstraintLayout holding a circular image, a text view and a radio
 * button. inflate inflates detached, attaches on request and calls bind. bind finds the three
 * children by id and also exposes the root a second time under the field root.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LanguageModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView langFlag;

  @NonNull
  public final TextView langName;

  /**
   * Refers to the same object as rootView; it comes from a cast, not a lookup, so it cannot
   * trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RadioButton selectLang;

  private LanguageModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView langFlag, @NonNull TextView langName,
      @NonNull ConstraintLayout root, @NonNull RadioButton selectLang) {
    this.rootView = rootView;
    this.langFlag = langFlag;
    this.langName = langName;
    this.root = root;
    this.selectLang = selectLang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attached gives the root layout params from the parent;
    // attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.language_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.langFlag;
      CircleImageView langFlag = ViewBindings.findChildViewById(rootView, id);
      if (langFlag == null) {
        break missingId;
      }

      // The layout id is lang_name while the field is langName; this lookup must follow any rename
      // in the layout.
      id = R.id.lang_name;
      TextView langName = ViewBindings.findChildViewById(rootView, id);
      if (langName == null) {
        break missingId;
      }

      // Done between lookups without setting id, so a failure on selectLang still reports
      // selectLang, never the root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.selectLang;
      RadioButton selectLang = ViewBindings.findChildViewById(rootView, id);
      if (selectLang == null) {
        break missingId;
      }

      return new LanguageModelBinding((ConstraintLayout) rootView, langFlag, langName, root,
          selectLang);
    }
    // If only the radio button were missing, the resource name in the message would end in
    // id/selectLang.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
