/*
 * Persists point tags as one string array in preferences; each read copies it into a mutable list
 * sorted case-insensitively, and the add and remove paths change that copy and write the whole
 * list back.
 */
package app.lannovo

import app.lannovo.api.PointTagRepository
import app.preferences.DefaultPreferences
import app.preferences.PrefKey
import java.util.Locale

/**
 * Keeps the user's point tags stored in preferences.
 */
class PointTagStore(var nePreferences: DefaultPreferences) : PointTagRepository {

    override fun getAllTags(): List<String> {
        val tags = loadStoredTags()
        // The ArrayList copy keeps callers from changing the loaded list.
        if (tags != null && tags.size > 1)
            tags.sortWith(TagNameComparator())
        return ArrayList(tags ?: emptyList<String>())
    }

    override fun removeExistingTag(tagToRemove: String) {
        val tags = loadStoredTags()
        // Only the first exact, case-sensitive match is dropped.
        tags?.remove(tagToRemove)
        storeList(tags)
    }

    private fun loadStoredTags(): MutableList<String>? {
        val tagList = nePreferences.getStringArray(PrefKey.USER_POINT_TAGS).toMutableList()
        if (tagList.size > 1)
            tagList.sortWith(TagSortComparator())

        return tagList
    }

    override fun addNewTag(newTag: String) {
        // The duplicate check is case-sensitive, so "Park" and "park" can both be stored.
        loadStoredTags().let { tags -> if (tags != null && !tags.contains(newTag)) tags.add(newTag); storeList(tags) }
    }

    private fun storeList(list: MutableList<String>?) {
        nePreferences.putStringArray(PrefKey.USER_POINT_TAGS, list?.toTypedArray())
    }

    /**
     * Comparator that sorts by lowercase names.
     */
    private class TagNameComparator : Comparator<String> {
        /**
         * For "beach" against "Alpine", "alpine" sorts first; tags differing only in case compare
         * equal and keep their stored order.
         */
        override fun compare(o1: String, o2: String): Int =
            compareValues(o1.toLowerCase(Locale.getDefault()), o2.toLowerCase(Locale.getDefault()))
    }

    /**
     * Comparator that sorts by lowercase names. Used when loading the stored tags.
     */
    private class TagSortComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int =
            compareValues(o1.toLowerCase(Locale.getDefault()), o2.toLowerCase(Locale.getDefault()))
    }
}
