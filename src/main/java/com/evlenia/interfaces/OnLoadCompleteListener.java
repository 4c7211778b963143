/*
 * Callback receiving a single result when an asynchronous load finishes.
 */
package com.evlenia.interfaces;

public interface OnLoadCompleteListener<T> {
    void loadComplete(T t);
}
