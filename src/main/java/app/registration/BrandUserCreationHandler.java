package app.registration;

import android.content.Context;

import com.welrira.registration.data.RegistrationSucceedData;

import app.activity.core.VerboseJobStateListener;
import app.errors.JobError;
import app.jobs.UserCreationJob;
import app.net.response.UserCreationResponse;
import app.preferences.NEPersistentPreferences;
import app.preferences.NEPreferences;
import app.registration.form.IRegistrationDataSupplier;

import java.util.Iterator;

public final class BrandUserCreationHandler extends UserCreationHandler {
   public final VerboseJobStateListener<UserCreationResponse, UserCreationJob> brandedUserCreationJobListener;

   public BrandUserCreationHandler(Context context, NEPreferences preferences, NEPersistentPreferences persistentPreferences, IRegistrationDataSupplier registrationDataSupplier, IExternalRegistrationActionsHandler externalActionsHandler) {
      if (context == null) {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
         throw null;
      }
      if (preferences == null) {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(preferences, "preferences");
         throw null;
      }
      if (persistentPreferences == null) {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(persistentPreferences, "persistentPreferences");
         throw null;
      }
      if (registrationDataSupplier == null) {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(registrationDataSupplier, "registrationDataSupplier");
         throw null;
      }
      if (externalActionsHandler == null) {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(externalActionsHandler, "externalActionsHandler");
         throw null;
      }
      super(context, preferences, persistentPreferences, registrationDataSupplier, externalActionsHandler);
      this.brandedUserCreationJobListener = new VerboseJobStateListener<UserCreationResponse, UserCreationJob>(context) {
         @Override
         public void onJobError(UserCreationJob job, JobError e) {
            if (e == null) {
               kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(e, "e");
               throw null;
            }
            Iterator<RegistrationCallback> iterator = BrandUserCreationHandler.this.listeners.iterator();

            while (iterator.hasNext()) {
               iterator.next().onRegistrationError(e);
            }
         }

         @Override
         public void onJobCompleted(UserCreationJob job, UserCreationResponse response) {
            RegistrationSucceedData data = null;
            if (job == null) {
               kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(job, "job");
               throw null;
            }
            if (response != null) {
               data = BrandUserCreationHandler.this.handleUserCreationResponse(job, response);
            }

            if (data != null) {
               BrandUserCreationHandler.this.setResults(data);
               BrandUserCreationHandler.this.notifyUserCreationSucceeded();
            } else {
               for (RegistrationCallback callback : BrandUserCreationHandler.this.listeners) {
                  String message = context.getString(com.welrira.WelriRa.R.string.error_saving_registration_data);
                  kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri\u2026saving_registration_data)");
                  callback.onRegistrationMessage(message);
               }
            }
         }
      };
   }

   @Override
   public void onAuthorizationCompletedImpl() {
      authorizationCallback.onAuthorizationCompleted();
   }

   @Override
   public VerboseJobStateListener<UserCreationResponse, UserCreationJob> provideUserCreationJobListenerImplementation() {
      return this.brandedUserCreationJobListener;
   }
}
