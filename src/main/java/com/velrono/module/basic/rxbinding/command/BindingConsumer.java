package com.velrono.module.basic.rxbinding.command;

/**
 * An action a bound view triggers with a value (e.g. the text of an EditText).
 */
public interface BindingConsumer<T> {
    void call(T t);
}
