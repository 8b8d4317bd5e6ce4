// Stand-in for the Smaato SOMA SDK (com.smaato.soma.bannerutilities.constant): serves no ad.
package com.smaato.soma.bannerutilities.constant;

public enum BannerStatus {
    ERROR
}
