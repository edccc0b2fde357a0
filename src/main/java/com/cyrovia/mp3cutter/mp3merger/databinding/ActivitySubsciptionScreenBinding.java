/*
 * Binds the activity_subsciption_screen layout: its ConstraintLayout root plus four required
 * children. One of those children is itself a ConstraintLayout, used by id rather than through a
 * nested binding. inflate creates the tree and calls bind, which resolves each id in order and
 * only then constructs the instance. If an id is missing, bind throws a NullPointerException with
 * that id's name.
 */
package com.cyrovia.mp3cutter.mp3merger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyrovia.mp3cutter.mp3merger.R;

public final class ActivitySubsciptionScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomText;

  /**
   * A plain ConstraintLayout from the layout, not an included binding, so its children are not
   * exposed here.
   */
  @NonNull
  public final ConstraintLayout conSubcribeBTn;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final TextView tvPrice;

  private ActivitySubsciptionScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomText, @NonNull ConstraintLayout conSubcribeBTn, @NonNull ImageView cross, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.conSubcribeBTn = conSubcribeBTn;
    this.cross = cross;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubsciptionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsciptionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams; adding the root to it is left to the flag check
    // below.
    View root = inflater.inflate(R.layout.activity_subsciption_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubsciptionScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.conSubcribeBTn;
      // Inferred cast to ConstraintLayout; a view of another class with this id throws
      // ClassCastException.
      ConstraintLayout conSubcribeBTn = ViewBindings.findChildViewById(rootView, id);
      if (conSubcribeBTn == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast as well and must be a ConstraintLayout.
      return new ActivitySubsciptionScreenBinding((ConstraintLayout) rootView, bottomText, conSubcribeBTn, cross, tvPrice);
    }
    // If cross is the only absent view, id holds cross and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
