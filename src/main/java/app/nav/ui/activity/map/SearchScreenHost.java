package app.nav.ui.activity.map;

import java.util.List;

/**
 * The map activity as its search screen sees it: the voice search it offers.
 */
public interface SearchScreenHost {

    boolean canHandle();

    void doVoiceRecognition();

    void setResultList(List<String> results);
}
