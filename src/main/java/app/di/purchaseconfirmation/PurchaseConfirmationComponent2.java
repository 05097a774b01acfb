/*
 * Wires the dependency graph that gives a PurchaseConfirmationActivity its presenter. A caller
 * fills the Builder with modules and an AppComponent, and build() checks the required ones and
 * fills in defaults for the two optional ones. The private constructor then runs initialize, which
 * creates every provider in dependency order. Application-level objects come through small adapter
 * classes that forward each get() to AppComponent. Module-backed objects are wrapped in
 * DoubleCheck, so each is built at most once per component. inject resolves the presenter, which
 * is the root of the chain, and hands it to the activity through
 * PurchaseConfirmationActivityInjector.
 */
package app.di.purchaseconfirmation;

import android.app.Activity;

import com.calnovo.analytics.domain.repository.AnalyticsTracker;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivityInjector;

import app.resources.coroutines.CoroutineDispatchers;
import app.data.repository.ConfigurationRepository;
import app.data.repository.RegionsRepository;
import app.resources.repository.ResourcesRepository;
import app.user.repository.UserManagerRepository;
import app.database.repository.AuthenticationDatabaseRepository;
import app.database.repository.NewsstandsDatabaseRepository;
import app.database.repository.ProjectConfigurationRepository;
import app.di.factory.ActivityContextModule;
import app.di.factory.ActivityModule2;
import app.di.factory.CountryCurrencyInteractorFactory;
import app.di.factory.NavigatorModule;
import app.di.factory.PaymentInfoInteractorFactory;
import app.di.factory.PaymentInfoStorageActivityModule;
import app.di.factory.PaymentInfoStorageRepositoryFactory;
import app.di.factory.PaymentMatchCountryInteractorActivityModule;
import app.di.factory.PaymentMatchCountryInteractorFactory;
import app.di.factory.PriceMapperFactory;
import app.di.factory.ProductPriceInteractorFactory;
import app.di.factory.PurchaseConfirmationHybridViewFactory;
import app.di.factory.PurchaseConfirmationInteractorFactory;
import app.di.factory.PurchaseConfirmationModule;
import app.di.factory.PurchaseConfirmationPresenterFactory;
import app.domain.interactor.AuthenticationConfiguration;
import app.domain.interactor.ErrorReporter;
import app.domain.interactor.ProductPriceProvider;
import app.navigation.Navigator;
import app.taldevex.api.SearchRepository;
import app.taldevex.api.CommerceApiRepository;
import app.billing.presentation.GiapManager;
import app.core.billing.di.GiapActivityModule;
import app.payments.di.GiapManagerModule;
import app.payments.di.GoogleIapRepositoryFactory;
import app.payments.domain.interactor.CountryCurrencyInteractor;
import app.payments.domain.interactor.PaymentInfoInteractor;
import app.core.payment.domain.interactor.PaymentMatchCountryInteractor;
import app.payments.domain.interactor.PaymentMethodsInteractor;
import app.core.payment.domain.interactor.PaymentProfileMatchCountryInteractor;
import com.app.billing.domain.interactor.PurchaseConfirmationInteractor;
import app.domain.mapper.PriceMapper;
import com.app.billing.domain.repository.google.GoogleIapRepository;
import app.purchase.confirmation.PurchaseConfirmationHybridView;
import app.purchase.confirmation.PurchaseConfirmationPresenter;
import app.purchase.summary.mapper.ProductPurchaseViewMapperFactory;
import app.purchase.summary.mapper.PurchaseInfoMapper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each provider field is set exactly once, inside initialize, and is never reassigned afterwards,
 * so one component instance holds one fixed graph. The constructor is private, which means
 * instances can only be created through Builder.build().
 */
public final class PurchaseConfirmationComponent2 implements PurchaseConfirmationComponent {
  /**
   * A field's type does not say how its value is produced; the assignment in initialize decides
   * that. Fields fed by AppComponent hold thin adapters with no caching, and fields fed by module
   * factories hold DoubleCheck wrappers.
   */
  private Provider<CommerceApiRepository> commerceApiRepositoryProvider;

  private Provider<Navigator> provideNavigator$app_releaseProvider;

  private Provider<Activity> activity$app_releaseProvider;

  private Provider<PurchaseInfoMapper> productPurchaseViewMapperProvider;

  private Provider<CoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<PurchaseConfirmationPresenter> providePurchaseConfirmationPresenter$app_releaseProvider;

  private Provider<AuthenticationConfiguration> authenticationConfigurationInteractorProvider;

  private Provider<ProductPriceProvider> provideProductPriceInteractor$app_releaseProvider;

  private Provider<ErrorReporter> provideErrorLogRepositoryProvider;

  private Provider<AuthenticationDatabaseRepository> authenticationDatabaseRepositoryProvider;

  private Provider<SearchRepository> taldevexBackendRepositoryProvider;

  private Provider<NewsstandsDatabaseRepository> taldevexDatabaseRepositoryProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<ProjectConfigurationRepository> projectConfigurationRepositoryProvider;

  private Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider;

  private Provider<PaymentMethodsInteractor> providesPaymentMethodsInteractorProvider;

  private Provider<RegionsRepository> countriesRepositoryProvider;

  private Provider<GoogleIapRepository> provideGoogleIapRepository$payments_releaseProvider;

  /**
   * This field and the next have the same type, Provider<Integer>, and only their names tell them
   * apart. If the two were swapped in a factory call below, the code would still compile but would
   * pass the wrong id.
   */
  private Provider<Integer> getProjectIdProvider;

  private Provider<Integer> getApplicationIdProvider;

  private Provider<PurchaseConfirmationInteractor> provideInteractor$app_releaseProvider;

  private Provider<PurchaseConfirmationHybridView> providePurchaseConfirmationHybridView$app_releaseProvider;

  /**
   * Holds the value built by PaymentInfoStorageRepositoryFactory. Its only consumer is the
   * PaymentMatchCountryInteractor provider in the next field.
   */
  private Provider<PaymentProfileMatchCountryInteractor> providePaymentProfileMatchCountryInteractorProvider;

  private Provider<PaymentMatchCountryInteractor> providePaymentProfileMatchCountryInteractorProvider2;

  private Provider<PaymentInfoInteractor> providePaymentInfoInteractor$app_releaseProvider;

  private Provider<CountryCurrencyInteractor> provideCountryCurrencyInteractor$app_releaseProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  private Provider<PriceMapper> providesPriceMapperProvider;

  /**
   * Holds the GiapManager built from giapActivityModule, cached per component. The Google IAP
   * repository provider is built on top of it and reuses this single instance.
   */
  private Provider<GiapManager> provideGiapManager$payments_releaseProvider;

  /**
   * This is the only way to obtain a component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory receives the provider references that exist at
   * the moment it is called. Moving a line above the assignment of a provider it uses would hand
   * that factory a null reference instead of a provider.
   */
  private void initialize(final ActivityModule2 activityModuleParam, final PurchaseConfirmationModule purchaseConfirmationModuleParam, final PaymentMatchCountryInteractorActivityModule paymentMatchCountryInteractorActivityModuleParam, final PaymentInfoStorageActivityModule paymentInfoStorageActivityModuleParam, final GiapActivityModule giapActivityModuleParam, final AppComponent applicationComponentParam) {
    // Has no dependencies other than the module, so it can come first. DoubleCheck caches the
    // hybrid view so the presenter receives one instance.
    this.providePurchaseConfirmationHybridView$app_releaseProvider = DoubleCheck.provider(PurchaseConfirmationHybridViewFactory.create(purchaseConfirmationModuleParam));
    // Creating these adapters does not touch AppComponent yet. Each one calls into it only when
    // its get() runs, so nothing is resolved until the presenter is first requested.
    this.commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(applicationComponentParam);
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(applicationComponentParam);
    this.taldevexBackendRepositoryProvider = new TaldevexBackendRepositoryProvider(applicationComponentParam);
    this.taldevexDatabaseRepositoryProvider = new TaldevexDatabaseRepositoryProvider(applicationComponentParam);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);
    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(applicationComponentParam);
    // This instance is cached and shared. Both the purchase confirmation interactor and the
    // product price interactor below receive this same provider, so within one component they
    // share one CountryCurrencyInteractor.
    this.provideCountryCurrencyInteractor$app_releaseProvider = DoubleCheck.provider(CountryCurrencyInteractorFactory.create(purchaseConfirmationModuleParam, taldevexBackendRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider));
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    this.providesPaymentMethodsInteractorProvider = new PaymentMethodsInteractorProvider(applicationComponentParam);
    this.countriesRepositoryProvider = new CountriesRepositoryProvider(applicationComponentParam);
    // Has to come before the next line, because the Google IAP repository factory consumes this
    // provider.
    this.provideGiapManager$payments_releaseProvider = DoubleCheck.provider(GiapManagerModule.create(giapActivityModuleParam));
    // The same cached repository goes to the purchase confirmation interactor and to the price
    // mapper, so both work against one GoogleIapRepository per component.
    this.provideGoogleIapRepository$payments_releaseProvider = DoubleCheck.provider(GoogleIapRepositoryFactory.create(giapActivityModuleParam, provideGiapManager$payments_releaseProvider, configurationRepositoryProvider));
    this.getProjectIdProvider = new ProjectIdProvider(applicationComponentParam);
    this.getApplicationIdProvider = new ApplicationIdProvider(applicationComponentParam);
    // The factory takes fifteen providers after the module, and the argument order must match its
    // create signature. This call is the only consumer of getApplicationIdProvider.
    this.provideInteractor$app_releaseProvider = DoubleCheck.provider(PurchaseConfirmationInteractorFactory.create(purchaseConfirmationModuleParam, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, taldevexBackendRepositoryProvider, taldevexDatabaseRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, projectConfigurationRepositoryProvider, provideCountryCurrencyInteractor$app_releaseProvider, calnovoAnalyticsRepositoryProvider, providesPaymentMethodsInteractorProvider, countriesRepositoryProvider, provideGoogleIapRepository$payments_releaseProvider, getProjectIdProvider, getApplicationIdProvider));
    // Must be assigned before the next line, which passes this provider in as a dependency.
    this.providePaymentProfileMatchCountryInteractorProvider = DoubleCheck.provider(PaymentInfoStorageRepositoryFactory.create(paymentInfoStorageActivityModuleParam, userManagerRepositoryProvider));
    this.providePaymentProfileMatchCountryInteractorProvider2 = DoubleCheck.provider(PaymentMatchCountryInteractorFactory.create(paymentMatchCountryInteractorActivityModuleParam, taldevexBackendRepositoryProvider, providePaymentProfileMatchCountryInteractorProvider, userManagerRepositoryProvider));
    // Receives the PaymentMatchCountryInteractor provider from the previous line, and eight other
    // providers that were already assigned above.
    this.providePaymentInfoInteractor$app_releaseProvider = DoubleCheck.provider(PaymentInfoInteractorFactory.create(purchaseConfirmationModuleParam, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, providePaymentProfileMatchCountryInteractorProvider2, configurationRepositoryProvider, providesPaymentMethodsInteractorProvider, countriesRepositoryProvider, getProjectIdProvider));
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponentParam);
    // Placed ahead of the product price interactor because that factory takes this price mapper as
    // its last argument. The presenter reuses this same cached mapper.
    this.providesPriceMapperProvider = DoubleCheck.provider(PriceMapperFactory.create(purchaseConfirmationModuleParam, configurationRepositoryProvider, provideGoogleIapRepository$payments_releaseProvider));
    this.provideProductPriceInteractor$app_releaseProvider = DoubleCheck.provider(ProductPriceInteractorFactory.create(purchaseConfirmationModuleParam, provideCountryCurrencyInteractor$app_releaseProvider, taldevexDatabaseRepositoryProvider, taldevexBackendRepositoryProvider, userManagerRepositoryProvider, providesPriceMapperProvider));
    this.provideErrorLogRepositoryProvider = new ErrorLogRepositoryProvider(applicationComponentParam);
    // The cached Activity provider is needed by the navigator on the next line, so this assignment
    // has to come first.
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityContextModule.create(activityModuleParam));
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorModule.create(activityModuleParam, activity$app_releaseProvider));
    // Not wrapped in DoubleCheck, so this component adds no caching. Whether the mapper is reused
    // is left to the factory.
    this.productPurchaseViewMapperProvider = ProductPurchaseViewMapperFactory.create(resourcesRepositoryProvider);
    this.authenticationConfigurationInteractorProvider = new AuthenticationConfigurationInteractorProvider(applicationComponentParam);
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // Assigned last, because it consumes eleven providers built above plus the module. Caching it
    // here means every inject call on this component receives the same presenter.
    this.providePurchaseConfirmationPresenter$app_releaseProvider = DoubleCheck.provider(PurchaseConfirmationPresenterFactory.create(purchaseConfirmationModuleParam, providePurchaseConfirmationHybridView$app_releaseProvider, provideInteractor$app_releaseProvider, providePaymentInfoInteractor$app_releaseProvider, userManagerRepositoryProvider, provideProductPriceInteractor$app_releaseProvider, provideErrorLogRepositoryProvider, provideNavigator$app_releaseProvider, productPurchaseViewMapperProvider, authenticationConfigurationInteractorProvider, providesPriceMapperProvider, provideCoroutineDispatchersProvider));
  }

  /**
   * Returns the same instance it was given, after setting the presenter on it.
   */
  private PurchaseConfirmationActivity injectPurchaseConfirmationActivity(
      PurchaseConfirmationActivity instance) {
    // The first get() builds the presenter and, lazily, every cached dependency it reaches. Later
    // calls return that same cached presenter.
    PurchaseConfirmationActivityInjector.injectPresenter(instance, providePurchaseConfirmationPresenter$app_releaseProvider.get());
    return instance;
  }

  /**
   * Inherited from PurchaseConfirmationComponent. If the same component is used to inject two
   * activities, both receive one shared presenter.
   */
  @Override
  public void inject(PurchaseConfirmationActivity purchaseConfirmationActivity) {
    injectPurchaseConfirmationActivity(purchaseConfirmationActivity);
  }

  /**
   * Only Builder.build() reaches this constructor, and it runs after all six arguments have been
   * checked for null or filled with defaults.
   */
  private PurchaseConfirmationComponent2(ActivityModule2 activityModuleParam,
      PurchaseConfirmationModule purchaseConfirmationModuleParam,
      PaymentMatchCountryInteractorActivityModule paymentMatchCountryInteractorActivityModuleParam,
      PaymentInfoStorageActivityModule paymentInfoStorageActivityModuleParam,
      GiapActivityModule giapActivityModuleParam, AppComponent applicationComponentParam) {
    // Does all the wiring up front. No dependency is resolved until a provider's get() is called.
    initialize(activityModuleParam, purchaseConfirmationModuleParam, paymentMatchCountryInteractorActivityModuleParam, paymentInfoStorageActivityModuleParam, giapActivityModuleParam, applicationComponentParam);
  }

  /**
   * Collects the modules and the AppComponent. Four of them are mandatory and two have default
   * values.
   */
  public static final class Builder {
    private PurchaseConfirmationModule purchaseConfirmationModule;

    private ActivityModule2 activityModule;

    private PaymentMatchCountryInteractorActivityModule paymentMatchCountryInteractorActivityModule;

    private PaymentInfoStorageActivityModule paymentInfoStorageActivityModule;

    private GiapActivityModule giapActivityModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Builds a new component on each call. Modules that were defaulted are stored back into the
     * builder's fields, so a second build() reuses those same default instances.
     */
    public PurchaseConfirmationComponent build() {
      // Throws if activityModule was never set. The same applies to the three other
      // checkBuilderRequirement calls below.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(purchaseConfirmationModule, PurchaseConfirmationModule.class);
      // Only these two modules are optional. When they were not supplied, a new instance created
      // with its no-argument constructor is used.
      if (paymentMatchCountryInteractorActivityModule == null) {
        this.paymentMatchCountryInteractorActivityModule = new PaymentMatchCountryInteractorActivityModule();
      }
      if (paymentInfoStorageActivityModule == null) {
        this.paymentInfoStorageActivityModule = new PaymentInfoStorageActivityModule();
      }
      // Checked after the defaults are filled in, but it still fails the build if
      // giapActivityModule is missing.
      Preconditions.checkBuilderRequirement(giapActivityModule, GiapActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new PurchaseConfirmationComponent2(activityModule, purchaseConfirmationModule, paymentMatchCountryInteractorActivityModule, paymentInfoStorageActivityModule, giapActivityModule, applicationComponent);
    }

    /**
     * Rejects null right away with checkNotNull, so a setter cannot be used to clear a module.
     * Calling a setter twice keeps the last value.
     */
    public Builder purchaseConfirmationModule(PurchaseConfirmationModule purchaseConfirmationModule) {
      this.purchaseConfirmationModule = Preconditions.checkNotNull(purchaseConfirmationModule);
      return this;
    }

    /**
     * Mandatory. The cached Activity and the navigator are both derived from this module.
     */
    public Builder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional. If it is not set, build() supplies a default.
     */
    public Builder paymentMatchCountryInteractorActivityModule(
        PaymentMatchCountryInteractorActivityModule paymentMatchCountryInteractorActivityModule) {
      this.paymentMatchCountryInteractorActivityModule = Preconditions.checkNotNull(paymentMatchCountryInteractorActivityModule);
      return this;
    }

    /**
     * Optional as well, with the same default behaviour as the module above.
     */
    public Builder paymentInfoStorageActivityModule(
        PaymentInfoStorageActivityModule paymentInfoStorageActivityModule) {
      this.paymentInfoStorageActivityModule = Preconditions.checkNotNull(paymentInfoStorageActivityModule);
      return this;
    }

    /**
     * Mandatory. It is the source of the GiapManager and the Google IAP repository.
     */
    public Builder giapActivityModule(GiapActivityModule giapActivityModule) {
      this.giapActivityModule = Preconditions.checkNotNull(giapActivityModule);
      return this;
    }

    /**
     * Mandatory. Every adapter provider forwards its calls to this component.
     */
    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Forwards each get() to AppComponent without caching anything. Used by the purchase
   * confirmation and payment info interactors.
   */
  private static class CommerceApiRepositoryProvider implements Provider<CommerceApiRepository> {
    private final AppComponent applicationComponent;

    CommerceApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CommerceApiRepository get() {
      CommerceApiRepository result = applicationComponent.commerceApiRepository();
      // If AppComponent returns null, this throws a NullPointerException with the given message
      // instead of passing null further down. The adapters below follow the same pattern.
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Feeds only the presenter.
   */
  private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      CoroutineDispatchers result = applicationComponent.provideCoroutineDispatchers();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Consumed by the purchase confirmation interactor and the payment info interactor.
   */
  private static class AuthenticationDatabaseRepositoryProvider implements Provider<AuthenticationDatabaseRepository> {
    private final AppComponent applicationComponent;

    AuthenticationDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthenticationDatabaseRepository get() {
      AuthenticationDatabaseRepository result = applicationComponent.authenticationDatabaseRepository();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Like the dispatchers adapter, its only consumer is the presenter.
   */
  private static class AuthenticationConfigurationInteractorProvider implements Provider<AuthenticationConfiguration> {
    private final AppComponent applicationComponent;

    AuthenticationConfigurationInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthenticationConfiguration get() {
      AuthenticationConfiguration result = applicationComponent.authenticationConfigurationInteractor();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Used by four factories: country currency, purchase confirmation, payment match country and
   * product price.
   */
  private static class TaldevexBackendRepositoryProvider implements Provider<SearchRepository> {
    private final AppComponent applicationComponent;

    TaldevexBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SearchRepository get() {
      SearchRepository result = applicationComponent.taldevexBackendRepository();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Consumed by the purchase confirmation interactor and the product price interactor.
   */
  private static class TaldevexDatabaseRepositoryProvider implements Provider<NewsstandsDatabaseRepository> {
    private final AppComponent applicationComponent;

    TaldevexDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewsstandsDatabaseRepository get() {
      NewsstandsDatabaseRepository result = applicationComponent.taldevexDatabaseRepository();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Goes only into the presenter.
   */
  private static class ErrorLogRepositoryProvider implements Provider<ErrorReporter> {
    private final AppComponent applicationComponent;

    ErrorLogRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ErrorReporter get() {
      ErrorReporter result = applicationComponent.provideErrorLogRepository();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Its only consumer is the product purchase view mapper.
   */
  private static class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {
    private final AppComponent applicationComponent;

    ResourcesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourcesRepository get() {
      ResourcesRepository result = applicationComponent.resourcesRepository();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * The most shared input in this graph: six factory calls in initialize receive this adapter.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      UserManagerRepository result = applicationComponent.userManagerRepository();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Used by four factories: the Google IAP repository, the purchase confirmation interactor, the
   * payment info interactor and the price mapper.
   */
  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      ConfigurationRepository result = applicationComponent.configurationRepository();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Consumed by the country currency interactor and the purchase confirmation interactor.
   */
  private static class ProjectConfigurationRepositoryProvider implements Provider<ProjectConfigurationRepository> {
    private final AppComponent applicationComponent;

    ProjectConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ProjectConfigurationRepository get() {
      ProjectConfigurationRepository result = applicationComponent.projectConfigurationRepository();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Unlike the object adapters, this one returns the value with no null check. Both interactors
   * receive it.
   */
  private static class ProjectIdProvider implements Provider<Integer> {
    private final AppComponent applicationComponent;

    ProjectIdProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      // Calls getProjectId on each get(), because no caching is applied to this provider.
      return this.applicationComponent.getProjectId();
    }
  }

  /**
   * Goes to the purchase confirmation and payment info interactors.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsTracker> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsTracker get() {
      AnalyticsTracker result = applicationComponent.calnovoAnalyticsRepository();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Returns the application id with no null check. Its only consumer is the purchase confirmation
   * interactor.
   */
  private static class ApplicationIdProvider implements Provider<Integer> {
    private final AppComponent applicationComponent;

    ApplicationIdProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      // Calls getApplicationId on every get(), since nothing caches this provider.
      return this.applicationComponent.getApplicationId();
    }
  }

  /**
   * Consumed by the purchase confirmation and payment info interactors.
   */
  private static class PaymentMethodsInteractorProvider implements Provider<PaymentMethodsInteractor> {
    private final AppComponent applicationComponent;

    PaymentMethodsInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentMethodsInteractor get() {
      PaymentMethodsInteractor result = applicationComponent.providesPaymentMethodsInteractor();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }

  /**
   * Passed to the same two interactors as the payment methods adapter.
   */
  private static class CountriesRepositoryProvider implements Provider<RegionsRepository> {
    private final AppComponent applicationComponent;

    CountriesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RegionsRepository get() {
      RegionsRepository result = applicationComponent.countriesRepository();
      Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
      return result;
    }
  }
}
