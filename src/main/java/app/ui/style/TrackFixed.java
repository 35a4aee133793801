/*
 * Track variant that holds a FixedTrack payload fixed at construction.
 */
package app.ui.style;

public final class TrackFixed extends Track {
    public final FixedTrack value;

    public TrackFixed(FixedTrack value) {
        this.value = value;
    }
}
