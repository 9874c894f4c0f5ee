/*
 * Response wrapper whose ResultBase payload is a list of ChallengeData.
 */
package com.almelio.jkaojinl.model;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class ChallengeResult extends ResultBase<List<ChallengeData>> {
}
