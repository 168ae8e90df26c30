// Stand-in for Mintegral's reward details (com.mbridge.msdk): no reward is ever given.
package com.mbridge.msdk.out;

public class RewardInfo {
}
