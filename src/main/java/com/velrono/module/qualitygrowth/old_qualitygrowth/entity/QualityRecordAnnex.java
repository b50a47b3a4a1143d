/*
 * Describes one attachment: whether it exists, two int type codes and four path strings (original,
 * copy, compressed, upload). All seven are set together through the constructor and can be changed
 * afterwards one by one through setters. No path is checked or derived from another, so each must
 * be set explicitly.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

public class QualityRecordAnnex {
	private boolean isExist;
	private int annexFileType;
	private int uploadPathType;
	private String originalPath;
	private String copyPath;
	private String compressPath;
	private String uploadPath;

	/**
	 * The four String path parameters are adjacent and share a type, so passing them in the wrong
	 * order still compiles and stores each path in the wrong field.
	 */
	public QualityRecordAnnex(boolean isExist, int annexFileType, int uploadPathType, String originalPath, String copyPath, String compressPath, String uploadPath) {
		this.isExist = isExist;
		this.annexFileType = annexFileType;
		this.uploadPathType = uploadPathType;
		this.originalPath = originalPath;
		this.copyPath = copyPath;
		this.compressPath = compressPath;
		this.uploadPath = uploadPath;
	}

	public boolean isExist() {
		return isExist;
	}

	/**
	 * Named setExist rather than setIsExist; it pairs with isExist() to form the boolean accessor
	 * pair.
	 */
	public void setExist(boolean exist) {
		isExist = exist;
	}

	public int getAnnexFileType() {
		return annexFileType;
	}

	public void setAnnexFileType(int annexFileType) {
		this.annexFileType = annexFileType;
	}

	public int getUploadPathType() {
		return uploadPathType;
	}

	public void setUploadPathType(int uploadPathType) {
		this.uploadPathType = uploadPathType;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}

	public String getCopyPath() {
		return copyPath;
	}

	public void setCopyPath(String copyPath) {
		this.copyPath = copyPath;
	}

	public String getCompressPath() {
		return compressPath;
	}

	public void setCompressPath(String compressPath) {
		this.compressPath = compressPath;
	}

	public String getUploadPath() {
		return uploadPath;
	}

	public void setUploadPath(String uploadPath) {
		this.uploadPath = uploadPath;
	}

}
