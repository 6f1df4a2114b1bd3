package app.injection;

import app.map.di.MapComponent;
import app.map.di.MapModule;
import app.servicedetails.ServiceDetailsComponent;
import app.servicedetails.ServiceDetailsModule;
import app.injection.registration.RegistrationComponent;
import app.injection.registration.RegistrationModule;

import kotlin.jvm.internal.Intrinsics;

import w.a.b;

/**
 * Holds the optional child components; each is null until created and null again once destroyed.
 */
public final class ComponentManager {
   public static final b log = w.a.c.a(ComponentManager.class);
   public final AppComponent appComponent;
   public RegistrationComponent registrationComponent;
   public MapComponent mapComponent;
   public ServiceDetailsComponent serviceDetailsComponent;

   /**
    * appComponent must be a DaggerAppComponent; every create method casts it and would throw
    * ClassCastException otherwise.
    */
   public ComponentManager(AppComponent appComponent) {
      Intrinsics.checkParameterIsNotNull(appComponent, "appComponent");
      this.appComponent = appComponent;
   }

   /**
    * Replaces any existing registration component; a fresh RegistrationModule is used each time,
    * so no module state carries over.
    */
   public final void createRegistrationComponent() {
      log.b("Creating registration component");
      RegistrationComponent.Builder builder = ((DaggerAppComponent) this.appComponent).createActivityBuilder();
      RegistrationModule registrationModule = new RegistrationModule();
      DaggerAppComponent.RegistrationComponentBuilder registrationBuilder = (DaggerAppComponent.RegistrationComponentBuilder) builder;
      registrationBuilder.registrationModule = registrationModule;
      this.registrationComponent = (RegistrationComponent) registrationBuilder.build();
   }

   /**
    * Only drops the reference; code reading registrationComponent afterwards gets null.
    */
   public final void destroyRegistrationComponent() {
      log.b("Destroying registration component");
      this.registrationComponent = null;
   }

   /**
    * Same pattern as registration: a new MapModule and component replace the previous one.
    */
   public final void createMapComponent() {
      log.b("Creating map component");
      MapComponent.Builder mapComponentBuilder = ((DaggerAppComponent) this.appComponent).createComponentBuilder();
      MapModule mapModule = new MapModule();
      DaggerAppComponent.MapComponentBuilder builder = (DaggerAppComponent.MapComponentBuilder) mapComponentBuilder;
      builder.mapModule = mapModule;
      this.mapComponent = (MapComponent) builder.build();
   }

   public final void destroyMapComponent() {
      log.b("Destroying map component");
      this.mapComponent = null;
   }

   /**
    * Same pattern again, with a fresh ServiceDetailsModule replacing any earlier component.
    */
   public final void createServiceDetailsComponent() {
      log.b("Creating serviceDetails component");
      ServiceDetailsComponent.Builder builder = ((DaggerAppComponent) this.appComponent).createWizardBuilder();
      ServiceDetailsModule serviceDetailsModule = new ServiceDetailsModule();
      DaggerAppComponent.ServiceDetailsComponentBuilder serviceDetailsBuilder = (DaggerAppComponent.ServiceDetailsComponentBuilder) builder;
      serviceDetailsBuilder.serviceDetailsModule = serviceDetailsModule;
      this.serviceDetailsComponent = (ServiceDetailsComponent) serviceDetailsBuilder.build();
   }

   public final void destroyServiceDetailsComponent() {
      log.b("Destroying serviceDetails component");
      this.serviceDetailsComponent = null;
   }
}
