/*
 * Binds the filter issues option layout, a ConstraintLayout root with one required RecyclerView
 * child. inflate creates the hierarchy and bind looks up the list. It returns a binding only when
 * the list is present and otherwise throws a NullPointerException naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

public final class FilterIssuesOptionFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView filterRecyclerItems;

    private FilterIssuesOptionFragmentBinding(ConstraintLayout rootView,
                                              RecyclerView filterRecyclerItems) {
        this.rootView = rootView;
        this.filterRecyclerItems = filterRecyclerItems;
    }

    public static FilterIssuesOptionFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.filter_recycler_items;
            RecyclerView filterRecyclerItems = rootView.findViewById(id);
            if (filterRecyclerItems != null) {
                return new FilterIssuesOptionFragmentBinding((ConstraintLayout) rootView, filterRecyclerItems);
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static FilterIssuesOptionFragmentBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container until
        // someone adds it.
        return inflate(inflater, null, false);
    }

    public static FilterIssuesOptionFragmentBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent,
                                                            boolean attachToParent) {
        // The parent goes to the inflater with attach false so that it can supply layout
        // parameters, and the view is added here only on request. With attachToParent true, a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.filter_issues_option_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
