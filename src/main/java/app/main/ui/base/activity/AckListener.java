package app.main.ui.base.activity;

/**
 * The host of a RegulatoryFragment: told when the regulations are accepted, declined or their
 * link is clicked, and when the privacy policy link is clicked.
 */
public interface AckListener {

    void onRegulationsResult(RegulationsResult result);

    void showRegulations(RegulationsResult result);
}
