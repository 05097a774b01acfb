/*
 * Wraps the regular navigation item layout, whose only bound child is an included text layout
 * exposed through its own TextLayoutBinding. inflate builds the item unattached, optionally adds
 * it to a parent, and passes it to bind, which finds the layoutText view, binds it, and throws a
 * NullPointerException naming the id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

/**
 * Use the static factory methods to inflate RegularNavigationItemBinding
 * instances.
 */
public final class RegularNavigationItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding; the item's text views are reached through this object.
     */
    @NonNull
    public final TextLayoutBinding layoutText;

    private RegularNavigationItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextLayoutBinding layoutText) {
        this.rootView = rootView;
        this.layoutText = layoutText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegularNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegularNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the item root; with attachToParent true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.regular_navigation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegularNavigationItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layoutText;
            View layoutText = rootView.findViewById(id);
            if (layoutText == null) {
                break missingId;
            }
            // TextLayoutBinding.bind checks the included layout's children and can throw its own
            // error before this binding is built.
            TextLayoutBinding binding_layoutText = TextLayoutBinding.bind(layoutText);

            // The root is cast only here; a root that is not a ConstraintLayout fails with
            // ClassCastException.
            return new RegularNavigationItemBinding((ConstraintLayout) rootView,
                    binding_layoutText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
