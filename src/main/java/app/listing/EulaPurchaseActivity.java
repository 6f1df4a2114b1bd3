/*
 * Provides the dialog and download steps of the legal-document flow for purchase screens. A file
 * download runs as a sequential job under a please-wait message, and save errors get a confirm
 * dialog. The current mode's primary title and message are shown in a keyword-link dialog. The
 * dialog field holds the last dialog created, so releaseResources dismisses only that one.
 */
package app.listing;

import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.dialogs.BaseDialogFragment;
import app.dialogs.ConfirmDialog;
import app.dialogs.KeywordLinkDialog;
import app.job.JobExecutor;
import app.model2.EulaUrlList;
import app.request.FileDownloadTask;

import java.io.File;

public abstract class EulaPurchaseActivity extends LegalDocumentActivity
{
    public BaseDialogFragment dialog;

    @Override
    public void saveDownloadTo(EulaUrlList eula, String language, File target)
    {
        JobExecutor executor = this.getTaskHost();

        executor.executeSequentialWithWait(
            new FileDownloadTask(eula, language, target), this, this,
            this.getString(R.string.please_wait));
    }

    @Override
    public void showSaveError(String messageId, String titleId)
    {
        // The dialog is stored even when canShowDialog is false, so releaseResources can still
        // dismiss it later.
        dialog = ConfirmDialog.newInstance(messageId, titleId);
        if (canShowDialog())
        {
            dialog.show(getSupportFragmentManager(), "regulatory");
        }
    }

    @Override
    public boolean hasPendingWork()
    {
        // Returns true while no fragment tagged "eula.dialog" is attached; the dialogs shown in
        // this class use the tags "regulatory" and "eula.ask".
        return getSupportFragmentManager().findFragmentByTag("eula.dialog") == null;
    }

    @Override
    public void releaseResources()
    {
        if (dialog != null)
        {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void resumeAfterUpdate()
    {
        String message = getString(mode.primary.messageRes);

        String title = getString(mode.primary.titleRes);
        dialog = new KeywordLinkDialog();
        Bundle args = new Bundle();
        args.putString("text", title);
        args.putString("keyword", message);
        dialog.setArguments(args);
        if (canShowDialog())
        {
            dialog.show(getSupportFragmentManager(), "eula.ask");
        }
    }
}
