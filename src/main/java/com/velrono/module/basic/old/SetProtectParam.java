/*
 * Request body holding the protection questions to set.
 */
package com.velrono.module.basic.old;

import java.util.ArrayList;

public class SetProtectParam {

	public ArrayList<ProtectProblem> questions;

}
