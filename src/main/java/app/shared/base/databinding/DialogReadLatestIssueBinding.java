/*
 * Holds the read-latest-issue dialog's views, found by id under the root of
 * dialog_read_latest_issue. inflate always inflates without attaching, and when asked adds the
 * root to the parent itself. It then passes the root to bind, which looks up the six views and
 * stores them with the root.
 */
package app.shared.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

/**
 * The read-latest-issue dialog: the subscription's title and text, the issue's cover and name,
 * and its two buttons.
 */
public final class DialogReadLatestIssueBinding implements ViewBinding {
  private final View rootView;

  public final TextView subcriptionTitleText;
  public final TextView subscriptionInfoText;
  public final ImageView subscriptionCover;
  public final TextView issueName;
  public final Button btnBackHome;
  public final Button btnReadIssue;

  private DialogReadLatestIssueBinding(View rootView, TextView subcriptionTitleText,
      TextView subscriptionInfoText, ImageView subscriptionCover, TextView issueName,
      Button btnBackHome, Button btnReadIssue) {
    this.rootView = rootView;
    this.subcriptionTitleText = subcriptionTitleText;
    this.subscriptionInfoText = subscriptionInfoText;
    this.subscriptionCover = subscriptionCover;
    this.issueName = issueName;
    this.btnBackHome = btnBackHome;
    this.btnReadIssue = btnReadIssue;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogReadLatestIssueBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind needs. parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_read_latest_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each field gets what findViewById returns for its id, in the order of the constructor's
   * arguments.
   */
  public static DialogReadLatestIssueBinding bind(View rootView) {
    return new DialogReadLatestIssueBinding(rootView,
        rootView.findViewById(R.id.subcription_title_text),
        rootView.findViewById(R.id.subscription_info_text),
        rootView.findViewById(R.id.subscription_cover),
        rootView.findViewById(R.id.issue_name),
        rootView.findViewById(R.id.btn_back_home),
        rootView.findViewById(R.id.btn_read_issue));
  }
}
