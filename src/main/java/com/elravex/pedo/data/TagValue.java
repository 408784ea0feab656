/*
 * Plain mutable holder of one record, all fields public: id, time, steps, goal, calorie, distance,
 * walk time, speed and seven int counters.
 */
package com.elravex.pedo.data;

public class TagValue {
	public long id;
	public long time;
	public int steps;
	public int goal;
	public float calorie;
	public float distance;
	public long walktime;
	public float speed;
	public int walk;
	public int run;
	
	public int slow;
	public int fast;
	
	public int veryfast;
	public int moderate;
	public int veryslow;
}
