/*
 * Holds typed references to the sync-library layout's progress button and help text. inflate
 * creates the layout, optionally adds it to a parent and binds it. bind finds both required
 * children under the root, or throws a NullPointerException naming the first one missing.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.profile.view.custom.sync_library.ProgressButton;

/** Binder for sync_library.xml. */
public final class SyncLibraryBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ProgressButton progressButton;

  @NonNull public final TextView activitySyncLibraryHelpTv;

  private SyncLibraryBinding(@NonNull LinearLayout rootView, @NonNull ProgressButton progressButton,
      @NonNull TextView activitySyncLibraryHelpTv) {
    this.rootView = rootView;
    this.progressButton = progressButton;
    this.activitySyncLibraryHelpTv = activitySyncLibraryHelpTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and its layout_ attributes are
    // not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, with parent passed only for layout parameters, and
    // is then added by hand. A true attachToParent with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.sync_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncLibraryBinding bind(@NonNull View rootView) {
    int id;
    // The progress button is checked before the help text; whichever lookup fails first leaves its
    // id in id for the error message.
    missingId: {
      id = R.id.progress_button;
      ProgressButton progressButton = rootView.findViewById(id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.activity_sync_library_help_tv;
      TextView activitySyncLibraryHelpTv = rootView.findViewById(id);
      if (activitySyncLibraryHelpTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new SyncLibraryBinding((LinearLayout) rootView, progressButton, activitySyncLibraryHelpTv);
    }
    // Converts the id of the missing view to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
