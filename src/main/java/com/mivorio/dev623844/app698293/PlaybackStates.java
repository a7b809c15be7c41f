/*
 * Groups a package-private enum that lists four playback states.
 */
package com.mivorio.dev623844.app698293;

public final class PlaybackStates {
	enum PlaybackState {
		Stopped, Preparing, Playing, Paused,
	}
}
