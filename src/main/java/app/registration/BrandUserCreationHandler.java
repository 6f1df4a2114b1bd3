/*
 * Drives branded account creation on top of AccountCreationHandler, holding its own job listener
 * for the create-user request and a StepListener for leaving the flow. The job listener sends
 * errors to every registered RegistrationCallback. It turns a parsed response into stored results
 * plus a success notice, and sends a save-error message when no data comes out.
 * getUserCreationJobListener overrides the base hook to return that listener; proceed calls
 * notifyWorking, and finishRegistration calls onSkip.
 */
package app.registration;

import android.content.Context;

import com.welrira.registration.data.RegistrationSucceedData;

import app.error.ResourceError;
import app.listing.ResultJobListener;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.registration.form.RegistrationFormState;
import app.request.LoginRequest;
import game.response.messages.RegistrationResponse;

import java.util.Iterator;

public final class BrandUserCreationHandler extends AccountCreationHandler {
   /**
    * Built once in the constructor and returned by every getUserCreationJobListener call, so all
    * create-user jobs share it and its captured context.
    */
   public final ResultJobListener<RegistrationResponse, LoginRequest> brandedUserCreationJobListener;

   /**
    * The step listener that ends the flow once the user is authorized.
    */
   public final StepListener authorizationCallback;

   /**
    * The superclass constructor receives the arguments before these checks run. After that, the
    * first null argument in parameter order throws an exception naming it.
    */
   public BrandUserCreationHandler(Context context, DefaultPreferences preferences, PersistentPreferences persistentPreferences, RegistrationFormState registrationDataSupplier, StepListener externalActionsHandler) {
      super(context, preferences, persistentPreferences, registrationDataSupplier, externalActionsHandler);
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
      this.authorizationCallback = externalActionsHandler;
      this.brandedUserCreationJobListener = new ResultJobListener<RegistrationResponse, LoginRequest>(context) {
         @Override
         public void onError(LoginRequest job, ResourceError e) {
            if (e == null) {
               kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(e, "e");
               throw null;
            }
            // Every registered listener receives the same ResourceError, in the collection's
            // iteration order.
            Iterator<RegistrationCallback> iterator = BrandUserCreationHandler.this.listeners.iterator();

            while (iterator.hasNext()) {
               iterator.next().onRegistrationError(e);
            }
         }

         @Override
         public void onResult(LoginRequest job, RegistrationResponse response) {
            RegistrationSucceedData data = null;
            if (job == null) {
               kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(job, "job");
               throw null;
            }
            // A null response skips handleUserCreationResponse and leaves data null. It then lands
            // in the message branch below, just as a response that method maps to null does.
            if (response != null) {
               data = BrandUserCreationHandler.this.handleUserCreationResponse(job, response);
            }

            if (data != null) {
               // setResults runs first, so the results are in place before the success notice goes
               // out.
               BrandUserCreationHandler.this.setResults(data);
               BrandUserCreationHandler.this.notifyUserCreationSucceeded();
            } else {
               for (RegistrationCallback callback : BrandUserCreationHandler.this.listeners) {
                  // The string is read once per callback; with no listeners registered, nothing is
                  // reported and no string is read.
                  String message = context.getString(com.welrira.WelriRa.R.string.error_saving_registration_data);
                  kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri\u2026saving_registration_data)");
                  callback.onRegistrationMessage(message);
               }
            }
         }
      };
   }

   /**
    * The created user was already announced to the listeners, so only the step listener is told.
    */
   @Override
   public void finishRegistration() {
      // onSkip goes to the StepListener that was passed in as externalActionsHandler.
      authorizationCallback.onSkip();
   }

   /**
    * Authorizes the created user; the branded screen calls it once its own steps are done.
    */
   public void proceed() {
      notifyWorking();
   }

   @Override
   public ResultJobListener<RegistrationResponse, LoginRequest> getUserCreationJobListener() {
      return this.brandedUserCreationJobListener;
   }
}
