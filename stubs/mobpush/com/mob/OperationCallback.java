/*
 * Stand-in for MobSDK's com.mob.OperationCallback: the outcome of an asynchronous MobSDK call.
 */
package com.mob;

public interface OperationCallback<T> {

    void onComplete(T result);

    void onFailure(Throwable t);
}
