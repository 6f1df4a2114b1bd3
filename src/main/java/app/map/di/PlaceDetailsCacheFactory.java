/*
 * Supplies PlaceDetailsViewModel objects on demand. It keeps the module and one Provider for each
 * argument of MapModule.providePlaceDetailsCache. The constructor only stores these references,
 * and nothing is resolved until get() runs. Each get() reads every provider afresh and calls the
 * module method again, which builds a new view model every time.
 */
package app.map.di;

import app.cache.nearbycarparks.IDelegatingNearbyCarParkCache;
import app.cache.placedetails.IDelegatingPlaceDetailsCache;
import app.data.LocationLookup;
import app.map.speed.contract.SpeedOverlayDataSource;
import app.map.speed.contract.SpeedOverlayProvider;
import app.placedetails.PlaceDetailsViewModel;
import app.placedetails.SelectedPlaceStateHandler;
import app.travelinfo.cache.IDelegatingTravelInfoCache;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and the caller must cast it to
 * PlaceDetailsViewModel.
 */
public final class PlaceDetailsCacheFactory implements Factory {
	public final MapModule module;
	public final Provider<IDelegatingPlaceDetailsCache> delegatingPlaceDetailsCacheProvider;
	public final Provider<IDelegatingNearbyCarParkCache> nearbyCarParkCacheProvider;
	public final Provider<IDelegatingTravelInfoCache> travelInfoCacheProvider;
	public final Provider<SpeedOverlayProvider> mapUserActionListenerProvider;
	public final Provider<SpeedOverlayDataSource> mapOverlayStateProviderProvider;
	public final Provider<SelectedPlaceStateHandler> selectedPlaceStateHandlerProvider;
	public final Provider<LocationLookup> userLocationsManagerProvider;
	/**
	 * Stores references without null checks, so a null provider shows up only when get()
	 * dereferences it, as a NullPointerException.
	 */
	public PlaceDetailsCacheFactory(MapModule module, Provider<IDelegatingPlaceDetailsCache> delegatingPlaceDetailsCacheProvider, Provider<IDelegatingNearbyCarParkCache> nearbyCarParkCacheProvider, Provider<IDelegatingTravelInfoCache> travelInfoCacheProvider, Provider<SpeedOverlayProvider> mapUserActionListenerProvider, Provider<SpeedOverlayDataSource> mapOverlayStateProviderProvider, Provider<SelectedPlaceStateHandler> selectedPlaceStateHandlerProvider, Provider<LocationLookup> userLocationsManagerProvider) {
		this.module = module;
		this.delegatingPlaceDetailsCacheProvider = delegatingPlaceDetailsCacheProvider;
		this.nearbyCarParkCacheProvider = nearbyCarParkCacheProvider;
		this.travelInfoCacheProvider = travelInfoCacheProvider;
		this.mapUserActionListenerProvider = mapUserActionListenerProvider;
		this.mapOverlayStateProviderProvider = mapOverlayStateProviderProvider;
		this.selectedPlaceStateHandlerProvider = selectedPlaceStateHandlerProvider;
		this.userLocationsManagerProvider = userLocationsManagerProvider;
	}
	@Override
	public Object get() {
		// Providers are read in the module method's parameter order, which the field names mirror
		// one for one.
		PlaceDetailsViewModel instance = module.providePlaceDetailsCache(this.delegatingPlaceDetailsCacheProvider.get(), this.nearbyCarParkCacheProvider.get(), this.travelInfoCacheProvider.get(), this.mapUserActionListenerProvider.get(), this.mapOverlayStateProviderProvider.get(), this.selectedPlaceStateHandlerProvider.get(), this.userLocationsManagerProvider.get());
		// The module method either returns a new object or throws, so this check gets a non-null
		// value on every path shown here.
		ViewUtils.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
		return instance;
	}
}
