/*
 * Serves as a Serializable holder for a list of WithdrawalConfignfo entries, which is null until
 * set.
 */
package com.dorrevik.tskj.net.resp;

import com.dorrevik.tskj.data.entity.WithdrawalConfignfo;

import java.io.Serializable;
import java.util.List;

public class WithdrawalConfignfoResp implements Serializable {
    public List<WithdrawalConfignfo> list;
}
