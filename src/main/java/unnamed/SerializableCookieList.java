/*
 * Holds cookies wrapped in SerializableCookie objects so that the list can be written out with
 * Java serialization.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;

public class SerializableCookieList implements Serializable {

	private List<SerializableCookie> cookies = new ArrayList<SerializableCookie>();

	public List<SerializableCookie> getCookies() {
		// The live list is returned, so changes made by callers affect this object.
		return cookies;
	}

	public void addCookie(Cookie cookie) {
		cookies.add(new SerializableCookie(cookie));
	}

}
