/*
 * Response wrapper whose ResultBase payload is a list of SingData.
 */
package com.almelio.jkaojinl.model;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class SingModel extends ResultBase<List<SingData>> {
}
