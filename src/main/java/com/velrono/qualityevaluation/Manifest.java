/*
 * Holds the application's custom permission names as string constants, so code can refer to them
 * instead of repeating the literal strings.
 */
package com.velrono.qualityevaluation;

public final class Manifest {
  /**
   * Custom permission names, each prefixed with the application package
   * com.velrono.qualityevaluation.
   */
  public static final class permission {
    /**
     * Each constant name matches the last segment of its permission string.
     */
    public static final String MIPUSH_RECEIVE = "com.velrono.qualityevaluation.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.velrono.qualityevaluation.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.velrono.qualityevaluation.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.velrono.qualityevaluation.permission.PUSH_WRITE_PROVIDER";
  }
}
