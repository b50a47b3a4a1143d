/*
 * Empty interface with no methods; it only names a type.
 */
package com.velrono.module.mine.config;

public interface MineLocalDataSource {
}
