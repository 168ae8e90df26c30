// Stand-in for ironSource's impression data (com.ironsource): no impression ever happens.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionData {
    String getAdUnit();

    Double getRevenue();

    String getAdNetwork();
}
