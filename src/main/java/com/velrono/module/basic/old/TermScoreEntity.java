/*
 * Serializable record of one user's score in one subject, with the score held as a string.
 */
package com.velrono.module.basic.old;

import java.io.Serializable;

public class TermScoreEntity implements Serializable {
    public String user_id;
    public String subject_id;
    public String score;
    public String subject_name;
}
