// Stand-in for AnyThink's ad error: an empty value object (every load fails with no ad).
package com.anythink.core.api;

public class AdError {
}
