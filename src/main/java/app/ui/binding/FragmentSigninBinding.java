/*
 * Binds the sign-in fragment's layout: a LinearLayout root with a ScrollView, a RecyclerView and
 * two TextViews. inflate creates the tree from fragment_signin and passes it to bind. bind looks
 * up the four children by ID in a fixed order and either returns a binding with all of them
 * non-null or throws, naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

public final class FragmentSigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID, so this is either a descendant of the root or the root itself, if the root
   * carries that ID.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final RecyclerView fragmentSigninAuthOptionsRv;

  @NonNull
  public final TextView signInSubtitle;

  @NonNull
  public final TextView signInTitle;

  /**
   * Private; bind is the only caller, and it passes views that it has already checked are
   * non-null.
   */
  private FragmentSigninBinding(@NonNull LinearLayout rootView, @NonNull ScrollView content,
      @NonNull RecyclerView fragmentSigninAuthOptionsRv, @NonNull TextView signInSubtitle,
      @NonNull TextView signInTitle) {
    this.rootView = rootView;
    this.content = content;
    this.fragmentSigninAuthOptionsRv = fragmentSigninAuthOptionsRv;
    this.signInSubtitle = signInSubtitle;
    this.signInTitle = signInTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params from parent without
    // attaching it; the addView below then needs parent to be non-null.
    View root = inflater.inflate(com.audiencemedia.app2189.R.layout.fragment_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      // This ID comes from a different R class than the three after it; the lookup only needs the
      // integer to match a view in this tree.
      id = R.id.content;
      ScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = com.audiencemedia.app2189.R.id.fragment_signin_auth_options_rv;
      RecyclerView fragmentSigninAuthOptionsRv = rootView.findViewById(id);
      if (fragmentSigninAuthOptionsRv == null) {
        break missingId;
      }

      id = com.audiencemedia.app2189.R.id.sign_in_subtitle;
      TextView signInSubtitle = rootView.findViewById(id);
      if (signInSubtitle == null) {
        break missingId;
      }

      id = com.audiencemedia.app2189.R.id.sign_in_title;
      TextView signInTitle = rootView.findViewById(id);
      if (signInTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a non-LinearLayout root throws
      // ClassCastException, not the missing-view message.
      return new FragmentSigninBinding((LinearLayout) rootView, content,
          fragmentSigninAuthOptionsRv, signInSubtitle, signInTitle);
    }
    // For example, if sign_in_subtitle is absent, content and the RecyclerView were found,
    // sign_in_title was never tried, and the message ends with sign_in_subtitle's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
