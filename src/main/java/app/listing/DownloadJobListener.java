package app.listing;

import app.core.model.data.DataEntity;
import app.core.model.data.config.ConfigFetchResponse;
import app.model2.EulaUrlList;
import app.request.ConfigFetchRequest;
import app.core.transport.chunks.DataChunk;

public class DownloadJobListener
extends LegalDocumentActivity.BaseJobListener<ConfigFetchResponse, ConfigFetchRequest> {
    private final LegalDocumentActivity activity;

    public DownloadJobListener(LegalDocumentActivity legalDocumentActivity) {
        legalDocumentActivity.super();
        this.activity = legalDocumentActivity;
    }

    /**
     * The response root must hold a "urls" entry that is a DataChunk. Its list is passed straight
     * on to save the files.
     */
    @Override
    public void handleResult(ConfigFetchRequest configFetchRequest, ConfigFetchResponse configFetchResponse) {
        DataEntity entity = configFetchResponse;
        this.activity.downloadFiles(EulaUrlList.fromChunk((DataChunk)entity.getRoot().entries.get("urls")));
    }
}
