/*
 * Single-method callback interface: implementers supply backListener, which takes no arguments.
 */
package com.calbevik.common.myinterface;

public interface BackListener {
    void backListener();
}
