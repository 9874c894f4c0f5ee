/*
 * Response wrapper whose ResultBase payload is a list of FreeVipData from the saomiaow model
 * package.
 */
package com.almelio.jkaojinl.model;

import com.calbevik.common.net.ResultBase;
import com.maiitui.saomiaow.model.FreeVipData;

import java.util.List;

public class FreeVipModel extends ResultBase<List<FreeVipData>> {
}
