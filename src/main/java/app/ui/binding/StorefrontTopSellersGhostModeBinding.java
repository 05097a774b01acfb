/*
 * Binds the storefront top sellers ghost mode layout, a ConstraintLayout holding title and
 * view-all views for two sections and six included thin feature article layouts. The inflate
 * overloads create the hierarchy and call bind. bind finds each required child and wraps each
 * article include in its own ThinFeatureArticleBinding. It throws a NullPointerException naming
 * the first ID it cannot find, so a returned binding has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

public final class StorefrontTopSellersGhostModeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, because bind only checks that a view with this ID exists and not what
     * kind it is.
     */
    public final View featuredTitle;

    public final View featuredViewAll;

    /**
     * Each of the six article fields holds a separate nested binding, built by
     * ThinFeatureArticleBinding.bind on its own included view.
     */
    public final ThinFeatureArticleBinding fifthThinFeatureArticle;

    public final ThinFeatureArticleBinding firstThinFeatureArticle;

    public final ThinFeatureArticleBinding fourthThinFeatureArticle;

    public final ThinFeatureArticleBinding secondThinFeatureArticle;

    public final ThinFeatureArticleBinding sixthThinFeatureArticle;

    /**
     * Same object as rootView, because bind casts the root once and passes it for both.
     */
    public final ConstraintLayout storefrontTopSellersGhostModeId;

    public final ThinFeatureArticleBinding thirdThinFeatureArticle;

    public final View topSellersTitle;

    public final View topSellersViewAll;

    private StorefrontTopSellersGhostModeBinding(ConstraintLayout rootView, View featuredTitle,
                                                 View featuredViewAll, ThinFeatureArticleBinding fifthThinFeatureArticle,
                                                 ThinFeatureArticleBinding firstThinFeatureArticle,
                                                 ThinFeatureArticleBinding fourthThinFeatureArticle,
                                                 ThinFeatureArticleBinding secondThinFeatureArticle,
                                                 ThinFeatureArticleBinding sixthThinFeatureArticle,
                                                 ConstraintLayout storefrontTopSellersGhostModeId,
                                                 ThinFeatureArticleBinding thirdThinFeatureArticle, View topSellersTitle,
                                                 View topSellersViewAll) {
        this.rootView = rootView;
        this.featuredTitle = featuredTitle;
        this.featuredViewAll = featuredViewAll;
        this.fifthThinFeatureArticle = fifthThinFeatureArticle;
        this.firstThinFeatureArticle = firstThinFeatureArticle;
        this.fourthThinFeatureArticle = fourthThinFeatureArticle;
        this.secondThinFeatureArticle = secondThinFeatureArticle;
        this.sixthThinFeatureArticle = sixthThinFeatureArticle;
        this.storefrontTopSellersGhostModeId = storefrontTopSellersGhostModeId;
        this.thirdThinFeatureArticle = thirdThinFeatureArticle;
        this.topSellersTitle = topSellersTitle;
        this.topSellersViewAll = topSellersViewAll;
    }

    public static StorefrontTopSellersGhostModeBinding bind(View rootView) {
        int id;
        // Lookups follow the alphabetical order of the field names. The articles are therefore
        // checked fifth, first, fourth, second, sixth, third rather than first to sixth.
        missingId: {
            id = R.id.featured_title;
            View featuredTitle = rootView.findViewById(id);
            if (featuredTitle != null) {
                id = R.id.featured_view_all;
                View featuredViewAll = rootView.findViewById(id);
                if (featuredViewAll != null) {
                    id = R.id.fifth_thin_feature_article;
                    View fifthThinFeatureArticle = rootView.findViewById(id);
                    if (fifthThinFeatureArticle != null) {
                        // Each include is bound as soon as it is found, so a failure inside a
                        // nested bind surfaces before any later lookup runs.
                        ThinFeatureArticleBinding binding_fifthThinFeatureArticle = ThinFeatureArticleBinding.bind(fifthThinFeatureArticle);
                        id = R.id.first_thin_feature_article;
                        View firstThinFeatureArticle = rootView.findViewById(id);
                        if (firstThinFeatureArticle != null) {
                            ThinFeatureArticleBinding binding_firstThinFeatureArticle = ThinFeatureArticleBinding.bind(firstThinFeatureArticle);
                            id = R.id.fourth_thin_feature_article;
                            View fourthThinFeatureArticle = rootView.findViewById(id);
                            if (fourthThinFeatureArticle != null) {
                                ThinFeatureArticleBinding binding_fourthThinFeatureArticle = ThinFeatureArticleBinding.bind(fourthThinFeatureArticle);
                                id = R.id.second_thin_feature_article;
                                View secondThinFeatureArticle = rootView.findViewById(id);
                                if (secondThinFeatureArticle != null) {
                                    ThinFeatureArticleBinding binding_secondThinFeatureArticle = ThinFeatureArticleBinding.bind(secondThinFeatureArticle);
                                    id = R.id.sixth_thin_feature_article;
                                    View sixthThinFeatureArticle = rootView.findViewById(id);
                                    if (sixthThinFeatureArticle != null) {
                                        ThinFeatureArticleBinding binding_sixthThinFeatureArticle = ThinFeatureArticleBinding.bind(sixthThinFeatureArticle);
                                        // The root cast sits between the sixth and third articles.
                                        // If the root is not a ConstraintLayout,
                                        // ClassCastException is thrown only after the first seven
                                        // lookups succeed.
                                        ConstraintLayout storefrontTopSellersGhostModeId = (ConstraintLayout) rootView;
                                        id = R.id.third_thin_feature_article;
                                        View thirdThinFeatureArticle = rootView.findViewById(id);
                                        if (thirdThinFeatureArticle != null) {
                                            ThinFeatureArticleBinding binding_thirdThinFeatureArticle = ThinFeatureArticleBinding.bind(thirdThinFeatureArticle);
                                            id = R.id.top_sellers_title;
                                            View topSellersTitle = rootView.findViewById(id);
                                            if (topSellersTitle != null) {
                                                id = R.id.top_sellers_view_all;
                                                View topSellersViewAll = rootView.findViewById(id);
                                                if (topSellersViewAll != null) {
                                                    // Reaching here means all ten lookups succeeded. The
                                                    // six nested bindings go to the constructor in field
                                                    // order, and the cast root is passed both as
                                                    // rootView and as storefrontTopSellersGhostModeId.
                                                    return new StorefrontTopSellersGhostModeBinding(storefrontTopSellersGhostModeId, featuredTitle, featuredViewAll, binding_fifthThinFeatureArticle, binding_firstThinFeatureArticle, binding_fourthThinFeatureArticle, binding_secondThinFeatureArticle, binding_sixthThinFeatureArticle, storefrontTopSellersGhostModeId, binding_thirdThinFeatureArticle, topSellersTitle, topSellersViewAll);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with the second and fourth articles both missing, the search stops at
        // fourth_thin_feature_article because it comes earlier in the order. Only that name
        // appears in the message, and second_thin_feature_article is never looked up.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static StorefrontTopSellersGhostModeBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and does not attach, so the caller must add the root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    public static StorefrontTopSellersGhostModeBinding inflate(LayoutInflater inflater,
                                                               ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater with attach false, which lets it supply layout
        // parameters. The root is added only when attachToParent is true, and then parent must not
        // be null.
        View root = inflater.inflate(R.layout.storefront_top_sellers_ghost_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root that bind cast, the same object as storefrontTopSellersGhostModeId.
        return this.rootView;
    }
}
