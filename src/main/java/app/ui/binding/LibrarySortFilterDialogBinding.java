/*
 * Wraps the library sort dialog: three sort rows, close and reset controls, a title, a done button
 * and two separator views, all under a ConstraintLayout root. inflate builds the dialog layout and
 * passes its root to bind, which can also be used on an existing view. bind resolves nine ids in
 * alphabetical order and stops at the first missing one, throwing a NullPointerException that
 * names it. Because the constructor is private and called only from bind, every public field
 * refers to a view that was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.library.view.custom.SortDialogRow;

/**
 * A view binding for LibrarySortFilterDialog.
 */
public final class LibrarySortFilterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three fields share the SortDialogRow type and each is matched by its own id, not by position,
   * so which row a field refers to depends only on the ids in the layout.
   */
  @NonNull
  public final SortDialogRow alphabeticalSortType;

  @NonNull
  public final ImageView closeSort;

  @NonNull
  public final SortDialogRow dateAddedSortType;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final SortDialogRow publishDateSortType;

  @NonNull
  public final TextView resetSort;

  @NonNull
  public final TextView sortByTitle;

  /**
   * Both separators are typed as plain View, so any view class under these ids passes the lookup.
   */
  @NonNull
  public final View sortFooterSeparator;

  @NonNull
  public final View sortHeaderSeparator;

  private LibrarySortFilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SortDialogRow alphabeticalSortType, @NonNull ImageView closeSort,
      @NonNull SortDialogRow dateAddedSortType, @NonNull Button doneBtn,
      @NonNull SortDialogRow publishDateSortType, @NonNull TextView resetSort,
      @NonNull TextView sortByTitle, @NonNull View sortFooterSeparator,
      @NonNull View sortHeaderSeparator) {
    this.rootView = rootView;
    this.alphabeticalSortType = alphabeticalSortType;
    this.closeSort = closeSort;
    this.dateAddedSortType = dateAddedSortType;
    this.doneBtn = doneBtn;
    this.publishDateSortType = publishDateSortType;
    this.resetSort = resetSort;
    this.sortByTitle = sortByTitle;
    this.sortFooterSeparator = sortFooterSeparator;
    this.sortHeaderSeparator = sortHeaderSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibrarySortFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibrarySortFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a non-null parent still supply layout parameters; if
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_fragment_library_sort_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibrarySortFilterDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so its id can be reported.
    int id;
    missingId: {
      id = R.id.alphabetical_sort_type;
      // findViewById also searches rootView's descendants; the returned view is cast to
      // SortDialogRow on assignment, so a different class under this id throws ClassCastException.
      SortDialogRow alphabeticalSortType = rootView.findViewById(id);
      if (alphabeticalSortType == null) {
        break missingId;
      }

      id = R.id.close_sort;
      ImageView closeSort = rootView.findViewById(id);
      if (closeSort == null) {
        break missingId;
      }

      id = R.id.date_added_sort_type;
      SortDialogRow dateAddedSortType = rootView.findViewById(id);
      if (dateAddedSortType == null) {
        break missingId;
      }

      id = R.id.done_btn;
      Button doneBtn = rootView.findViewById(id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.publish_date_sort_type;
      SortDialogRow publishDateSortType = rootView.findViewById(id);
      if (publishDateSortType == null) {
        break missingId;
      }

      id = R.id.reset_sort;
      TextView resetSort = rootView.findViewById(id);
      if (resetSort == null) {
        break missingId;
      }

      id = R.id.sort_by_title;
      TextView sortByTitle = rootView.findViewById(id);
      if (sortByTitle == null) {
        break missingId;
      }

      id = R.id.sort_footer_separator;
      View sortFooterSeparator = rootView.findViewById(id);
      if (sortFooterSeparator == null) {
        break missingId;
      }

      // Last of nine lookups; a missing header separator is reported only if all eight before it
      // were found.
      id = R.id.sort_header_separator;
      View sortHeaderSeparator = rootView.findViewById(id);
      if (sortHeaderSeparator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new LibrarySortFilterDialogBinding((ConstraintLayout) rootView, alphabeticalSortType,
          closeSort, dateAddedSortType, doneBtn, publishDateSortType, resetSort, sortByTitle,
          sortFooterSeparator, sortHeaderSeparator);
    }
    // getResourceName turns the integer id into its resource name, so the message carries a
    // readable name such as one ending in close_sort rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
