/*
 * Binds the dialog_rate_us_new layout, a ConstraintLayout root, to typed fields for ten children:
 * four AppCompatButtons, a MaterialCardView, an EditText, two TextViews, an ImageView and a
 * MaterialRatingBar from the materialratingbar library. Both inflate overloads end in bind, which
 * searches the ten ids in field order and throws a NullPointerException naming the first one
 * absent. A returned binding therefore always has every field set, and getRoot gives back the
 * ConstraintLayout.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cyrovia.mp3cutter.mp3merger.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class DialogRateUsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelRating;

  @NonNull
  public final MaterialCardView cv;

  @NonNull
  public final EditText etThoughts;

  @NonNull
  public final TextView giveFb;

  @NonNull
  public final ImageView imgeEmoji;

  @NonNull
  public final AppCompatButton laterRating;

  @NonNull
  public final MaterialRatingBar ratingBarRateDialog;

  @NonNull
  public final AppCompatButton sendFeedback;

  @NonNull
  public final AppCompatButton submitRating;

  @NonNull
  public final TextView think;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogRateUsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelRating, @NonNull MaterialCardView cv,
      @NonNull EditText etThoughts, @NonNull TextView giveFb, @NonNull ImageView imgeEmoji,
      @NonNull AppCompatButton laterRating, @NonNull MaterialRatingBar ratingBarRateDialog,
      @NonNull AppCompatButton sendFeedback, @NonNull AppCompatButton submitRating,
      @NonNull TextView think) {
    this.rootView = rootView;
    this.cancelRating = cancelRating;
    this.cv = cv;
    this.etThoughts = etThoughts;
    this.giveFb = giveFb;
    this.imgeEmoji = imgeEmoji;
    this.laterRating = laterRating;
    this.ratingBarRateDialog = ratingBarRateDialog;
    this.sendFeedback = sendFeedback;
    this.submitRating = submitRating;
    this.think = think;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params and left unattached, then added below if
    // requested; a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.dialog_rate_us_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id first, so a break carries the id of the view that was absent; the
    // order matters only for which name is reported when several are absent, e.g. with both
    // later_rating and think absent the error names later_rating.
    missingId: {
      id = R.id.cancel_rating;
      // The found view must be an AppCompatButton; a plain view under cancel_rating fails with
      // ClassCastException at this assignment.
      AppCompatButton cancelRating = ViewBindings.findChildViewById(rootView, id);
      if (cancelRating == null) {
        break missingId;
      }

      id = R.id.cv;
      MaterialCardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.et_thoughts;
      EditText etThoughts = ViewBindings.findChildViewById(rootView, id);
      if (etThoughts == null) {
        break missingId;
      }

      id = R.id.give_fb;
      TextView giveFb = ViewBindings.findChildViewById(rootView, id);
      if (giveFb == null) {
        break missingId;
      }

      id = R.id.imge_emoji;
      ImageView imgeEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgeEmoji == null) {
        break missingId;
      }

      id = R.id.later_rating;
      AppCompatButton laterRating = ViewBindings.findChildViewById(rootView, id);
      if (laterRating == null) {
        break missingId;
      }

      id = R.id.ratingBarRateDialog;
      // The rating bar type comes from the materialratingbar library, so the layout must use that
      // widget under this id.
      MaterialRatingBar ratingBarRateDialog = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarRateDialog == null) {
        break missingId;
      }

      id = R.id.send_feedback;
      AppCompatButton sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.submit_rating;
      AppCompatButton submitRating = ViewBindings.findChildViewById(rootView, id);
      if (submitRating == null) {
        break missingId;
      }

      id = R.id.think;
      TextView think = ViewBindings.findChildViewById(rootView, id);
      if (think == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogRateUsNewBinding((ConstraintLayout) rootView, cancelRating, cv, etThoughts,
          giveFb, imgeEmoji, laterRating, ratingBarRateDialog, sendFeedback, submitRating, think);
    }
    // getResourceName yields the full resource name of the absent id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
