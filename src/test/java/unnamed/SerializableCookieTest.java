/*
 * Sends HttpClient cookies through Java object serialization and back. It checks that
 * SerializableCookie and SerializableCookieList rebuild name, value, domain, path, expiry and
 * version, keep list order, and leave unset fields unset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;

public class SerializableCookieTest {

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
    }

    private static BasicClientCookie cookie(String name, String value) {
        return new BasicClientCookie(name, value);
    }

    @Test
    public void aCookieListSurvivesSerialization() throws Exception {
        BasicClientCookie sid = cookie("sid", "42");
        sid.setDomain("example.org");
        sid.setPath("/app");
        sid.setExpiryDate(new Date(1893456000000L));
        sid.setVersion(1);
        SerializableCookieList list = new SerializableCookieList();
        list.addCookie(sid);
        list.addCookie(cookie("lang", "nl"));

        // The whole list is serialized at once, and its two cookies must come back in the order
        // addCookie took them.
        List<SerializableCookie> cookies = roundTrip(list).getCookies();

        assertEquals(2, cookies.size());
        Cookie first = cookies.get(0).getCookie();
        assertEquals("sid", first.getName());
        assertEquals("42", first.getValue());
        assertEquals("example.org", first.getDomain());
        assertEquals("/app", first.getPath());
        assertEquals(new Date(1893456000000L), first.getExpiryDate());
        assertEquals(1, first.getVersion());
        assertEquals("lang", cookies.get(1).getCookie().getName());
    }

    @Test
    public void aSessionCookieWithoutDomainOrPathStaysOne() throws Exception {
        // A bare name-and-value cookie checks that nulls survive. BasicClientCookie counts a
        // cookie as persistent only when it has an expiry date, so a null expiry must read back as
        // a session cookie.
        Cookie read = roundTrip(new SerializableCookie(cookie("s", "v"))).getCookie();
        assertEquals("v", read.getValue());
        assertNull(read.getDomain());
        assertNull(read.getPath());
        assertNull(read.getExpiryDate());
        assertFalse(read.isPersistent());
        assertEquals(0, read.getVersion());
    }
}
