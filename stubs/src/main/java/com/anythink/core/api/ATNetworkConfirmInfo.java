// Stand-in for AnyThink's download-confirm info: empty value object.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
