// Stand-in for AnyThink's ad info: an empty value object (no ad is ever delivered).
package com.anythink.core.api;

public class ATAdInfo {
}
