/*
 * Stand-in for the Simple Facebook library's com.sromku.simple.fb.listeners.OnPublishListener
 * (see README, "stubs/"): told of a post's outcome.
 */
package com.sromku.simple.fb.listeners;

public abstract class OnPublishListener {

    public abstract void onComplete(String response);

    public void onFail(String reason) {
    }
}
