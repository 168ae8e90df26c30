// Stand-in for Mintegral's ad ids (com.mbridge.msdk).
package com.mbridge.msdk.out;

/**
 * Holds no IDs, unlike Mintegral's class, which carries placement and unit IDs.
 */
public class MBridgeIds {
}
