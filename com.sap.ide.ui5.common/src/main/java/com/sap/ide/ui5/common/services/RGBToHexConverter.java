/*
 * Formats an SWT color as a '#'-prefixed six-digit hex string by splitting each channel into two
 * base-16 digits.
 */
package com.sap.ide.ui5.common.services;

import org.eclipse.swt.graphics.RGB;

public class RGBToHexConverter{

	public String convert(RGB rgbColor) {

		String hexValue="#";
		double red=rgbColor.red;
		double green=rgbColor.green;
		double blue=rgbColor.blue;
		

		for(int i=1;i<=3;i++){	
		double temp=0;
		int pointIndexInString=0;
		if(i==1)
			temp=red;
		else if(i==2)
			temp=green;
		else if(i==3)
			temp=blue;
		
		// Dividing by 16 puts the high digit before the decimal point and the low digit, divided
		// by 16, after it. Both digits are read back by cutting the decimal text at the point.
		double devideResult=temp/16;	
		String stringDevideResult=Double.toString(devideResult);		
		pointIndexInString = stringDevideResult.indexOf(".");
		String firstValue=stringDevideResult.substring(0,pointIndexInString);

		
		double multiplySixteen=devideResult-Double.parseDouble(firstValue);
		multiplySixteen=multiplySixteen*16;
		String stringMultiplySixteen=Double.toString(multiplySixteen);
		pointIndexInString = stringMultiplySixteen.indexOf(".");
		String secondValue=stringMultiplySixteen.substring(0,pointIndexInString);
		
		// Digits 10 to 15 become letters. For a channel of 171, 171/16 = 10.6875 gives A and
		// 0.6875*16 = 11.0 gives B, so the pair is AB.
		if (firstValue.equalsIgnoreCase("10"))firstValue="A";
		if (firstValue.equalsIgnoreCase("11"))firstValue="B";
		if (firstValue.equalsIgnoreCase("12"))firstValue="C";
		if (firstValue.equalsIgnoreCase("13"))firstValue="D";
		if (firstValue.equalsIgnoreCase("14"))firstValue="E";
		if (firstValue.equalsIgnoreCase("15"))firstValue="F";
		
		if (secondValue.equalsIgnoreCase("10"))secondValue="A";
		if (secondValue.equalsIgnoreCase("11"))secondValue="B";
		if (secondValue.equalsIgnoreCase("12"))secondValue="C";
		if (secondValue.equalsIgnoreCase("13"))secondValue="D";
		if (secondValue.equalsIgnoreCase("14"))secondValue="E";
		if (secondValue.equalsIgnoreCase("15"))secondValue="F";
		
		hexValue=hexValue+firstValue+secondValue;
		}

		return hexValue;
	}
}
