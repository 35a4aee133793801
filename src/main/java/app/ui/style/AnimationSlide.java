/*
 * Animation variant that holds a Slide payload fixed at construction.
 */
package app.ui.style;

public final class AnimationSlide extends Animation {
    public final Slide value;

    public AnimationSlide(Slide value) {
        this.value = value;
    }
}
