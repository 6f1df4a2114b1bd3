package app.registration2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.StartApp;
import app.StartTest;
import app.databinding.LoginFormBinding;
import app.databinding.RegistrationBinding;
import app.databinding.RegistrationButtonsBinding;
import app.databinding.RegistrationChoiceBindingImpl;
import com.welrira.WelriRa.R;
import com.welrira.registration.RegistrationActivity;
import server.NavigationServer;

import app.error.RemoteServiceError;
import app.json.JsonObject;
import app.model2.Greeting;
import app.permission.check.ContextPermissionChecker;
import app.preferences.PersistentPreferences;
import app.registration.AccountEmailSupplier;
import app.registration.PasswordReminderPresenterHolder;
import app.registration.navigation.RegistrationNavigator;
import com.welrira.registration.data.RegistrationSucceedData;
import game.response.messages.ErrorResponse;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RegistrationControllerTest {

    /** Stands in for the registration screen, which moves between the steps the controller names. */
    static final class Steps implements RegistrationNavigator {
        final List<RegistrationScreen> shown = new ArrayList<>();

        @Override
        public void navigateTo(RegistrationScreen view) {
            shown.add(view);
        }

        @Override
        public void navigateBack() {
            shown.remove(shown.size() - 1);
        }

        @Override
        public RegistrationScreen getCurrentStep() {
            return shown.isEmpty() ? RegistrationScreen.UNDEFINED : shown.get(shown.size() - 1);
        }
    }

    private static RegistrationController controller(Steps steps) {
        Application app = RuntimeEnvironment.getApplication();
        RegistrationController controller = new RegistrationController(app, new PersistentPreferences(app),
                new AccountEmailSupplier(app), callback -> { }, callback -> { }, new ContextPermissionChecker(app),
                new PasswordReminderPresenterHolder());
        controller.registrationViewPresenter = steps;
        return controller;
    }

    private static RemoteServiceError serverError(int errno, String message) {
        ErrorResponse detail = new ErrorResponse();
        detail.getDefaultAttribute().entries.put("errno", errno);
        detail.getDefaultAttribute().entries.put("loc.msg", message);
        return new RemoteServiceError(detail);
    }

    /** A created or opened account with a greeting takes the user to the welcome step. */
    @Test
    public void aCreatedAccountIsWelcomed() {
        Steps steps = new Steps();
        RegistrationController controller = controller(steps);
        JsonObject json = new JsonObject();
        json.entries.put("greeting.title", "Welcome");
        json.entries.put("greeting.content", "Your account is ready");
        Greeting greeting = new Greeting(json);

        controller.onRegistrationSucceed(new RegistrationSucceedData("u1", "p1", null, null, null, new Intent(), greeting));

        assertTrue(controller.registrationSucceeded.get());
        assertEquals(RegistrationScreen.WELCOME, steps.getCurrentStep());
        assertEquals("Welcome", controller.serverResponseGreetingData.title);
    }

    /**
     * The server's refusal goes under the field it concerns (10 and 46: password, 12: e-mail,
     * others: the whole form), and the "please wait" step is left.
     */
    @Test
    public void putsTheServersRefusalUnderTheFieldItConcerns() {
        Steps steps = new Steps();
        RegistrationController controller = controller(steps);
        steps.navigateTo(RegistrationScreen.SUBMIT_CREDENTIALS);

        steps.navigateTo(RegistrationScreen.PLEASE_WAIT);
        controller.onRegistrationError(serverError(46, "Wrong password"));
        assertEquals("Wrong password", controller.passwordError.get());
        assertEquals(RegistrationScreen.SUBMIT_CREDENTIALS, steps.getCurrentStep());

        controller.clearAllErrors();
        controller.onRegistrationError(serverError(12, "Bad e-mail"));
        assertEquals("Bad e-mail", controller.emailError.get());
        assertNull(controller.passwordError.get());

        controller.clearAllErrors();
        controller.onRegistrationError(serverError(3, "Service unavailable"));
        assertEquals("Service unavailable", controller.globalError.get().text);
        assertEquals(RegistrationScreen.SUBMIT_CREDENTIALS, steps.getCurrentStep());
    }

    /**
     * The e-mail choice form: a valid e-mail alone shows no progress on the button; the login that
     * the button starts does.
     */
    @Test
    public void theEmailChoiceButtonShowsProgressWhileTheLoginRuns() {
        Application app = RuntimeEnvironment.getApplication();
        RegistrationController controller = controller(new Steps());
        EmailSubmitViewModel viewModel = new EmailSubmitViewModel(controller, new AccountEmailSupplier(app), controller, app);
        LoginFormBinding form = DataBindingUtil.inflate(LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme)), R.layout.choose_email_fragment_layout, null, false);
        form.setViewModel(viewModel);
        viewModel.emailValid.set(true);
        form.executePendingBindings();
        assertEquals(View.GONE, form.loginButton.progress_mode.getVisibility());

        controller.showProgressObservable.set(true);
        form.executePendingBindings();
        assertEquals(View.VISIBLE, form.loginButton.progress_mode.getVisibility());
    }

    /**
     * The registration screen, opened by its intent while the app's start registers (the wizard,
     * without the operator's SIM): this build has no Facebook app id, and the screen opens; the
     * user picks registration by e-mail, sends the form without a password, which is refused, then
     * with one, and the account is made on the server.
     */
    @Test
    @Config(application = StartApp.HostApplication.class)
    public void theScreenRegistersByEmailOnTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = StartTest.serve(app)) {
            StartApp host = new StartApp();
            ViewGroup steps = registrationTypeStep(app, host);
            RegistrationChoiceBindingImpl type = DataBindingUtil.findBinding(steps.getChildAt(steps.getChildCount() - 1));
            // The e-mail way stands under the other two, where the user can tap it.
            // Facebook is off in this build, so its way is not offered.
            assertEquals(View.GONE, type.loginButton.getVisibility());
            assertTrue(type.typeButton.getTop() >= type.registerButton.getBottom());
            type.typeButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RegistrationBinding form = DataBindingUtil.findBinding(steps.getChildAt(steps.getChildCount() - 1));
            form.mInputField.setText("ala@example.com");
            form.mSubmitButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(StartApp.texts(form.getRoot()).contains(app.getString(R.string.password_too_short)));
            assertTrue(server.accounts.all().isEmpty());

            form.mSecondInputField.setText("secret1");
            form.mSubmitButton.performClick();
            host.settle(app);
            assertEquals(1, server.accounts.all().size());
            assertEquals("ala@example.com", server.accounts.all().get(0).email);
        }
    }

    /**
     * The registration screen turned at the second step (the system recreates it from its saved
     * state) still shows that step alone, and Back from it returns to the first.
     */
    @Test
    @Config(application = StartApp.HostApplication.class)
    public void theTurnedScreenKeepsItsStepsAndGoesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = StartTest.serve(app)) {
            StartApp host = new StartApp();
            ViewGroup steps = registrationTypeStep(app, host);

            host.activities.get(host.activities.size() - 1).recreate();
            host.settle(app);
            RegistrationActivity turned = (RegistrationActivity) host.activities.get(host.activities.size() - 1).get();
            steps = turned.findViewById(R.id.registration_activity_fragment_container);
            assertEquals(2, steps.getChildCount());
            assertEquals(RegistrationScreen.REGISTRATION_OR_LOGIN_TYPE_SELECTION, turned.getCurrentStep());

            turned.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(1, steps.getChildCount());
            assertEquals(RegistrationScreen.REGISTER_OR_LOG_IN, turned.getCurrentStep());
        }
    }

    /**
     * Opens the registration screen after the app's start and picks registration on its first
     * step; returns the screen's step container.
     */
    private static ViewGroup registrationTypeStep(Application app, StartApp host) throws Exception {
        host.follow(app, host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        Activity screen = host.follow(app, host.startActivity(new Intent().setClassName(app, "com.welrira.registration.RegistrationActivity")));
        ViewGroup steps = screen.findViewById(R.id.registration_activity_fragment_container);
        RegistrationButtonsBinding choice = DataBindingUtil.findBinding(steps.getChildAt(0));
        choice.registerButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return steps;
    }
}
