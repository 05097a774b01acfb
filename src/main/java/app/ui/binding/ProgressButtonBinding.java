/*
 * Binds the progress_button layout, a FrameLayout holding a ProgressBar and a TextView. Both
 * inflate overloads end in bind, which can also wrap a root inflated some other way. bind finds
 * the two children in turn and returns them with the root, or it throws NullPointerException
 * naming the first id it failed to find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

/**
 * Binding for the sync button's content: its progress bar and label.
 */
public final class ProgressButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressbarProgressButton;

  @NonNull
  public final TextView textProgressButton;

  private ProgressButtonBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressbarProgressButton, @NonNull TextView textProgressButton) {
    this.rootView = rootView;
    this.progressbarProgressButton = progressbarProgressButton;
    this.textProgressButton = textProgressButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no LayoutParams; the caller supplies
    // them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself. The optional addView
    // afterward needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progressbar_progress_button;
      // findViewById is generic, and its result is cast to ProgressBar at this assignment. A view
      // with this id but of another class therefore throws ClassCastException rather than counting
      // as missing.
      ProgressBar progressbarProgressButton = rootView.findViewById(id);
      if (progressbarProgressButton == null) {
        break missingId;
      }

      id = R.id.text_progress_button;
      TextView textProgressButton = rootView.findViewById(id);
      if (textProgressButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ProgressButtonBinding((FrameLayout) rootView, progressbarProgressButton, textProgressButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
