/*
 * Opens the products list, either through a configured PLP override destination or through the
 * native products list activity. The override configuration is read once, from the app config
 * LiveData value, when the navigator is built, so later config changes are not seen by this
 * instance. The native path builds its intent with getProductsListActivityIntent, which callers
 * can also use directly.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commondomain.models.filter.RelatedCategoryData
import co.belvirex.commondomain.pokos.WebViewQueryParams
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.multiplatform.models.appconfig.CorePageOverrides
import co.belvirex.utilities.helpers.IntentProvider

import com.belvirex.tracker.events.CollectionViewSource

/**
 * Navigation delegate for opening the products list activity.
 */
class ProductsListNavigator(
    private val intentProvider: IntentProvider = IntentProvider,
    private val corePageOverrides: CorePageOverrides? = BelvirexBaseApplication.instance
        .repositoryComponent.getAppConfigRepository()
        .appConfigLiveData.value?.corePageOverrides
) {

    /**
     * Opens the products list: the PLP override destination when enabled and configured,
     * otherwise the native activity with the given [collection] and optional [bundleOptions].
     */
    fun openProductsListActivity(
        context: Context,
        source: CollectionViewSource,
        collection: BelvirexCollection? = null,
        collectionHandle: String? = null,
        collectionRawId: String? = null,
        relatedCategoryData: RelatedCategoryData? = null,
        searchInfo: SearchInfo? = null,
        bundleOptions: Bundle? = null
    ) {
        // When this flag is off, the override is ignored and the native screen always opens.
        if (FeatureFlagRepository.isPlpOverrideEnabled()) {
            // handled is null when corePageOverrides, plp or destination is missing, or when
            // navigateToDestination itself returns null. For the query params, collectionRawId is
            // preferred over collection.id and collectionHandle over collection.handle. For
            // example, passing only collection gives its id and handle.
            val handled = corePageOverrides?.plp?.destination?.let { destination ->
                GenericNavigator.navigateToDestination(
                    context,
                    destination,
                    WebViewQueryParams(
                        collectionRawId ?: collection?.id,
                        collectionHandle ?: collection?.handle,
                        searchInfo?.searchQuery,
                        MultiCurrencyRepository.getCurrentSelectedCountry()
                    )
                )
            }

            // Any non-null navigation result counts as handled. Only a null result falls back to
            // the native list, so the two screens are never both opened.
            if (handled == null) {
                openNativeProductsList(
                    context = context,
                    source = source,
                    collection = collection,
                    collectionHandle = collectionHandle,
                    collectionRawId = collectionRawId,
                    relatedCategoryData = relatedCategoryData,
                    searchInfo = searchInfo,
                    bundleOptions = bundleOptions
                )
            }
        } else {
            openNativeProductsList(
                context = context,
                source = source,
                collection = collection,
                collectionHandle = collectionHandle,
                collectionRawId = collectionRawId,
                relatedCategoryData = relatedCategoryData,
                searchInfo = searchInfo,
                bundleOptions = bundleOptions
            )
        }
    }

    /**
     * Returns an intent targeting the products list activity for the provided data.
     */
    fun getProductsListActivityIntent(
        packageName: String,
        source: CollectionViewSource,
        collection: BelvirexCollection? = null,
        collectionHandle: String? = null,
        collectionRawId: String? = null,
        relatedCategoryData: RelatedCategoryData? = null,
        searchInfo: SearchInfo? = null
    ): Intent {
        // These extra keys must match the ones the products list activity reads. Note that the raw
        // id goes under "collection_shopify_id". Null arguments are still put as keys with null
        // values.
        return intentProvider
            .getIntentFor(packageName, AddressableActivities.PRODUCTS_LIST_ACTIVITY.className)
            .putExtra("collection", collection)
            .putExtra("collectionHandle", collectionHandle)
            .putExtra("collection_shopify_id", collectionRawId)
            .putExtra("source", source)
            .putExtra("related_category_data", relatedCategoryData)
            .putExtra("search_info", searchInfo)
    }

    private fun openNativeProductsList(
        context: Context,
        source: CollectionViewSource,
        collection: BelvirexCollection? = null,
        collectionHandle: String? = null,
        collectionRawId: String? = null,
        relatedCategoryData: RelatedCategoryData? = null,
        searchInfo: SearchInfo? = null,
        bundleOptions: Bundle? = null
    ) {
        // The target class name is paired with the caller's own package, so the intent resolves to
        // an activity in this app.
        val packageName = context.packageName
        val intent = getProductsListActivityIntent(
            packageName = packageName,
            source = source,
            collection = collection,
            collectionHandle = collectionHandle,
            collectionRawId = collectionRawId,
            relatedCategoryData = relatedCategoryData,
            searchInfo = searchInfo
        )

        // bundleOptions is passed as activity start options, such as transition settings. A null
        // value starts the activity with default options.
        context.startActivity(intent, bundleOptions)
    }
}
