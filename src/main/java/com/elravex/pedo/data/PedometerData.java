/*
 * Holds one pedometer record as mutable fields behind getters and setters: total, run and walk
 * step counts, calories, distance, four goal values and three long time values. The record leaves
 * the object in two ways. getContentValue maps the fields onto the DBTables column names for a
 * database row. writeToParcel and setDatas serialise all thirteen fields in one fixed order so the
 * record can cross a Parcel, and the Parcel constructor and CREATOR rebuild it by running
 * setDatas.
 */
package com.elravex.pedo.data;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

public class PedometerData implements Parcelable {
	/**
	 * -1 marks an object whose row id has not been set by setRowId or the full constructor.
	 */
	private long rowId = -1;
	private long create_time;
	private long update_time = 0;
	private long walk_time = 0;
	private int stepcount;
	private int runstepcount;
	private int walkstepcount;
	private float calorie;
	private float distance;
	private int ngoalstep;
	private int ngoalstepweek;
	private int ngoalstepmonth;
	private int ngoalstepyear;

	public PedometerData() {
	}

	/**
	 * Sets every field except walk_time, which keeps its initial 0 until setWalkTime is called.
	 */
	public PedometerData(long row_id, long createtime, long update_time,
			int stepcount, int runstepcount, int walkstepcount, float calorie,
			float distance, int goalstep, int goalweek, int goalmonth, int goalyear) {
		this.rowId = row_id;
		this.create_time = createtime;
		this.update_time = update_time;
		this.stepcount = stepcount;
		this.runstepcount = runstepcount;
		this.walkstepcount = walkstepcount;
		this.calorie = calorie;
		this.distance = distance;
		this.ngoalstep = goalstep;
		this.ngoalstepweek = goalweek;
		this.ngoalstepmonth = goalmonth;
		this.ngoalstepyear = goalyear;
	}
	
	/**
	 * Used by CREATOR; reads the fields back in the order writeToParcel wrote them.
	 */
	public PedometerData(Parcel in) {
		setDatas(in);
	}

	public void setRowId(long id) {
		this.rowId = id;
	}

	public long getRowId() {
		return this.rowId;
	}

	public void setCreateTime(long time) {
		this.create_time = time;
	}

	public long getCreateTime() {
		return this.create_time;
	}

	public void setUpdateTime(long time) {
		this.update_time = time;
	}

	/**
	 * Returns update_time, the value stored by setUpdateTime or the constructor; there is no
	 * separate duration field.
	 */
	public long getDurationTime() {
		return this.update_time;
	}

	public void setStepCount(int step) {
		this.stepcount = step;
	}

	public int getStepCount() {
		return this.stepcount;
	}

	public void setRunStepCount(int step) {
		this.runstepcount = step;
	}

	public int getRunStepCount() {
		return this.runstepcount;
	}

	public void setWalkStepCount(int step) {
		this.walkstepcount = step;
	}

	public int getWalkStepCount() {
		return this.walkstepcount;
	}

	public void setCalorie(float cal) {
		this.calorie = cal;
	}

	public float getCalorie() {
		return this.calorie;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public float getDistance() {
		return this.distance;
	}
	
	public void setGoalStep(int step) {
		this.ngoalstep = step;
	}
	
	public int getGoalStep() {
		return this.ngoalstep;
	}
	
	public void setGoalStepWeek(int step){
		this.ngoalstepweek = step;	
	}

	public int getGoalStepWeek() {
		
		return this.ngoalstepweek;
	}
	
	public void setGoalStepMonth(int step){
		this.ngoalstepmonth = step;	
	}

	public int getGoalStepMonth() {
		return this.ngoalstepmonth;
	}

	public void setGoalStepYear(int step){
		this.ngoalstepyear = step;	
	}
	
	public int getGoalStepYear() {
		return this.ngoalstepyear;
	}

	public void setWalkTime(long time) {
		this.walk_time = time;
	}

	public long getWalkTime() {
		return this.walk_time;
	}

	/**
	 * The read order here must match writeToParcel field for field, because a Parcel carries no
	 * field names; moving or adding a read without the matching write shifts every later value.
	 * walk_time comes last on both sides.
	 */
	public void setDatas(Parcel in) {
		this.rowId = in.readLong();
		this.create_time = in.readLong();
		this.update_time = in.readLong();
		this.stepcount = in.readInt();
		this.runstepcount = in.readInt();
		this.walkstepcount = in.readInt();
		this.calorie = in.readFloat();
		this.distance = in.readFloat();
		this.ngoalstep = in.readInt();
		this.ngoalstepweek = in.readInt();
		this.ngoalstepmonth = in.readInt();
		this.ngoalstepyear = in.readInt();
		this.walk_time = in.readLong();
	}

	/**
	 * Builds a row keyed by the DBTables column names, holding every field except walk_time.
	 */
	public ContentValues getContentValue() {

		ContentValues value = new ContentValues();
		value.put(DBTables.PEDOMETER_TABLE.KEY_ROWID, this.rowId);
		value.put(DBTables.PEDOMETER_TABLE.KEY_CREATE_DATE, this.create_time);
		value.put(DBTables.PEDOMETER_TABLE.KEY_UPDATE_TIME, this.update_time);
		value.put(DBTables.PEDOMETER_TABLE.KEY_STEP_COUNT, this.stepcount);
		value.put(DBTables.PEDOMETER_TABLE.KEY_RUN_STEP, this.runstepcount);
		value.put(DBTables.PEDOMETER_TABLE.KEY_WALK_STEP, this.walkstepcount);
		value.put(DBTables.PEDOMETER_TABLE.KEY_CALORIE, this.calorie);
		value.put(DBTables.PEDOMETER_TABLE.KEY_DISTANCE, this.distance);
		value.put(DBTables.PEDOMETER_TABLE.KEY_GOALSTEP, this.ngoalstep);
		value.put(DBTables.PEDOMETER_TABLE.KEY_GOALSTEP_WEEK, this.ngoalstepweek);
		value.put(DBTables.PEDOMETER_TABLE.KEY_GOALSTEP_MONTH, this.ngoalstepmonth);
		value.put(DBTables.PEDOMETER_TABLE.KEY_GOALSTEP_YEAR, this.ngoalstepyear);
		
		return value;
	}

	/**
	 * 0 means the Parcel holds no file descriptors or other special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.rowId);
		dest.writeLong(this.create_time );
		dest.writeLong(this.update_time);
		dest.writeInt(this.stepcount);
		dest.writeInt(this.runstepcount);
		dest.writeInt(this.walkstepcount);
		dest.writeFloat(this.calorie);
		dest.writeFloat(this.distance);
		dest.writeInt(this.ngoalstep);
		dest.writeInt(this.ngoalstepweek);
		dest.writeInt(this.ngoalstepmonth);
		dest.writeInt(this.ngoalstepyear);
		dest.writeLong(this.walk_time);
	}
	
	/**
	 * Required by Parcelable: createFromParcel rebuilds through the Parcel constructor, and
	 * newArray returns an array filled with nulls.
	 */
	public static final Parcelable.Creator<PedometerData> CREATOR = new Parcelable.Creator<PedometerData>() {
		public PedometerData createFromParcel(Parcel in) {
			return new PedometerData(in);
		}

		public PedometerData[] newArray(int size) {
			return new PedometerData[size];
		}
	};
}
