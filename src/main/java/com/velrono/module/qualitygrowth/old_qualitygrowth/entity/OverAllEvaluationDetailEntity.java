package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

/**
 * Reply of getStudentEvaluationDetail.json: one student's result per scoring item.
 */
public class OverAllEvaluationDetailEntity {

    private ResponseStatus responseStatus;
    private List<ResultListBean> result_list;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public List<ResultListBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<ResultListBean> result_list) {
        this.result_list = result_list;
    }

    /**
     * One scoring item: its name, its highest possible score, how it is rated (1 manual, 2 system)
     * and the score given.
     */
    public static class ResultListBean {
        private String name;
        private String highest_score;
        private int rating_type;
        private String score;

        public String getName() {
            return name;
        }

        public String getHighest_score() {
            return highest_score;
        }

        public int getRating_type() {
            return rating_type;
        }

        public String getScore() {
            return score;
        }
    }
}
