/*
 * Hands out an AddPaymentMethodView taken from ArticleViewModule, calling the module's
 * provideView$app_release once per get and turning a null result into an exception.
 */
package app.di.factory;

import core.modules.app.base.ui.shared.di.module.ArticleViewModule;
import dagger.internal.Preconditions;
import preferences.navigation.AddPaymentMethodView;

import javax.inject.Provider;

public final class ArticleViewFactory implements Provider<AddPaymentMethodView> {
    private final ArticleViewModule module;

    public ArticleViewFactory(ArticleViewModule module) {
        this.module = module;
    }

    public static ArticleViewFactory create(ArticleViewModule module) {
        return new ArticleViewFactory(module);
    }

    /**
     * Static entry point that takes the module directly; get delegates here, so the null check is
     * written in one place.
     */
    public static AddPaymentMethodView provideView$app_release(ArticleViewModule instance) {
        return Preconditions.checkNotNull(instance.provideView$app_release(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AddPaymentMethodView get() {
        return provideView$app_release(module);
    }
}
