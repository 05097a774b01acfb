/*
 * Binds a filter option row: a FrameLayout root around one RadioButton with id filter_option,
 * which bind must find before it returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;

/** Binder for filter_option_view_holder.xml. */
public final class FilterOptionViewHolderBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * Typed as RadioButton; a view with this id of another type makes bind throw ClassCastException.
   */
  @NonNull public final RadioButton filterOption;

  private FilterOptionViewHolderBinding(@NonNull FrameLayout rootView, @NonNull RadioButton filterOption) {
    this.rootView = rootView;
    this.filterOption = filterOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row itself; addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.filter_option_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_option;
      // This is the only lookup, so a failure message always names filter_option.
      RadioButton filterOption = rootView.findViewById(id);
      if (filterOption == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FilterOptionViewHolderBinding((FrameLayout) rootView, filterOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
