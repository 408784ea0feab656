/*
 * Bundles a UserInfoResp and an IdiomInfoResp into one object.
 */
package com.dorrevik.tskj.net.resp;

import java.io.Serializable;

public class UserAndIdiomInfoResp implements Serializable {
    public UserInfoResp userInfoResp;
    public IdiomInfoResp idiomInfoResp;
}
