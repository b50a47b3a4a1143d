package com.velrono.module.basic.old;

import java.util.List;

/**
 * Body of the security-question check: the answered questions and the user.
 */
public class InvalidateProjectParam {

    public List<ProtectProblem> questions;
    public long user_id;
}
