/*
 * Converts weight, height and distance values between metric and imperial units, with the int
 * constants choosing the formula in a switch.
 */
package com.elravex.pedo.utils;

public class UnitUtils {

	public static final int KgtoLb = 1;
	public static final int LbtoKg = 2;

	public static final int InchtoCm = 3;
	public static final int CmtoInch = 4;

	public static final int CmtoM = 5;
	public static final int FttoCm = 6;

	public static final int CmtoFt = 7;

	public static final int MtoKm = 8;
	public static final int KmtoM = 9;
	public static final int MtoMile = 10;
	public static final int MiletoM = 11;

	public static final int KmtoMile = 12;
	public static final int MiletoKm = 13;

	public static float changeWeightUnitValue(float value, int changeType) {
		
		// A changeType the switch does not handle leaves the result at 0.0f, e.g. passing CmtoInch
		// here.
		float changedValue = 0.0f;
		
		switch (changeType) {
		case KgtoLb:
			// Dividing by kilograms per pound gives pounds, e.g. 10 kg gives about 22.05 lb.
			changedValue = value / 0.45359236f;
			break;
		case LbtoKg:
			changedValue = value / 2.2046227f;
			break;
		}
		return changedValue;
	}

	/**
	 * Also handles the metre, kilometre and mile conversions; e.g. FttoCm turns 6 into about
	 * 182.88.
	 */
	public static float changeHeightUnitValue(float value, int changeType) {
		
		float changedValue = 0.0f;
		
		switch (changeType) {
		case InchtoCm:
			changedValue = value / 0.39370078f;
			break;
		case CmtoInch:
			changedValue = value / 2.54f;
			break;
		case CmtoM:
			changedValue = value / 100.0f;
			break;
		case FttoCm:
			changedValue = value * 30.48006f;
			break;
		case CmtoFt:
			changedValue = value * 0.032808334f;
			break;
		case MtoKm:
			changedValue = value / 1000.0f;
			break;
		case KmtoM:
			changedValue = value * 1000.0f;
			break;
		case MtoMile:
			changedValue = value * 0.00062137f;
			break;
		case MiletoM:
			changedValue = value / 0.00062137f;
			break;
		case KmtoMile:
			changedValue = value * 0.62137f;
			break;
		case MiletoKm:
			changedValue = value / 0.62137f;
			break;					
		}
		return changedValue;

	}

}
