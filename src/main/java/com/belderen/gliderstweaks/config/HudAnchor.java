/*
 * Screen positions for the deploy indicator, chosen by the client anchor setting.
 */
package com.belderen.gliderstweaks.config;

public enum HudAnchor {
    CROSSHAIR_RIGHT,
    CROSSHAIR_LEFT,
    CROSSHAIR_ABOVE,
    CROSSHAIR_BELOW,
    HOTBAR_CENTER
}
