/*
 * Plain item model whose type() always returns 0 without consulting the TypeFactory.
 */
package com.velrono.module.basic.old;

public class BaseItem implements Visitable {
    public long id;
    public int itemType;
    public String name;
    public boolean isCheck ;

    @Override
    public int type(TypeFactory typeFactory) {
        return 0;
    }

}
