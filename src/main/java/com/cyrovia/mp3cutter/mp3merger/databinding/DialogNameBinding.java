/*
 * Binds the dialog_name layout, rooted at a CardView, to typed fields for three text views and an
 * EditText. The inflate overloads and direct callers all meet in bind, which looks the four views
 * up in field order and throws a NullPointerException naming the first absent one, so a returned
 * binding never holds a null field.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrovia.mp3cutter.mp3merger.R;

public final class DialogNameBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cancelRating;

  @NonNull
  public final EditText etThoughts;

  @NonNull
  public final TextView giveFb;

  @NonNull
  public final TextView submitRating;

  private DialogNameBinding(@NonNull CardView rootView, @NonNull TextView cancelRating,
      @NonNull EditText etThoughts, @NonNull TextView giveFb, @NonNull TextView submitRating) {
    this.rootView = rootView;
    this.cancelRating = cancelRating;
    this.etThoughts = etThoughts;
    this.giveFb = giveFb;
    this.submitRating = submitRating;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind runs on the same root whether or not it is attached;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search; e.g. if cancel_rating and et_thoughts exist but
    // give_fb does not, the break leaves id at R.id.give_fb and submit_rating is never searched.
    missingId: {
      id = R.id.cancel_rating;
      TextView cancelRating = ViewBindings.findChildViewById(rootView, id);
      if (cancelRating == null) {
        break missingId;
      }

      id = R.id.et_thoughts;
      // Typed as EditText, so the view found under et_thoughts must be an EditText or a subclass,
      // or this assignment throws ClassCastException.
      EditText etThoughts = ViewBindings.findChildViewById(rootView, id);
      if (etThoughts == null) {
        break missingId;
      }

      id = R.id.give_fb;
      TextView giveFb = ViewBindings.findChildViewById(rootView, id);
      if (giveFb == null) {
        break missingId;
      }

      id = R.id.submit_rating;
      TextView submitRating = ViewBindings.findChildViewById(rootView, id);
      if (submitRating == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new DialogNameBinding((CardView) rootView, cancelRating, etThoughts, giveFb,
          submitRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
