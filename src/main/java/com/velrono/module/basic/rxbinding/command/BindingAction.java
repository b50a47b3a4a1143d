package com.velrono.module.basic.rxbinding.command;

/**
 * An action a bound view triggers, without a value.
 */
public interface BindingAction {
    void call();
}
