/*
 * Response wrapper whose ResultBase payload is a list of QuestionData.
 */
package com.almelio.jkaojinl.model;

import com.calbevik.common.net.ResultBase;

import java.util.List;

public class QuestionModel extends ResultBase<List<QuestionData>> {
}
