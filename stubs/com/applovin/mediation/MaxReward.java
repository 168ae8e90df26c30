// Stand-in for AppLovin MAX's reward (com.applovin): none is ever given.
package com.applovin.mediation;

public interface MaxReward {
}
