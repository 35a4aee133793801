/*
 * Read-only contract for a layout block whose getters expose its children, actions, animations,
 * effects, filters, sizing, alignment, insets, focus and accessibility data. Every list getter
 * returns a raw, untyped List, so callers must cast each element to the type they expect.
 */
package app.ui.style;

import java.util.List;
import props.Property;

public interface Block {
    List getActions();

    List getAnimations();

    List getChildren();

    List getEffects();

    Property getAlpha();

    List getFilters();

    List getTransitions();

    /**
     * Width and height are Fill values, so each is a weight, a dimension or an extent variant.
     */
    Fill getHeight();

    String getId();

    Property getVisibility();

    Fill getWidth();

    Outline getOutline();

    Focus getFocus();

    List getTooltips();

    AccessibilityInfo getAccessibility();

    Property getColumnSpan();

    Property getRowSpan();

    Insets getMargins();

    Property getHorizontalAlignment();

    Transform getTransform();

    Layout getLayout();

    Property getVerticalAlignment();

    Transform getPressedTransform();

    Extension getExtension();

    Insets getPaddings();

    VisibilityAction getVisibilityAction();
}
