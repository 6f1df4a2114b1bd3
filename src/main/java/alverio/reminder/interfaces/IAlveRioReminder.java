package alverio.reminder.interfaces;

import app.job.JobExecutor;
import com.welrira.ui.activity.menus.MainMenuActivity;

/**
 * The reminder that offers the individual CT agreement after enough distance was driven on the
 * map. The screens tell it where the user is; the service hands it the job executor.
 */
public interface IAlveRioReminder {

    void setJobExecutor(JobExecutor jobExecutor);

    void onNavigatedToMainMenu(MainMenuActivity mainMenuActivity);

    void onNavigatedToMap();
}
