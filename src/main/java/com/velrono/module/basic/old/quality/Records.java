/*
 * Groups a response status with three record lists and a total count. Each list starts as an empty
 * ArrayList, so a fresh instance holds empty lists rather than null.
 */
package com.velrono.module.basic.old.quality;

import com.velrono.module.basic.http.model.ResponseStatus;

import java.util.ArrayList;
import java.util.List;

public class Records {
    public ResponseStatus responseStatus; 	//  (ResponseStatus, optional) ,
    public List<GameRecord> pk_list = new ArrayList<>(); 	//  (object, optional): 语文数学英语记录 ,
    public List<ExperimentRecord> expment_list = new ArrayList<>();
    public List<LearningRecord> learningView_list = new ArrayList<>();
    public int total;
}
