/*
 * Response holder with a total count, a list of diary entries that starts empty, and a
 * ResponseStatus.
 */
package com.velrono.module.basic.old.quality;

import com.velrono.module.basic.http.model.ResponseStatus;

import java.util.ArrayList;
import java.util.List;

public class DiaryListInfo {
    public int total;
    public List<BakAccompanyDiaryDto> accompanyDiaryList = new ArrayList<>();
    public ResponseStatus responseStatus;
}
