package app.listing;

import game.response.messages.ResponseType131109;
import app.model2.EulaUrlList;
import app.request.ConfigFetchRequest;
import app.json.JsonObject;

public class DownloadJobListener
extends LegalDocumentActivity.BaseJobListener<ResponseType131109, ConfigFetchRequest> {
    private final LegalDocumentActivity activity;

    public DownloadJobListener(LegalDocumentActivity legalDocumentActivity) {
        legalDocumentActivity.super();
        this.activity = legalDocumentActivity;
    }

    /**
     * The response must hold a "urls" entry that is a JSON object. Its list is passed straight
     * on to save the files.
     */
    @Override
    public void handleResult(ConfigFetchRequest configFetchRequest, ResponseType131109 configFetchResponse) {
        this.activity.downloadFiles(EulaUrlList.fromOptional((JsonObject) configFetchResponse.getDefaultAttribute().entries.get("urls")));
    }
}
