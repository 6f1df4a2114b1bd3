/*
 * A regulation's title and description; an entry without a title has a null title.
 */
package app.ui3;

public class RegulationEntry {

	public final String title;
	public final String description;

	public RegulationEntry(String title, String description) {
		this.title = title;
		this.description = description;
	}

	public boolean hasTitle() {
		return title != null;
	}
}
