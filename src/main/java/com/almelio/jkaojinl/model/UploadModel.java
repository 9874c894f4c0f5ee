/*
 * Response wrapper whose ResultBase payload is a single UploadData.
 */
package com.almelio.jkaojinl.model;

import com.calbevik.common.net.ResultBase;

public class UploadModel extends ResultBase<UploadData> {
}
