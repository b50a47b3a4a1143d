/*
 * Binds the textChanged layout attribute of an EditText to a BindingCommand<String>. The
 * data-binding framework calls addTextChangedListener, which registers a TextWatcher that passes
 * the whole current text, as a String, to the command after each edit. Only onTextChanged does
 * work; the before and after callbacks are empty.
 */
package com.velrono.module.basic.rxbinding.viewadapter.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.databinding.BindingAdapter;

import com.velrono.module.basic.rxbinding.command.BindingCommand;

/**
 * Binding adapters for EditText.
 */
public class ViewAdapter {

    /**
     * Hands the new text to the command after every change of the EditText.
     */
    @BindingAdapter(value = {"textChanged"}, requireAll = false)
    public static void addTextChangedListener(EditText editText, final BindingCommand<String> textChanged) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // With a null command the watcher stays attached but does nothing.
                if (textChanged != null) {
                    textChanged.execute(text.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
