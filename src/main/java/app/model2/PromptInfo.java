/*
 * Carries the data for a prompt view: identifier, title, content, a boolean value, and optional
 * prompt content and description. The explicit constructor enforces a non-null identifier, title
 * and content. The JSON constructor reads the same keys back without those checks, with
 * promptContent stored under "prompt_content".
 */
package app.model2;

import app.json.JsonObject;

/**
 * PromptInfo represents property of shown a prompt view
 */
public class PromptInfo implements JsonObject.Convertible {

	public final String identifier;
	public final String title;
	public final String content;
	/**
	 * Primitive, so the JSON form always has a "value" entry and reading one back requires it.
	 */
	public final boolean value;
	public final String promptContent;
	public final String description;

	public PromptInfo(String identifier, String title, String content, boolean value,
			String promptContent, String description) {
		if(identifier == null) {
			throw new NullPointerException("identifier cannot be null");
		}
		if(title == null) {
			throw new NullPointerException("title cannot be null");
		}
		if(content == null) {
			throw new NullPointerException("content cannot be null");
		}
		this.identifier = identifier;
		this.title = title;
		this.content = content;
		this.value = value;
		// promptContent and description are optional and may be null.
		this.promptContent = promptContent;
		this.description = description;
	}

	@Override
	public JsonObject toJsonObject() {
		JsonObject repr = new JsonObject();
		repr.put2("identifier", this.identifier);
		repr.put2("title", this.title);
		repr.put2("content", this.content);
		// Stored on every call as a Boolean, matching the unboxing in the JSON constructor.
		repr.entries.put("value", this.value);
		repr.put2("prompt_content", this.promptContent);
		repr.put2("description", this.description);
		return repr;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return this.content;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return this.title;
	}

	public PromptInfo(JsonObject repr) {
		this.identifier = (String) repr.entries.get("identifier");
		this.title = (String) repr.entries.get("title");
		this.content = (String) repr.entries.get("content");
		// Unboxing throws NullPointerException when "value" is missing. The string fields may come
		// back null here, even though the other constructor forbids that for three of them.
		this.value = (Boolean) repr.entries.get("value");
		this.promptContent = (String) repr.entries.get("prompt_content");
		this.description = (String) repr.entries.get("description");
	}

}
