package app.account.validation

/**
 * A closed set of sign-in outcomes with no payload, so a when over it needs no else branch.
 */
sealed class SignInState {
    /**
     * The letter suffix is the only thing telling the states apart.
     */
    object SignInStateA : SignInState()

    object SignInStateB : SignInState()

    object SignInStateC : SignInState()

    object SignInStateD : SignInState()

    object SignInStateE : SignInState()

    object SignInStateF : SignInState()

    object SignInStateG : SignInState()

    object SignInStateH : SignInState()

    object SignInStateI : SignInState()

    object SignInStateJ : SignInState()

    object SignInStateK : SignInState()

    object SignInStateL : SignInState()

    object SignInStateM : SignInState()

    object SignInStateN : SignInState()

    object SignInStateO : SignInState()

    object SignInStateP : SignInState()
}
