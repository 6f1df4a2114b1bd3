package app.lannovo.api;

import java.util.List;

/**
 * The user's own tags for saved points.
 */
public interface PointTagRepository {

    List<String> getAllTags();

    void removeExistingTag(String tagToRemove);

    void addNewTag(String newTag);
}
