/*
 * Wraps an HttpClient Cookie so it can go through Java serialization. The cookie field is
 * transient and is written by hand as name, value, path, domain, expiry and version. readObject
 * reads these back in the same order into a new BasicClientCookie. Any other attributes are lost,
 * and the restored cookie is always a BasicClientCookie, whatever the original type was.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class SerializableCookie implements Serializable{
    private transient Cookie cookie;

    public SerializableCookie(Cookie cookie){
        this.cookie = cookie;
    }

    public Cookie getCookie(){
        return cookie;
    }


    /**
     * cookie must not be null here, because the first getter call would throw
     * NullPointerException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException{
        out.defaultWriteObject();
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getDomain());
        out.writeObject(cookie.getExpiryDate());
        out.writeInt(cookie.getVersion());
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException{
        in.defaultReadObject();

        // Java evaluates constructor arguments from left to right, so the name is read before the
        // value, which matches the order in writeObject.
        cookie = new BasicClientCookie((String)in.readObject(), (String)in.readObject());
        // 기본 쿠기를 사용한다.
        ((BasicClientCookie)cookie).setPath((String) in.readObject());
        ((BasicClientCookie)cookie).setDomain((String) in.readObject());
        ((BasicClientCookie)cookie).setExpiryDate((Date) in.readObject());
        ((BasicClientCookie)cookie).setVersion(in.readInt());
    }
}
