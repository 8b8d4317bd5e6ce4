// Stand-in for the Mobvista SDK (com.mobvista.msdk.out): serves no ad.
package com.mobvista.msdk.out;

public class Frame {
}
