/*
 * Response for a security check: status, contact details, user id, token and protection questions.
 */
package com.velrono.module.basic.old;

import java.util.ArrayList;

public class SecuCheckEntity {
	public ResponseStatus responseStatus;
	public String email;
	public long user_id;
	public String token;
	public String mobile;
	public String student_no;
	public ArrayList<ProtectProblem> questions;
}
