/*
 * Wraps an inflated perk item whose root is a ConstraintLayout and exposes its text view and image
 * view as final fields. Either inflate overload creates the views from item_aycr_perk and hands
 * the root to bind. bind looks up each required child and throws if one is absent, so no field of
 * a returned binding is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

public final class AycrPerkItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView perkText;

    public final ImageView verifiedImg;

    private AycrPerkItemBinding(ConstraintLayout rootView, TextView perkText, ImageView verifiedImg) {
        this.rootView = rootView;
        this.perkText = perkText;
        this.verifiedImg = verifiedImg;
    }

    public static AycrPerkItemBinding bind(View rootView) {
        int id;
        // Children are looked up in a fixed order, and id always holds the ID last tried. When a
        // lookup returns null, control falls out of this block with that ID still set for the
        // error message.
        missingId: {
            id = R.id.perkText;
            TextView perkText = rootView.findViewById(id);
            if (perkText != null) {
                id = R.id.verifiedImg;
                ImageView verifiedImg = rootView.findViewById(id);
                if (verifiedImg != null) {
                    return new AycrPerkItemBinding((ConstraintLayout) rootView, perkText, verifiedImg);
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static AycrPerkItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AycrPerkItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_aycr_perk, parent, false);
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
