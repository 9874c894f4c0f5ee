/*
 * Told when a question is answered: 1 for a right answer, 2 for a wrong one.
 */
package com.almelio.jkaojinl.myinterface;

public interface SetAnswerListener {
    void setResult(int result);
}
