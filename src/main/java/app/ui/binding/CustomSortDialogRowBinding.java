/*
 * Binds one row of the custom sort dialog: a ConstraintLayout root holding two ImageViews, a
 * TextView and a vertical Guideline. inflate creates the row from custom_sort_dialog_row and hands
 * it to bind. bind finds the four children by ID in a fixed order and throws on the first one that
 * is absent; otherwise it returns a binding whose fields are all non-null and final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

public final class CustomSortDialogRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView sortTitle;

  /**
   * A Guideline is an invisible ConstraintLayout positioning aid, but it is bound like any other
   * view, so a missing one still makes bind throw.
   */
  @NonNull
  public final Guideline verticalGuideline;

  private CustomSortDialogRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selected, @NonNull ImageView sortIcon, @NonNull TextView sortTitle,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.selected = selected;
    this.sortIcon = sortIcon;
    this.sortTitle = sortTitle;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSortDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSortDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the row comes back detached and can be added to a container
    // later; passing the container as parent still gives it matching layout params.
    View root = inflater.inflate(com.audiencemedia.app2189.R.layout.custom_sort_dialog_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSortDialogRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      // This first ID comes from a different R class than the three after it; the lookup depends
      // only on the integer matching a view in this row.
      id = R.id.selected;
      ImageView selected = rootView.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      id = com.audiencemedia.app2189.R.id.sort_icon;
      ImageView sortIcon = rootView.findViewById(id);
      if (sortIcon == null) {
        break missingId;
      }

      id = com.audiencemedia.app2189.R.id.sort_title;
      TextView sortTitle = rootView.findViewById(id);
      if (sortTitle == null) {
        break missingId;
      }

      id = com.audiencemedia.app2189.R.id.vertical_guideline;
      Guideline verticalGuideline = rootView.findViewById(id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of the wrong type surfaces
      // as ClassCastException, not as the missing-view message.
      return new CustomSortDialogRowBinding((ConstraintLayout) rootView, selected, sortIcon,
          sortTitle, verticalGuideline);
    }
    // id holds the ID whose lookup failed. If sort_title is absent, for example, selected and
    // sort_icon were found, vertical_guideline was never tried, and the message ends with
    // sort_title's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
