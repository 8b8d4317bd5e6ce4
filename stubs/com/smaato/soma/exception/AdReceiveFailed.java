// Stand-in for the Smaato SOMA SDK (com.smaato.soma.exception): serves no ad.
package com.smaato.soma.exception;

public class AdReceiveFailed extends Exception {
    public AdReceiveFailed(String message) {
        super(message);
    }
}
