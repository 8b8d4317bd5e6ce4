// Stand-in for the Smaato SOMA SDK (com.smaato.soma.exception): serves no ad.
package com.smaato.soma.exception;

public class ClosingLandingPageFailed extends Exception {
    public ClosingLandingPageFailed(String message) {
        super(message);
    }
}
