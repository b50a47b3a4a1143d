/*
 * Declares an empty public class with no fields or methods.
 */
package com.velrono.qualityevaluation;

public class DataBindingInfo {
}
