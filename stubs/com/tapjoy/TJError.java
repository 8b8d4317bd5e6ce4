// Stand-in for the Tapjoy SDK (com.tapjoy): serves no ad.
package com.tapjoy;

public class TJError {
    public String message;

    public TJError(String message) {
        this.message = message;
    }
}
