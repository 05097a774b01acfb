/*
 * Gives typed access to the views of the migration info screen layout: an app bar, three info
 * texts and a progress bar under a CoordinatorLayout root. inflate builds the tree detached,
 * optionally adds it to the given parent, and passes it to bind. bind looks up each child in
 * order, the app bar first, wrapped in AppBarBinding, then the three texts and the progress bar,
 * and throws a NullPointerException naming the first id it cannot find. Ids are read from several
 * R classes, so each lookup only finds its view when that id is the one the inflated layout
 * assigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calnovo.sdk.R;

import app.resources.AppBarBinding;

/**
 * Use the static factory methods to inflate GiapMigrationInfoBinding
 * instances.
 */
public final class GiapMigrationInfoBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The root viewed as the screen's container; bind assigns it the same object as rootView.
     */
    @NonNull
    public final CoordinatorLayout activityPaymentSummaryRoot;

    /**
     * Nested binding for the included app bar; its own bind may throw for a missing child of that
     * subtree.
     */
    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final MaterialTextView infoText1;

    @NonNull
    public final MaterialTextView infoText2;

    @NonNull
    public final MaterialTextView infoText3;

    @NonNull
    public final ProgressBar progressBar;

    private GiapMigrationInfoBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout activityPaymentSummaryRoot, @NonNull AppBarBinding appBar,
            @NonNull MaterialTextView infoText1, @NonNull MaterialTextView infoText2,
            @NonNull MaterialTextView infoText3, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.activityPaymentSummaryRoot = activityPaymentSummaryRoot;
        this.appBar = appBar;
        this.infoText1 = infoText1;
        this.infoText2 = infoText2;
        this.infoText3 = infoText3;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiapMigrationInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiapMigrationInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from the app's R, while app_bar is resolved through com.calnovo.sdk.R.
        View root = inflater.inflate(com.audiencemedia.app2189.R.layout.activity_giap_migration_info, parent, false);
        // Attaching happens here rather than in the inflater so bind always receives the inflated
        // root, not the parent; a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiapMigrationInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed findViewById breaks out of this block to the throw, leaving id set to the id
        // just tried.
        missingId: {
            CoordinatorLayout activityPaymentSummaryRoot = (CoordinatorLayout) rootView;

            // Looked up as a plain View because it is the root of an included layout, which
            // AppBarBinding.bind then checks.
            id = R.id.app_bar;
            View appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }
            // Bound right after its null check, so a broken app bar subtree fails before the
            // remaining lookups run.
            AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

            id = com.audiencemedia.app2189.R.id.info_text1;
            MaterialTextView infoText1 = rootView.findViewById(id);
            if (infoText1 == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.info_text2;
            MaterialTextView infoText2 = rootView.findViewById(id);
            if (infoText2 == null) {
                break missingId;
            }

            id = com.audiencemedia.app2189.R.id.info_text3;
            MaterialTextView infoText3 = rootView.findViewById(id);
            if (infoText3 == null) {
                break missingId;
            }

            // The progress bar id is read from another library's R class than the ids above.
            id = com.facebook.R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; rootView is cast again for the private
            // root field.
            return new GiapMigrationInfoBinding((CoordinatorLayout) rootView,
                    activityPaymentSummaryRoot, binding_appBar, infoText1, infoText2, infoText3,
                    progressBar
            );
        }
        // Builds the message from the full resource name of whichever id was last assigned; if the
        // app bar is absent, for example, it names app_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
