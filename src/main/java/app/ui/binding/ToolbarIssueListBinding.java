/*
 * Binds a toolbar_issue_list view, whose root is a CalnovoToolbar, and exposes its edit button as
 * editAction. bind throws a NullPointerException naming the id, via getResourceName, when
 * edit_action is absent. It throws ClassCastException when the root is not a CalnovoToolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;
import com.calnovo.common.presentation.view.CalnovoToolbar;

/** Binder for toolbar_issue_list.xml. */
public final class ToolbarIssueListBinding implements ViewBinding {
  @NonNull private final CalnovoToolbar rootView;

  @NonNull public final ImageButton editAction;

  private ToolbarIssueListBinding(@NonNull CalnovoToolbar rootView, @NonNull ImageButton editAction) {
    this.rootView = rootView;
    this.editAction = editAction;
  }

  @Override
  @NonNull
  public CalnovoToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarIssueListBinding bind(@NonNull View rootView) {
    ImageButton editAction = rootView.findViewById(R.id.edit_action);
    if (editAction == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.edit_action)));
    }
    return new ToolbarIssueListBinding((CalnovoToolbar) rootView, editAction);
  }
}
