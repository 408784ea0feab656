package com.elravex.pedo.service;

/**
 * Step를 감지함에 따라 처리 클래스로 데이터를 전달시켜주는 인터페이스 
 *
 */
public interface StepListener
{
	/**
	 * nNotiElipsTime is the ms since the previous notification, capped at 3000 by StepDetector.
	 */
	public void onData(boolean bUsersense ,long nNotiElipsTime);
	public void onDataBulk(boolean bUsersense ,int nNohBulkCount);
}
