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

@kotlin.Metadata(
   d1 = {"\u0000G\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000*\u0001\u000e\u0018\u00002\u00020\u0001B-\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\u0006\u0010\n\u001a\u00020\u000b\u00a2\u0006\u0002\u0010\fJ\b\u0010\u0010\u001a\u00020\u0011H\u0014J\u0006\u0010\u0012\u001a\u00020\u0011J\u0014\u0010\u0013\u001a\u000e\u0012\u0004\u0012\u00020\u0015\u0012\u0004\u0012\u00020\u00160\u0014H\u0014R\u0010\u0010\r\u001a\u00020\u000eX\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\u000f\u00a8\u0006\u0017"},
   d2 = {"Lcom/welrira/registration/BrandUserCreationHandler;", "Lcom/welrira/registration/UserCreationHandler;", "context", "Landroid/content/Context;", "preferences", "Lcom/welrira/settings/NEPreferences;", "persistentPreferences", "Lcom/welrira/settings/NEPersistentPreferences;", "registrationDataSupplier", "Lcom/welrira/registration/data/IRegistrationDataSupplier;", "externalActionsHandler", "Lcom/welrira/registration/IExternalRegistrationActionsHandler;", "(Landroid/content/Context;Lcom/welrira/settings/NEPreferences;Lcom/welrira/settings/NEPersistentPreferences;Lcom/welrira/registration/data/IRegistrationDataSupplier;Lcom/welrira/registration/IExternalRegistrationActionsHandler;)V", "brandedUserCreationJobListener", "com/welrira/registration/BrandUserCreationHandler$brandedUserCreationJobListener$1", "Lcom/welrira/registration/BrandUserCreationHandler$brandedUserCreationJobListener$1;", "onAuthorizationCompletedImpl", "", "performAuthorization", "provideUserCreationJobListenerImplementation", "Lcom/welrira/ui/activity/core/VerboseJobStateListener;", "Lcom/welrira/net/protocol/response/UserCreationResponse;", "Lcom/welrira/jobs/UserCreationJob;", "exampleApp_partnerSpecial"},
   mv = {1, 1, 15}
)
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
