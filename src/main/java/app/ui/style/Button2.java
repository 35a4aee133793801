/*
 * Contract for a button that exposes its style, title, icon, link target and enabled flag.
 */
package app.ui.style;

import props.Property;

public interface Button2 {
    Appearance getStyle();

    Property getTitle();

    Property getIcon();

    Property getUrl();

    Property isEnabled();
}
