/*
 * Keeps running totals of steps, the walk and run split, calories, distance and walk time, and
 * fills them from StepListener events. After each change it sends the whole snapshot to one
 * registered Listener. onData adds one step plus elapsed time, while onDataBulk adds several steps
 * and leaves the time totals alone. Both drop events whose bUsersense is false, and, when the
 * activity-hour setting is on, events outside the start/end window, reporting pcuawake(false)
 * instead. setData and the setters overwrite totals directly, for example to restore stored
 * values.
 */
package com.elravex.pedo.service;

import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.utils.TLog;

/**
 * 만보기 계산 클래스 
 *
 */
public class TotalNotifier implements StepListener
{

	
	/**
	 * Per-step calorie factors, multiplied by weight and step length; the metric product is
	 * divided by 100000, the imperial one by 63360.
	 */
	private static double METRIC_RUNNING_FACTOR  = 1.02784823;
	private static double IMPERIAL_RUNNING_FACTOR = 0.75031498;
	private static double METRIC_WALKING_FACTOR  = 0.708;
	private static double IMPERIAL_WALKING_FACTOR = 0.517;
	
	// 기본 최초 로딩시 전체 계측값 전달  
	private int   mCount = 0;
	private float mCalories = 0;
	private float mDistance = 0;
	private int   mWalkCount = 0; 
	private int   mRunCount  = 0; 
	private long  mTotalWalkTime = 0; 
	private long  mInstanceWalkTime = 0; 
	/**
	 * Overwritten on every counted step from the run or walk profile distance, so profile changes
	 * apply from the next step.
	 */
	private float mStepLength;		// 설정된 길이 참조
	
	private Listener mListener;
	
    public interface Listener
    {
    	public void dataChanged(int steps, float calories, float distance, 
    				int WalkSteps, int RunSteps, long TotalValue, long InstanceValue);
    	public void passValue(); 
    	public void pcuawake(boolean bAwake); 
    }

	/**
	 * mListener is still null here, so this call sends nothing.
	 */
	public TotalNotifier()
	{
		notifyListener();
	}

	
	public void  setData(int steps, float calories, float distance, int walksteps, int runsteps)
	{ 
		mCount = steps;
		mCalories = calories;
		mDistance = distance;
		mWalkCount = walksteps; 
		mRunCount = runsteps; 
		
		notifyListener();		
		
	} 
	public void setSteps(int value)
	{
		mCount = value;
		notifyListener();
	}
	
	public void setCalories(float value)
	{
		mCalories = value;
		notifyListener();
	}

	
	public void reloadSettings()
	{
	 
		notifyListener();
	}
	
	public void registerListener(Listener l)
	{
		mListener = l;
	}
	
	/**
	 * Clears whatever listener is registered, even if it differs from l; a null l leaves it in
	 * place.
	 */
	public void unregisterListener(Listener l)
	{
		if (l != null)
		{
			mListener = null;
		}
	}
	
	/**
	 * The time values passed here change only in onData, never in onDataBulk or setData.
	 */
	public void notifyListener()
	{
		TLog.d("notifyListener"); 
		if (mListener != null)
		{ 
			TLog.d("notifyListener before dataChanged"); 
			mListener.dataChanged(mCount, 
								  mCalories, 
								  mDistance, 
								  mWalkCount,
								  mRunCount,
								  mTotalWalkTime,
								  mInstanceWalkTime); 
		}
	}

	
	public void onData(boolean bUsersense , long nNotiElipsTime)
	{
		TLog.d("onData"); 
		
		if (bUsersense == false) 
		{
			TLog.d("return step"); 
			return; 
		} 			
		
		
		// 활동허용시(비활성시)
		if( PreferencesManager.getActivityHourSetting() ) 
		{ 
			//활동 중지 시간 설정 적용
			if( ( PreferencesManager.getActivityHourStartTime() > System.currentTimeMillis() ) ||  
					( System.currentTimeMillis() >= PreferencesManager.getActivityHourEndTimr() ) )  
			{ 
				// Before the start time or at/after the end time, the step is dropped entirely: no
				// totals change and notifyListener is skipped.
				TLog.d("활동 중지 시간###: "); 
				if (mListener != null) mListener.pcuawake(false); 
				return; 
			} 
			else 
			{ 
				if (mListener != null) mListener.pcuawake(true); 
			}
		} 
		
	
		// isRunning is read again for the split, the step length and the factor, so all three
		// follow the current mode.
		mCount++;
		if( !PreferencesManager.isRunning() )
		{ 
			mWalkCount++; 
		} 
		else
		{ 
			mRunCount++; 	
		} 
		 
		mStepLength = PreferencesManager.isRunning() ? PreferencesManager.getProfileRunDistance():PreferencesManager.getProfileWalkDistance();
		TLog.d("mStepLength:" + mStepLength);
		
		
		if (PreferencesManager.isMetric())
		{
			//기존에 소모된 칼로리에 추가모델방식으로 계산된 값을 더합니다
			 mCalories += ((PreferencesManager.isRunning() ? METRIC_RUNNING_FACTOR : METRIC_WALKING_FACTOR) * PreferencesManager.getProfileWeight() * mStepLength) / 100000.0; 
		 	TLog.d("Uinit mCalories:"+ ((PreferencesManager.isRunning() ? IMPERIAL_RUNNING_FACTOR : IMPERIAL_WALKING_FACTOR) * PreferencesManager.getProfileWeight() * mStepLength) );
		}
		else
		{
			// Example, imperial walking with weight 150 and step length 30: 0.517*150*30/63360 ≈
			// 0.0367 added per step.
			mCalories += ((PreferencesManager.isRunning() ? IMPERIAL_RUNNING_FACTOR : IMPERIAL_WALKING_FACTOR) * PreferencesManager.getProfileWeight() * mStepLength) / 63360.0;
		}

		// 활동량 계산  
		if (PreferencesManager.isMetric()==true)
		{
			// Metric step length 70 adds 0.0007 per step; the imperial branch multiplies by 2.54
			// first, so 30 adds 0.000762.
			mDistance += (float)( mStepLength / 100000.0 ) ; 
		}
		else 
		{
			mDistance += (float)( mStepLength * 2.54 / 100000.0 ); 
		}
		
			// nNotiElipsTime is the gap since the previous notification, which StepDetector caps
			// at 3000 ms before calling.
			mTotalWalkTime +=  nNotiElipsTime; 
			mInstanceWalkTime = nNotiElipsTime; 
		TLog.d("before notifyListener"); 
 		notifyListener();
	}
	
	
	public void onDataBulk(boolean bUsersense , int nBulkCount)
	{
		if (bUsersense == false) 
		{
			TLog.d("return step"); 
			return; 
		} 	


		// 활동허용시(비활성시)
		if( PreferencesManager.getActivityHourSetting() ) 
		{ 
			//활동 중지 시간 설정 적용
			if( ( PreferencesManager.getActivityHourStartTime() > System.currentTimeMillis() ) ||  
					( System.currentTimeMillis() >= PreferencesManager.getActivityHourEndTimr() ) )  
			{ 
				TLog.d("활동 중지 시간###: "); 
				if (mListener != null) mListener.pcuawake(false); 
				return; 
			} 
			else 
			{ 
				if (mListener != null) mListener.pcuawake(true); 
			}
		} 
		
		// Repeats the single-step math once per step; a zero or negative nBulkCount adds nothing
		// but still notifies.
		for( int nLoopI = 0 ; nLoopI < nBulkCount ; nLoopI++ ) 
		{ 
			mCount++;
			if( !PreferencesManager.isRunning() )
			{ 
				mWalkCount++; 
			} 
			else
			{ 
				mRunCount++; 	
			} 
	 
			mStepLength = PreferencesManager.isRunning() ? PreferencesManager.getProfileRunDistance():PreferencesManager.getProfileWalkDistance();
			
			if (PreferencesManager.isMetric())
			{
				//기존에 소모된 칼로리에 추가모델방식으로 계산된 값을 더합니다
				 mCalories += ((PreferencesManager.isRunning() ? METRIC_RUNNING_FACTOR : METRIC_WALKING_FACTOR) * PreferencesManager.getProfileWeight() * mStepLength) / 100000.0; 
			}
			else
			{
				mCalories += ((PreferencesManager.isRunning() ? IMPERIAL_RUNNING_FACTOR : IMPERIAL_WALKING_FACTOR) * PreferencesManager.getProfileWeight() * mStepLength) / 63360.0;
			}
			// 활동량 계산  
			if (PreferencesManager.isMetric()==true)
			{
				mDistance += (float)( mStepLength / 100000.0 ) ; 
			}
			else 
			{
				mDistance += (float)( mStepLength * 2.54 / 100000.0 ); 
			}
		}
		notifyListener();
	}
}
