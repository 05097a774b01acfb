/*
 * Gives typed access to the views of the read-latest subscription dialog layout: two conversion
 * buttons, issue name, title and info texts, a cover image, a separator and two guidelines inside
 * a ConstraintLayout root. The inflate overloads build the view tree unattached, optionally add it
 * to a parent, and pass it to bind. bind runs nine lookups in a fixed order and stops at the first
 * null, throwing a NullPointerException that names the missing id; only when all succeed does it
 * build the instance. Fields are final and set once, so a binding keeps the references it found at
 * bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton;

/**
 * Use the static factory methods to inflate
 * ReadLatestSubscriptionBinding instances.
 */
public final class ReadLatestSubscriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both buttons use the custom conversion button type; the lookup result is assigned to it
     * without a type check, so a view of another class under this id fails with ClassCastException
     * rather than the missing-id error.
     */
    @NonNull
    public final CalnovoConversionButton btnBackHome;

    @NonNull
    public final CalnovoConversionButton btnReadIssue;

    @NonNull
    public final TextView issueName;

    /**
     * Guidelines are layout helpers that draw nothing, yet they are bound like any other child and
     * a missing one still fails bind.
     */
    @NonNull
    public final Guideline leftGuide;

    @NonNull
    public final Guideline rightGuide;

    /**
     * Typed as plain View, so any view class under separator_row is accepted.
     */
    @NonNull
    public final View separatorRow;

    @NonNull
    public final TextView subcriptionTitleText;

    @NonNull
    public final ImageView subscriptionCover;

    @NonNull
    public final TextView subscriptionInfoText;

    private ReadLatestSubscriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull CalnovoConversionButton btnBackHome,
            @NonNull CalnovoConversionButton btnReadIssue, @NonNull TextView issueName,
            @NonNull Guideline leftGuide, @NonNull Guideline rightGuide,
            @NonNull View separatorRow, @NonNull TextView subcriptionTitleText,
            @NonNull ImageView subscriptionCover, @NonNull TextView subscriptionInfoText) {
        this.rootView = rootView;
        this.btnBackHome = btnBackHome;
        this.btnReadIssue = btnReadIssue;
        this.issueName = issueName;
        this.leftGuide = leftGuide;
        this.rightGuide = rightGuide;
        this.separatorRow = separatorRow;
        this.subcriptionTitleText = subcriptionTitleText;
        this.subscriptionCover = subscriptionCover;
        this.subscriptionInfoText = subscriptionInfoText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadLatestSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadLatestSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but never attached by the inflater; attachment,
        // if asked for, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_read_latest_subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadLatestSubscriptionBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: break missingId skips the constructor call and jumps to the throw below.
        missingId: {
            // Lookups start with the buttons; if both btn_back_home and issue_name were missing,
            // the message would name btn_back_home because it is checked first.
            id = R.id.btn_back_home;
            CalnovoConversionButton btnBackHome = rootView.findViewById(id);
            if (btnBackHome == null) {
                break missingId;
            }

            id = R.id.btn_read_issue;
            CalnovoConversionButton btnReadIssue = rootView.findViewById(id);
            if (btnReadIssue == null) {
                break missingId;
            }

            id = R.id.issue_name;
            TextView issueName = rootView.findViewById(id);
            if (issueName == null) {
                break missingId;
            }

            id = R.id.left_guide;
            Guideline leftGuide = rootView.findViewById(id);
            if (leftGuide == null) {
                break missingId;
            }

            id = R.id.right_guide;
            Guideline rightGuide = rootView.findViewById(id);
            if (rightGuide == null) {
                break missingId;
            }

            id = R.id.separator_row;
            View separatorRow = rootView.findViewById(id);
            if (separatorRow == null) {
                break missingId;
            }

            id = R.id.subcription_title_text;
            TextView subcriptionTitleText = rootView.findViewById(id);
            if (subcriptionTitleText == null) {
                break missingId;
            }

            id = R.id.subscription_cover;
            ImageView subscriptionCover = rootView.findViewById(id);
            if (subscriptionCover == null) {
                break missingId;
            }

            id = R.id.subscription_info_text;
            TextView subscriptionInfoText = rootView.findViewById(id);
            if (subscriptionInfoText == null) {
                break missingId;
            }

            // All nine references are non-null here; the root is cast to ConstraintLayout for the
            // private root field.
            return new ReadLatestSubscriptionBinding((ConstraintLayout) rootView, btnBackHome,
                    btnReadIssue, issueName, leftGuide, rightGuide, separatorRow,
                    subcriptionTitleText, subscriptionCover, subscriptionInfoText
            );
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
