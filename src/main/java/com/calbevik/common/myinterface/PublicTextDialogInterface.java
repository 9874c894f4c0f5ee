/*
 * Two no-argument click callbacks, cancleClick and enterClick, that an implementer supplies.
 */
package com.calbevik.common.myinterface;

public interface PublicTextDialogInterface {
    void cancleClick();

    void enterClick();
}
