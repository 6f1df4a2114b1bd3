/*
 * Holds the app-wide component and builds or drops three child components on demand: registration,
 * map and service details. Each create method casts the app component to DaggerAppComponent, asks
 * it for a builder, puts a fresh module object into the builder's field and stores the built
 * result in a public field. Each destroy method only nulls that field. The fields stay null until
 * their create call and again after destroy, so callers must create before reading them, and a
 * second create replaces the earlier component.
 */
package app.injection;

import app.core.DaggerAppComponent;
import app.map.di.MapComponent;
import app.map.di.MapModule;
import app.servicedetails.ServiceDetailsComponent;
import app.servicedetails.ServiceDetailsModule;
import app.injection.registration.RegistrationComponent;
import app.registration.RegistrationFactory;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;

public final class ComponentManager {
   public static final Logger log = org.slf4j.LoggerFactory.getLogger(ComponentManager.class);
   /**
    * Must be a DaggerAppComponent at runtime; every create method casts it and fails with
    * ClassCastException otherwise.
    */
   public final AppComponent appComponent;
   /**
    * Null until createRegistrationComponent runs and again after destroyRegistrationComponent.
    */
   public RegistrationComponent registrationComponent;
   /**
    * Null until createMapComponent runs and again after destroyMapComponent.
    */
   public MapComponent mapComponent;
   /**
    * Null until createServiceDetailsComponent runs and again after destroyServiceDetailsComponent.
    */
   public ServiceDetailsComponent serviceDetailsComponent;

   public ComponentManager(AppComponent appComponent) {
      // Rejects a null component here rather than letting a later create call fail on it.
      Intrinsics.checkParameterIsNotNull(appComponent, "appComponent");
      this.appComponent = appComponent;
   }

   /**
    * Replaces any existing registration component; a fresh RegistrationFactory is used each time,
    * so no module state carries over.
    */
   public final void createRegistrationComponent() {
      log.debug("Creating registration component");
      RegistrationComponent.Builder builder = ((DaggerAppComponent) this.appComponent).createActivityBuilder();
      RegistrationFactory registrationModule = new RegistrationFactory();
      // The module is set through the concrete builder's field, which is why this downcast is
      // needed.
      DaggerAppComponent.RegistrationComponentBuilder registrationBuilder = (DaggerAppComponent.RegistrationComponentBuilder) builder;
      registrationBuilder.registrationModule = registrationModule;
      this.registrationComponent = (RegistrationComponent) registrationBuilder.build();
   }

   public final void destroyRegistrationComponent() {
      log.debug("Destroying registration component");
      // Dropping the reference is the whole teardown; nothing is closed or released here.
      this.registrationComponent = null;
   }

   public final void createMapComponent() {
      log.debug("Creating map component");
      // The map builder comes from createComponentBuilder; the new MapModule means no module state
      // carries over from an earlier map component.
      MapComponent.MapComponentBuilder mapComponentBuilder = ((DaggerAppComponent) this.appComponent).createComponentBuilder();
      MapModule mapModule = new MapModule();
      DaggerAppComponent.MapComponentBuilder builder = (DaggerAppComponent.MapComponentBuilder) mapComponentBuilder;
      builder.mapModule = mapModule;
      this.mapComponent = (MapComponent) builder.build();
   }

   public final void destroyMapComponent() {
      log.debug("Destroying map component");
      // Only clears the reference; a later createMapComponent builds a new component from scratch.
      this.mapComponent = null;
   }

   public final void createServiceDetailsComponent() {
      log.debug("Creating serviceDetails component");
      // The service-details builder comes from createWizardBuilder and gets a new
      // ServiceDetailsModule, so each create starts with fresh module state.
      ServiceDetailsComponent.Builder builder = ((DaggerAppComponent) this.appComponent).createWizardBuilder();
      ServiceDetailsModule serviceDetailsModule = new ServiceDetailsModule();
      DaggerAppComponent.ServiceDetailsComponentBuilder serviceDetailsBuilder = (DaggerAppComponent.ServiceDetailsComponentBuilder) builder;
      serviceDetailsBuilder.serviceDetailsModule = serviceDetailsModule;
      this.serviceDetailsComponent = (ServiceDetailsComponent) serviceDetailsBuilder.build();
   }

   public final void destroyServiceDetailsComponent() {
      log.debug("Destroying serviceDetails component");
      this.serviceDetailsComponent = null;
   }
}
