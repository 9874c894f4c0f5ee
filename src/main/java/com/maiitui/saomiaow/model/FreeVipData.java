/*
 * List item of FreeVipModel; no caller reads any field from it.
 */
package com.maiitui.saomiaow.model;

public class FreeVipData {
}
