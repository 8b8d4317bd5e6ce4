// Stand-in for the Tapjoy SDK (com.tapjoy): serves no ad.
package com.tapjoy;

public interface TJActionRequest {
}
