/*
 * Animation variant that holds a Fade payload fixed at construction.
 */
package app.ui.style;

public final class AnimationFade extends Animation {
    public final Fade value;

    public AnimationFade(Fade value) {
        this.value = value;
    }
}
