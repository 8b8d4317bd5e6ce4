// Stand-in for the Smaato SOMA SDK (com.smaato.soma): serves no ad.
package com.smaato.soma;

public interface AdDownloaderInterface {
}
