/*
 * Holds the views of the filter issues menu layout, which are an apply button, a guideline, a
 * separator view and a RecyclerView under a ConstraintLayout root. The inflate overloads build the
 * hierarchy and pass its root to bind. bind checks each required child and fails with the missing
 * view's resource name, so the public fields are never null once it returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

public final class FilterIssuesMenuFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button applyButton;

    public final Guideline bottomGuideline;

    public final View bottomSeparator;

    public final RecyclerView filterRecyclerMenu;

    private FilterIssuesMenuFragmentBinding(ConstraintLayout rootView, Button applyButton,
                                            Guideline bottomGuideline, View bottomSeparator,
                                            RecyclerView filterRecyclerMenu) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.bottomGuideline = bottomGuideline;
        this.bottomSeparator = bottomSeparator;
        this.filterRecyclerMenu = filterRecyclerMenu;
    }

    public static FilterIssuesMenuFragmentBinding bind(View rootView) {
        int id;
        // Lookups run apply button, guideline, separator, then RecyclerView, and the first one
        // that returns null ends the search. If both the separator and the list are missing, the
        // message names only bottom_separator.
        missingId: {
            id = R.id.apply_button;
            Button applyButton = rootView.findViewById(id);
            if (applyButton != null) {
                id = R.id.bottom_guideline;
                Guideline bottomGuideline = rootView.findViewById(id);
                if (bottomGuideline != null) {
                    id = R.id.bottom_separator;
                    View bottomSeparator = rootView.findViewById(id);
                    if (bottomSeparator != null) {
                        id = R.id.filter_recycler_menu;
                        RecyclerView filterRecyclerMenu = rootView.findViewById(id);
                        if (filterRecyclerMenu != null) {
                            // The root is cast only after all four children are found, so a root
                            // of another type throws ClassCastException here instead of the
                            // missing-view error.
                            return new FilterIssuesMenuFragmentBinding((ConstraintLayout) rootView, applyButton, bottomGuideline, bottomSeparator, filterRecyclerMenu);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full package, type and entry name for the
        // message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static FilterIssuesMenuFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilterIssuesMenuFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.filter_issues_menu_fragment, parent, false);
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
