/*
 * Holds an account id and an action set id, plus a list of QQeDataDetail actions.
 */
package com.dorrevik.tskj.net.req;

import java.util.List;

public class QQDataRequest {

    public String account_id;
    public String user_action_set_id;
    public List<QQeDataDetail> actions;
}
