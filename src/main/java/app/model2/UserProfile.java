/*
 * Holds a user's profile and account fields, converts them to and from JSON and compares profiles
 * by value. In equals a null string and a blank one count as the same text, and hashCode hashes
 * both to zero, so two profiles that differ only that way are equal and hash alike.
 */
package app.model2;

import app.data.Gender;
import app.json.JsonObject;

public class UserProfile implements JsonObject.Convertible {
	public final String nickname;
	public final String oldPassword;
	public final String password;
	public final String email;
	public final Gender sex;
	public final String city;
	public final String phone;
	public final boolean personalConsent;
	public final boolean marketingConsent;
	public final Boolean emptyPassword;
	public final String personalDataFormUri;

	public UserProfile(
			final String nickname,
			final String email,
			final Gender sex,
			final String city,
			final String phone,
			final boolean personalConsent,
			final boolean marketingConsent) {
		// Passes null for old password, password, emptyPassword and personalDataFormUri.
		this(
				nickname,
				null,
				null,
				email,
				sex,
				city,
				phone,
				personalConsent,
				marketingConsent,
				null,
				null);
	}

	@Override
	public JsonObject toJsonObject() {
		final JsonObject json = new JsonObject();
		json.put2("nickname", nickname);
		json.put2("old.password", oldPassword);
		json.put2("password", password);
		json.put2("email", email);
		// sex is written as its code string, the same code the JSON constructor matches against
		// Gender.MALE and Gender.FEMALE.
		if (sex != null)
			json.put2("sex", sex.code);
		json.put2("city", city);
		json.put2("phone", phone);
		// Consents are primitive booleans, so they are always written, as true or false.
		json.entries.put("personal.consent", personalConsent);
		json.entries.put("mktg.consent", marketingConsent);
		json.put2("empty.password", emptyPassword);
		json.put2("personal.data.form.uri", personalDataFormUri);
		return json;
	}

	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (!(o instanceof UserProfile))
			return false;
		final UserProfile a = (UserProfile) o;
		if (personalConsent != a.personalConsent)
			return false;
		if (marketingConsent != a.marketingConsent)
			return false;
		if (!isSameText(nickname, a.nickname))
			return false;
		if (!isSameText(oldPassword, a.oldPassword))
			return false;
		if (!isSameText(password, a.password))
			return false;
		if (!isSameText(email, a.email))
			return false;
		// sex is compared by reference; the JSON constructor only ever assigns the Gender.MALE or
		// Gender.FEMALE constants or null.
		if (sex != a.sex)
			return false;
		if (!isSameText(city, a.city))
			return false;
		if (!isSameText(phone, a.phone))
			return false;
		if (!isSameText(personalDataFormUri, a.personalDataFormUri))
			return false;
		return emptyPassword != null ? emptyPassword.equals(a.emptyPassword) : a.emptyPassword == null;
	}

	@Override
	public int hashCode() {
		// Folds the same fields that equals checks, multiplying by 31 at each step, so equal
		// profiles give equal hashes.
		int result = personalConsent ? 1 : 0;
		result = 31 * result + (marketingConsent ? 1 : 0);
		result = 31 * result + textHash(nickname);
		result = 31 * result + textHash(oldPassword);
		result = 31 * result + textHash(password);
		result = 31 * result + textHash(email);
		result = 31 * result + (sex != null ? sex.hashCode() : 0);
		result = 31 * result + textHash(city);
		result = 31 * result + textHash(phone);
		result = 31 * result + textHash(personalDataFormUri);
		result = 31 * result + (emptyPassword != null ? emptyPassword.hashCode() : 0);
		return result;
	}

	/**
	 * Null and whitespace-only strings hash alike, matching isSameText.
	 */
	private static int textHash(final String text) {
		return text == null || text.trim().length() == 0 ? 0 : text.hashCode();
	}

	public final boolean isSameText(final String text0, final String text1) {
		// Texts match when both are equal non-null strings, when one is null and the other blank
		// after trim, or when both are null. So isSameText(null, "  ") is true, but isSameText("",
		// " ") is false because two non-null strings must be equal.
		return text0 != null && text1 != null && text0.equals(text1)
				|| text0 == null && text1 != null && text1.trim().length() == 0
				|| text1 == null && text0 != null && text0.trim().length() == 0
				|| text0 == null && text1 == null;
	}

	public UserProfile(
			final String nickname,
			final String oldPassword,
			final String password,
			final String email,
			final Gender sex,
			final String city,
			final String phone,
			final boolean personalConsent,
			final boolean marketingConsent,
			final Boolean emptyPassword,
			final String personalDataFormUri) {
		this.nickname = nickname;
		this.oldPassword = oldPassword;
		this.password = password;
		this.email = email;
		this.sex = sex;
		this.city = city;
		this.phone = phone;
		this.personalConsent = personalConsent;
		this.marketingConsent = marketingConsent;
		this.emptyPassword = emptyPassword;
		this.personalDataFormUri = personalDataFormUri;
	}

	public UserProfile(final JsonObject json) {
		nickname = (String) json.entries.get("nickname");
		oldPassword = (String) json.entries.get("old.password");
		password = (String) json.entries.get("password");
		email = (String) json.entries.get("email");
		final String sexCode = (String) json.entries.get("sex");
		// Only the MALE and FEMALE codes are accepted; any other non-null code throws a
		// RuntimeException naming it.
		if (sexCode == null)
			sex = null;
		else
			if (Gender.MALE.code.equals(sexCode))
				sex = Gender.MALE;
			else if (Gender.FEMALE.code.equals(sexCode))
				sex = Gender.FEMALE;
			else throw new RuntimeException("Sex with code " + sexCode + " not present.");
		city = (String) json.entries.get("city");
		phone = (String) json.entries.get("phone");
		// Both consent keys must be present, since the Booleans are unboxed into primitive
		// booleans.
		personalConsent = (Boolean) json.entries.get("personal.consent");
		marketingConsent = (Boolean) json.entries.get("mktg.consent");
		emptyPassword = (Boolean) json.entries.get("empty.password");
		personalDataFormUri = (String) json.entries.get("personal.data.form.uri");
	}
}
