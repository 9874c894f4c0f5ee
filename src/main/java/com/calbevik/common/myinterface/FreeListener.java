/*
 * Single-method callback interface: implementers supply rewardListener, which takes no arguments.
 */
package com.calbevik.common.myinterface;

public interface FreeListener {
    void rewardListener();
}
