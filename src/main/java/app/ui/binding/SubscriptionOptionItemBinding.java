/*
 * Binds one subscription_option_item row: a LinearLayout root, exposed both through getRoot and as
 * subscOptionContainer, plus three TextViews found by tvSubscriptionDesc, tvSubscriptionPrice and
 * ftPeriod. inflate builds the row and passes it to bind. bind looks the three ids up in that
 * order and returns the holder, or throws NullPointerException naming the first id missing. Unlike
 * the other binders, no parameter or field here carries NonNull or Nullable.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

/** Binder for subscription_option_item.xml: one row of the subscription options list. */
public final class SubscriptionOptionItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The same object as rootView; it is set from the root in the constructor, not found by an id
     * lookup.
     */
    public final LinearLayout subscOptionContainer;

    public final TextView tvSubscriptionDesc;

    public final TextView tvSubscriptionPrice;

    public final TextView ftPeriod;

    private SubscriptionOptionItemBinding(LinearLayout rootView, TextView tvSubscriptionDesc,
                                          TextView tvSubscriptionPrice, TextView ftPeriod) {
        this.rootView = rootView;
        this.subscOptionContainer = rootView;
        this.tvSubscriptionDesc = tvSubscriptionDesc;
        this.tvSubscriptionPrice = tvSubscriptionPrice;
        this.ftPeriod = ftPeriod;
    }

    public static SubscriptionOptionItemBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, on a break, it names the first of the three
            // ids not found.
            id = R.id.tvSubscriptionDesc;
            TextView tvSubscriptionDesc = rootView.findViewById(id);
            if (tvSubscriptionDesc == null) break missingId;
            id = R.id.tvSubscriptionPrice;
            TextView tvSubscriptionPrice = rootView.findViewById(id);
            if (tvSubscriptionPrice == null) break missingId;
            id = R.id.ftPeriod;
            TextView ftPeriod = rootView.findViewById(id);
            if (ftPeriod == null) break missingId;
            // The cast throws ClassCastException if the row's root is not a LinearLayout.
            return new SubscriptionOptionItemBinding((LinearLayout) rootView, tvSubscriptionDesc,
                    tvSubscriptionPrice, ftPeriod);
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static SubscriptionOptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot false returns the row itself rather than parent. addView then attaches it,
        // so a null parent works only with attachToParent false.
        View root = inflater.inflate(R.layout.subscription_option_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
