/*
 * Empty class with no fields or methods.
 */
package com.velrono.module.qualitygrowth;

public class QualityGrowthApiService {
}
