/*
 * Carries one link_id, set at construction and read through the public field.
 */
package com.velrono.module.basic.old;

public class ReUploadEvent {
    public int link_id;

    public ReUploadEvent(int link_id) {
        this.link_id = link_id;
    }
}
