/*
 * Exposes the activity_settings layout's root and its eight required children as fields. Six are
 * plain TextViews, and the ad area and toolbar are nested bindings over included layouts. An
 * instance is always obtained through bind, either directly or via inflate. bind refuses to
 * construct unless every id resolves, so the fields are set once and are never null afterward.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrovia.mp3cutter.mp3merger.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding of the view found under ad_layout_Native.
   */
  @NonNull
  public final NativeFrameLayoutBinding adLayoutNative;

  /**
   * A plain TextView; any text shown in it is set by callers, not here.
   */
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView feedbackBtn;

  @NonNull
  public final TextView languageBtn;

  @NonNull
  public final TextView privacyPolicyBtn;

  @NonNull
  public final TextView rateusBtn;

  @NonNull
  public final TextView shareBtn;

  /**
   * Binding of the included toolbar, which is checked last during bind.
   */
  @NonNull
  public final GeneralToolbarBinding toolbar;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull NativeFrameLayoutBinding adLayoutNative, @NonNull TextView appVersion, @NonNull TextView feedbackBtn, @NonNull TextView languageBtn, @NonNull TextView privacyPolicyBtn, @NonNull TextView rateusBtn, @NonNull TextView shareBtn, @NonNull GeneralToolbarBinding toolbar) {
    this.rootView = rootView;
    this.adLayoutNative = adLayoutNative;
    this.appVersion = appVersion;
    this.feedbackBtn = feedbackBtn;
    this.languageBtn = languageBtn;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.rateusBtn = rateusBtn;
    this.shareBtn = shareBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the tree comes back standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. Attaching happens only through the explicit addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order listed, and the first null breaks out with id still set. Only
    // one missing view is ever reported, even if several are absent.
    missingId: {
      id = R.id.ad_layout_Native;
      View adLayoutNative = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutNative == null) {
        break missingId;
      }
      // The include is bound before the next id is looked up, so a fault inside the ad layout
      // throws from the nested bind before the later ids are checked.
      NativeFrameLayoutBinding binding_adLayoutNative = NativeFrameLayoutBinding.bind(adLayoutNative);

      id = R.id.appVersion;
      // The generic lookup casts to TextView here, so a wrong view type with this id raises
      // ClassCastException rather than the missing-view error.
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.feedbackBtn;
      TextView feedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.languageBtn;
      TextView languageBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageBtn == null) {
        break missingId;
      }

      id = R.id.privacyPolicyBtn;
      TextView privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBtn == null) {
        break missingId;
      }

      id = R.id.rateusBtn;
      TextView rateusBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateusBtn == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      GeneralToolbarBinding binding_toolbar = GeneralToolbarBinding.bind(toolbar);

      // Argument order must match the private constructor; the root must be a ConstraintLayout for
      // the cast.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, binding_adLayoutNative, appVersion, feedbackBtn, languageBtn, privacyPolicyBtn, rateusBtn, shareBtn, binding_toolbar);
    }
    // For example, if shareBtn and toolbar are both absent, id ends as shareBtn and the message
    // names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
