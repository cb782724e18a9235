/*
 * Builds CordialIntegrationHelper objects for Dagger. The factory holds five providers. Each get
 * call takes one value from every provider and passes them to newInstance, which calls the
 * helper's constructor. The static create method only wraps the providers, so no dependency is
 * obtained until get runs.
 */
package co.belvirex.app.utils.helpers.cordial;

import android.content.Context;

import co.belvirex.app.analytics.managers.CordialAnalyticsManager;
import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CordialIntegrationHelper_Factory implements Factory<CordialIntegrationHelper> {
  /**
   * The providers themselves are stored rather than their values, so each get resolves them again.
   * Whether that yields shared or fresh objects depends on how each provider is scoped.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<CordialAnalyticsManager> cordialAnalyticsManagerProvider;

  public CordialIntegrationHelper_Factory(Provider<Context> applicationContextProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<CordialAnalyticsManager> cordialAnalyticsManagerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.integrationHelperProvider = integrationHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cordialAnalyticsManagerProvider = cordialAnalyticsManagerProvider;
  }

  @Override
  public CordialIntegrationHelper get() {
    // The providers are called left to right. If one throws, the later ones are never invoked and
    // no helper is built.
    return newInstance(applicationContextProvider.get(), integrationHelperProvider.get(), preferencesHelperProvider.get(), userRepositoryProvider.get(), cordialAnalyticsManagerProvider.get());
  }

  /**
   * No lookups happen here. A null provider is only noticed when get tries to use it.
   */
  public static CordialIntegrationHelper_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<CordialAnalyticsManager> cordialAnalyticsManagerProvider) {
    return new CordialIntegrationHelper_Factory(applicationContextProvider, integrationHelperProvider, preferencesHelperProvider, userRepositoryProvider, cordialAnalyticsManagerProvider);
  }

  /**
   * This lets callers that already hold all five dependencies build the helper directly, without
   * any providers.
   */
  public static CordialIntegrationHelper newInstance(Context applicationContext,
      IntegrationHelper integrationHelper, PreferencesHelperInterface preferencesHelper,
      UserRepositoryInterface userRepository, CordialAnalyticsManager cordialAnalyticsManager) {
    return new CordialIntegrationHelper(applicationContext, integrationHelper, preferencesHelper, userRepository, cordialAnalyticsManager);
  }
}
