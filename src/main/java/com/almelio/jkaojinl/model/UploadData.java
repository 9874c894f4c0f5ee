/*
 * Payload of UploadModel; no caller reads any field from it.
 */
package com.almelio.jkaojinl.model;

public class UploadData {
}
