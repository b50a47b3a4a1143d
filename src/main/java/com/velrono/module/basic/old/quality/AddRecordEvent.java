/*
 * Carries the outcome of one record submission: whether it succeeded, the link id of the job that
 * produced it, and that job's record at that point, which is the server's copy on success.
 */
package com.velrono.module.basic.old.quality;

public class AddRecordEvent {

	boolean isSuc;
	/**
	 * Matches the job's key in MyApplication.mJobList.
	 */
	int link_id;
	QualityRecord qualityRecord;
	public AddRecordEvent(boolean isSuc,int link_id,QualityRecord qualityRecord){
		this.isSuc = isSuc;
		this.link_id = link_id;
		this.qualityRecord = qualityRecord;
	}
	public QualityRecord getQualityRecord() {
		return qualityRecord;
	}

	public void setQualityRecord(QualityRecord qualityRecord) {
		this.qualityRecord = qualityRecord;
	}

	public boolean isSuc() {
		return isSuc;
	}

	public void setSuc(boolean isSuc) {
		this.isSuc = isSuc;
	}

	public int getLink_id() {
		return link_id;
	}

	public void setLink_id(int link_id) {
		this.link_id = link_id;
	}
}
