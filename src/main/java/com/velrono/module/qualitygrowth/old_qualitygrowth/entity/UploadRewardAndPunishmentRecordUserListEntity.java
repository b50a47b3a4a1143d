/*
 * Holds one user entry of a reward and punishment record upload: a user id, a student file id and
 * a full name, all as strings set by the constructor.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

public class UploadRewardAndPunishmentRecordUserListEntity {
    public String user_id;
    public String studentfile_id;
    public String full_name;

    public UploadRewardAndPunishmentRecordUserListEntity(String user_id, String studentfile_id, String full_name) {
        this.user_id = user_id;
        this.studentfile_id = studentfile_id;
        this.full_name = full_name;
    }
}
