// Stand-in for AnyThink's ad info: an empty value object (no ad is ever delivered).
package com.anythink.core.api;

public class ATAdInfo {
    public String getTopOnPlacementId() { return ""; }
    public double getEcpm() { return 0; }
    @Override public String toString() { return "ATAdInfo(stand-in)"; }
}
