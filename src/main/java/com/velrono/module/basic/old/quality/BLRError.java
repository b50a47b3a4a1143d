package com.velrono.module.basic.old.quality;

/**
 * The same error record as log.bean.BLRError, under the name the quality BLRLogBean copy uses.
 */
public class BLRError extends com.velrono.module.basic.old.log.bean.BLRError {
}
