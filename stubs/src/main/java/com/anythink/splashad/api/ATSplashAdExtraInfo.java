// Stand-in for AnyThink's splash dismiss info: empty value object.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
