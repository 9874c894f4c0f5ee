/*
 * Told when the video page moves on to the next video.
 */
package com.almelio.jkaojinl.myinterface;

public interface VideoNextListener {
    void next();
}
