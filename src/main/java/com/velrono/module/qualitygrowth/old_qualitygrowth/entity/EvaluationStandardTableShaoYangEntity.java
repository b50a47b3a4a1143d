/*
 * Represents one table row, a name followed by five dimension values, all kept as strings. The
 * constructor takes them in that fixed order, name first and then dimensions one to five, so
 * swapping arguments silently puts values in the wrong columns.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

public class EvaluationStandardTableShaoYangEntity {
    public String name;
    public String dimensionOne;
    public String dimensionTwo;
    public String dimensionThree;
    public String dimensionFour;
    public String dimensionFive;

    public EvaluationStandardTableShaoYangEntity(String name, String dimensionOne, String dimensionTwo, String dimensionThree, String dimensionFour, String dimensionFive) {
        this.name = name;
        this.dimensionOne = dimensionOne;
        this.dimensionTwo = dimensionTwo;
        this.dimensionThree = dimensionThree;
        this.dimensionFour = dimensionFour;
        this.dimensionFive = dimensionFive;
    }
}
