package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;

/** Binder for the payment form's footer buttons, found under any root that holds them. */
public final class PaymentInfoFooterBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final Button btnCancel;
    @NonNull public final Button btnSave;

    private PaymentInfoFooterBinding(@NonNull View rootView) {
        this.rootView = (View) rootView;
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnSave = rootView.findViewById(R.id.btn_save);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Throws when a view the binding holds is missing under rootView. */
    @NonNull
    public static PaymentInfoFooterBinding bind(@NonNull View rootView) {
        PaymentInfoFooterBinding binding = new PaymentInfoFooterBinding(rootView);
        if (binding.btnCancel == null || binding.btnSave == null) {
            throw new NullPointerException("Missing required view in PaymentInfoFooterBinding");
        }
        return binding;
    }
}
