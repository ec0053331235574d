/*
 * Stand-in for the Umeng social SDK's SocializeEntity: the shared item of one service descriptor.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {

    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
