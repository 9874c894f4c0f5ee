/*
 * Server answer of the Alipay order calls.
 */
package com.calbevik.common.model.alipay;

import com.calbevik.common.net.ResultBase;

public class AliModel extends ResultBase<AliData> {
}
