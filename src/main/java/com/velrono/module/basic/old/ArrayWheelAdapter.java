/*
 * Fills wheel rows from the array. A null array counts as zero rows, and a null element shows as
 * empty text.
 */
package com.velrono.module.basic.old;

import android.content.Context;

/**
 * WheelView adapter over an array; each row shows its element's text (toString).
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // This index is in range because of the bounds check just above.
        T item = items[index];
        if (item instanceof CharSequence) {
            return (CharSequence) item;
        }
        return item == null ? "" : item.toString();
    }
}
