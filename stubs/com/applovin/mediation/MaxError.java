// Stand-in for AppLovin MAX's error (com.applovin).
package com.applovin.mediation;

public interface MaxError {
}
