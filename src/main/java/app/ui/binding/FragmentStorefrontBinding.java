/*
 * Gives typed access to the views of the storefront fragment layout so callers avoid repeated
 * lookups. The inflate overloads build the view tree from the layout resource and hand it to bind.
 * bind finds each required child by id, wraps the error view's subtree in its own
 * ErrorViewBinding, and builds the instance. When a child is missing, bind throws a
 * NullPointerException naming the first id that failed, so lookups run in a fixed order and the
 * first gap decides the message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

/**
 * Use the static factory methods to inflate FragmentStorefrontBinding
 * instances.
 */
public final class FragmentStorefrontBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot; it is the same object as coordinatorLayout, since bind
     * casts the root view for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout coordinatorLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Nested binding for the included error view; bind builds it with ErrorViewBinding.bind on the
     * view found under viewstub_error_view, and that call may throw its own error for a child it
     * cannot find.
     */
    @NonNull
    public final ErrorViewBinding viewstubErrorView;

    private FragmentStorefrontBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout coordinatorLayout, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull ErrorViewBinding viewstubErrorView) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.viewstubErrorView = viewstubErrorView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStorefrontBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStorefrontBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached by passing false, then attaches below if asked; parent is still
        // passed so the root's layout params can be generated from it. When attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_storefront, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStorefrontBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: every failed lookup breaks out to the throw below with id still holding
        // the id that failed, so the error names the first missing view in lookup order.
        missingId: {
            // The root has no lookup; the cast throws ClassCastException, not the missing-view
            // error, if the layout root is not a RelativeLayout.
            RelativeLayout coordinatorLayout = (RelativeLayout) rootView;

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.viewstub_error_view;
            View viewstubErrorView = rootView.findViewById(id);
            if (viewstubErrorView == null) {
                break missingId;
            }
            ErrorViewBinding binding_viewstubErrorView = ErrorViewBinding.bind(viewstubErrorView);

            return new FragmentStorefrontBinding((RelativeLayout) rootView, coordinatorLayout,
                    recyclerView, swipeRefreshLayout, binding_viewstubErrorView
            );
        }
        // getResourceName turns the int id into its full name, in the form
        // package:id/recycler_view, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
