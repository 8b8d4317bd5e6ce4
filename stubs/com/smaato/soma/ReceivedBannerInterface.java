// Stand-in for the Smaato SOMA SDK (com.smaato.soma): serves no ad.
package com.smaato.soma;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

public interface ReceivedBannerInterface {
    BannerStatus getStatus();

    Object getErrorCode();

    String getErrorMessage();
}
