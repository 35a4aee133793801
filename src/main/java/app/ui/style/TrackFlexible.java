/*
 * Track variant that holds a FlexibleTrack payload fixed at construction.
 */
package app.ui.style;

public final class TrackFlexible extends Track {
    public final FlexibleTrack value;

    public TrackFlexible(FlexibleTrack value) {
        this.value = value;
    }
}
