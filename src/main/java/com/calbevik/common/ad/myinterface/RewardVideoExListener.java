/*
 * Callback for RewardVideoAdUtil. onRewardFailed covers both a failed load and a failed play;
 * on a failed load there is no ad info, so it receives null.
 */
package com.calbevik.common.ad.myinterface;

import com.anythink.core.api.ATAdInfo;

public interface RewardVideoExListener {

    void onRewardFailed(ATAdInfo adInfo);

    void onRewardedVideoAdLoaded();

    void onReward(ATAdInfo adInfo);

    void onClose(ATAdInfo adInfo);
}
