// Stand-in for androidx.viewbinding (not served by any registry here): the interface that every
// class under databinding/ implements.
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
