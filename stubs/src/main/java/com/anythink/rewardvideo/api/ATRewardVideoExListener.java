// Stand-in for AnyThink's extended reward video listener (extra callbacks have empty defaults).
package com.anythink.rewardvideo.api;

import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;

public interface ATRewardVideoExListener extends ATRewardVideoListener {
    default void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) { }
    default void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo info) { }
    default void onRewardedVideoAdAgainPlayStart(ATAdInfo adInfo) { }
    default void onRewardedVideoAdAgainPlayEnd(ATAdInfo adInfo) { }
    default void onRewardedVideoAdAgainPlayClicked(ATAdInfo adInfo) { }
    default void onAgainReward(ATAdInfo adInfo) { }
}
