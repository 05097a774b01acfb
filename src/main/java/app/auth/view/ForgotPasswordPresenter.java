package app.auth.view;

import java.util.Map;

import app.account.validation.SignInState;
import com.calnovo.core.presentation.mvp.contract.MvpView;

/**
 * Presenter of the forgot-password form.
 */
public interface ForgotPasswordPresenter extends MvpView {

    void forgotPasswordProcess(String email);

    /**
     * The string resource shown once the reset e-mail has been sent.
     */
    int forgotPasswordSuccessMessage();

    Map<SignInState, Integer> getTextsToOverride();

    void onLoadingCancelled();
}
