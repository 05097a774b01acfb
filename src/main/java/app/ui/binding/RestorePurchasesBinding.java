/*
 * Binds the restore purchases screen: a ConstraintLayout root with an app bar include, a restore
 * button of a custom conversion button type, two guidelines and a message text. bind resolves
 * these in order and wraps the app bar view in its own binding. It throws a NullPointerException
 * naming the first required view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import app.resources.AppBarBinding;

import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton;

public final class RestorePurchasesBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppBarBinding appBarLayoutToolbar;

    public final CalnovoConversionButton btnRestorePurchases;

    /**
     * Same object as rootView, because bind passes the cast root as both.
     */
    public final ConstraintLayout container;

    public final Guideline leftGuide;

    public final Guideline rightGuide;

    public final TextView tvMessage;

    private RestorePurchasesBinding(ConstraintLayout rootView, AppBarBinding appBarLayoutToolbar,
                                    CalnovoConversionButton btnRestorePurchases,
                                    ConstraintLayout container, Guideline leftGuide,
                                    Guideline rightGuide, TextView tvMessage) {
        this.rootView = rootView;
        this.appBarLayoutToolbar = appBarLayoutToolbar;
        this.btnRestorePurchases = btnRestorePurchases;
        this.container = container;
        this.leftGuide = leftGuide;
        this.rightGuide = rightGuide;
        this.tvMessage = tvMessage;
    }

    public static RestorePurchasesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar_layout_toolbar;
            View appBarLayoutToolbar = rootView.findViewById(id);
            if (appBarLayoutToolbar != null) {
                // The included app bar is bound before the button is looked up, so an error inside
                // the nested binding surfaces first.
                AppBarBinding binding_appBarLayoutToolbar = AppBarBinding.bind(appBarLayoutToolbar);
                id = R.id.btn_restore_purchases;
                CalnovoConversionButton btnRestorePurchases = rootView.findViewById(id);
                if (btnRestorePurchases != null) {
                    // The root is cast only once the app bar and button exist. A root of another
                    // type throws ClassCastException instead of the missing-view error.
                    ConstraintLayout container = (ConstraintLayout) rootView;
                    id = R.id.left_guide;
                    Guideline leftGuide = rootView.findViewById(id);
                    if (leftGuide != null) {
                        id = R.id.right_guide;
                        Guideline rightGuide = rootView.findViewById(id);
                        if (rightGuide != null) {
                            // Unlike the other IDs, tv_message comes from the R class written out
                            // with its full package. A missing message view is therefore reported
                            // under that package's resource name.
                            id = com.calnovo.sdk.R.id.tv_message;
                            TextView tvMessage = rootView.findViewById(id);
                            if (tvMessage != null) {
                                return new RestorePurchasesBinding(container, binding_appBarLayoutToolbar, btnRestorePurchases, container, leftGuide, rightGuide, tvMessage);
                            }
                        }
                    }
                }
            }
        }
        // Example: with left_guide present and right_guide missing, id holds R.id.right_guide here
        // and the message names that view.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static RestorePurchasesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RestorePurchasesBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_restore_purchases, parent, false);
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
