package com.elravex.pedo.service;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;

import com.elravex.pedo.preferences.PreferencesManager;
import com.elravex.pedo.utils.TLog;

/**
 * Step를 감지하여 StepListener로 전달해주는 클래스 
 *
 */
public class StepDetector implements SensorEventListener
{
	
	private static final String TAG = "StepDetector";
	
	/**
	 * Only index 0 of these six-slot arrays is used, because k is always 0 below.
	 */
	private float   mLastValues[] = new float[3*2];
	private float   mScale[] = new float[2];
	private float   mYOffset;

	private float   mLastDirections[] = new float[3*2];
	private float   mLastExtremes[][] = { new float[3*2], new float[3*2] };
	private float   mLastDiff[] = new float[3*2];
	private int     mLastMatch = -1;
	
	private StepListener mStepListener;

	
	private Handler    mHandler;
	private long	 	mLastNotiTime=0L; 
	private boolean 	bAvailableStep  = false; 
	int 	nAvailableCount = 0;
	private int  mLastKKStep = 0;
	
	// 해당 메시지가 되기 전 까지 nAvailableCount가 계속 누적된다. 
	private final int RESET_TEMP_VALUE = 1101; 
	
	/**
	 * The no-argument Handler binds to the current thread's Looper, so this must be constructed on
	 * a thread that has one.
	 */
	public StepDetector()
	{
		int h = 480;
		mYOffset = h * 0.5f;
		// mYOffset is 240 and mScale[0] is -240 / (2 × 9.80665), about -12.24, so an axis reading
		// of 9.81 maps to about 240 - 120 = 120.
		mScale[0] = - (h * 0.5f * (1.0f / (SensorManager.STANDARD_GRAVITY * 2)));
		mScale[1] = - (h * 0.5f * (1.0f / (SensorManager.MAGNETIC_FIELD_EARTH_MAX)));

		// Handler < -- 일정시간 기다려준다. 
		mHandler = new Handler() {
			// This fires 1500 ms after the last batched step and drops the partial count;
			// bAvailableStep stays set.
			public void handleMessage(Message msg) 
			{
				switch(msg.what)	
				{
					case RESET_TEMP_VALUE : 
						{
							// 리셋	
							nAvailableCount  = 0; 
						}
						break; 
				default:
					super.handleMessage(msg);
				}
			} 
		}; 		
	}
	
	public void setSensitivity(float sensitivity)
	{
        // do nothing : no longer need
	}
	
	public void registerListener(StepListener sl)
	{
		mStepListener = sl;
	}
	
	public void unregisterListener(StepListener sl)
	{
		if (sl != null)
		{
			mStepListener = null;
		}
	}

	
	/**
	 * The accelerometer path averages the three axes and counts a swing between extremes. The step
	 * counter path forwards each rise in the counter.
	 */
	public void onSensorChanged(SensorEvent event)
	{
		Sensor sensor = event.sensor;
		synchronized (this)
		{
			if(sensor.getType() != Sensor.TYPE_ORIENTATION)
			{
				// Sensor.TYPE_ACCELEROMETER: axes are swapped for android.
				// So new axes are as follows:
				//	y - shown as x value
				//	x - shown as y value
				//	z - shown as -z value
				// Switching is done for compatibilities with SDK 2.2 and lower
				int j = (sensor.getType() == Sensor.TYPE_ACCELEROMETER) ? 1 : 0;
				
				if (j == 0)
				{
					TLog.d("Sensor.## NOT.TYPE_ACCELEROMETER");
				}
			if (j == 1)
			{
				TLog.d("Sensor.TYPE_ACCELEROMETER");
				float vSum = 0;
				for (int i=0 ; i<3 ; i++)
				{
					final float v = mYOffset + event.values[i] * mScale[j];
					vSum += v;
				}
				int k = 0;
				float vValue = vSum / 3;

				// 세 축 평균값의 방향 변화 감지 
				float direction = (vValue > mLastValues[k] ? 1 : (vValue < mLastValues[k] ? -1 : 0));

				// A sign flip marks the previous value as an extreme: rising after falling records
				// a minimum at index 0, and falling after rising records a maximum at index 1.
				if (direction == -mLastDirections[k])
				{
				// Direction changed
					int extType = (direction > 0 ? 0 : 1); // minumum or
															// maximum?
					mLastExtremes[extType][k] = mLastValues[k];
					float diff = Math.abs(mLastExtremes[extType][k]
							- mLastExtremes[1 - extType][k]);

					if (diff > Float.valueOf(PreferencesManager.getSensitivity()) )
					{
						// A swing is accepted only if it is between 2/3 and 3 times the previous
						// one; with a previous swing of 30, diffs in (20, 90) pass.
						boolean isAlmostAsLargeAsPrevious = diff > (mLastDiff[k] * 2 / 3);
						boolean isPreviousLargeEnough = mLastDiff[k] > (diff / 3);
						boolean isNotContra = (mLastMatch != 1 - extType);

						if (isAlmostAsLargeAsPrevious && isPreviousLargeEnough && isNotContra )
						{

							// 특정 시간동안 계속 BulkWalkCount 형태로 보내주게 변경 
							// 설정값으로 결정 가능 
							if(  PreferencesManager.getAvailableWalkCount() !=1 ) // 단일걸음 아닌경우에만 
							{
								// 마지막 알림 후 1500ms 가 지나면 누적 모드 시작 
								if( ( bAvailableStep == false ) && ( (System.currentTimeMillis() - StepService.getNotiTime() )  > 1500L ) ) 
								{ 
									nAvailableCount =  0; 
		 							bAvailableStep = true; 
								} 
							} 
							
							if (mStepListener != null)
							{
								long 	nMiliSec = System.currentTimeMillis() - StepService.getNotiTime(); 
								// 지속 발생에 대한 Threshold 설정 
								if( ( nMiliSec < 300 ) || (StepService.getNotiTime() == 0) )  // 시간 차이 있음 
								{ 
									// 무시 
								} 
								else 
								{ 

									// 특정 시간동안 계속 BulkWalkCount 형태로 보내주게 변경 
									// 설정값으로 결정 가능 
										if( bAvailableStep ) 
									    {
									    	nAvailableCount++; 
									    	// 메시지 리셋 
											mHandler.removeMessages(RESET_TEMP_VALUE); 
											// Each batched step pushes the 1500 ms reset forward,
											// so the count survives only while steps keep coming
											// within 1500 ms of each other.
											mHandler.sendEmptyMessageDelayed(RESET_TEMP_VALUE , 1500L); 
											
											 // 누적 걸음이 설정값 이상이면 대기중인 걸음을 한번에 Send 해줌.  
											if( nAvailableCount >= PreferencesManager.getAvailableWalkCount() )
									  		{
									    		// Sending the batch restamps the notify time and
									    		// closes the batch. A new batch opens only after
									    		// another 1500 ms gap.
									    		mStepListener.onDataBulk(true , nAvailableCount );
									    		StepService.setNotiTime(); 
									    		nAvailableCount =  0; 
												bAvailableStep = false; 
											} 
										} 
										else 
										{ 
											// The elapsed time is capped at 3000 ms, so a long
											// pause adds at most 3 s of walk time.
											if ( nMiliSec > 3000L) nMiliSec = 3000L; 
											mStepListener.onData(true, nMiliSec);
											StepService.setNotiTime();
										} 
								} 
							} 


							mLastMatch = extType;
						}
						else
						{
							mLastMatch = -1;
						}
					}
					mLastDiff[k] = diff;
				}
				mLastDirections[k] = direction;
				mLastValues[k] = vValue;
			}
		else
		{
			if( sensor.getType() == Sensor.TYPE_STEP_COUNTER) 
			{
				TLog.d("Sensor.TYPE_STEP_COUNTER");
				// STEP_COUNTER는 부팅 후 0으로 돌아오므로 리셋 로직 추가. 
				if ( event.values[0] == 0)
					mLastKKStep = 0;
				if( event.values[0] > mLastKKStep )
				{ 
					int nSteps = ( mLastKKStep > 0 ) ? (int) event.values[0] - mLastKKStep : 1;
					if (mStepListener != null)
					{
						long 	nMiliSec = System.currentTimeMillis() - StepService.getNotiTime(); 
						// 지속 발생에 대한 Threshold 설정 
						if( ( nMiliSec < 50 ) || (StepService.getNotiTime() == 0) )  // 시간 차이 있음 
						{ 
							// 무시 
						} 
						else 
						{ 
							// nAvailableCount RESET 은 SEND 하고 나서만! 
							if( bAvailableStep ) 
							{
								nAvailableCount += nSteps; 
								// 즉시 전송 
								if( nAvailableCount >= PreferencesManager.getAvailableWalkCount() )
						  		{
						    		mStepListener.onDataBulk(true , nAvailableCount );
						    		nAvailableCount =  0; 
									bAvailableStep = false; 
								}
							} 
							else 
							{
								if ( nMiliSec > 3000L) nMiliSec = 3000L; 
								if ( nSteps > 1)
									mStepListener.onDataBulk(true , nSteps );
								else
									mStepListener.onData(true, nMiliSec);
							} 
							// In this path the notify time is restamped after every accepted
							// event, batched or not, and no reset message is scheduled.
							StepService.setNotiTime();
							mLastKKStep = (int) event.values[0];
						}
					} 
				}
			}
		}
	}
	}
	}
	
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

}
