// Stand-in for ironSource's configuration (com.ironsource).
package com.ironsource.adapters.supersonicads;

/**
 * Its setClientSideCallbacks has an empty body, so the flag is ignored; in ironSource it turns on
 * client-side Offerwall reward callbacks.
 */
public class SupersonicConfig {
    private static final SupersonicConfig INSTANCE = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return INSTANCE;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
    }
}
