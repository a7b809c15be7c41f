// Stand-in for the ad network's settings: the placements the screens name.
package com.mivorio.dev623844.app698293;

public final class AdSettings {
    public enum AdPlacement {
        CONTENT
    }
}
