package com.DRAVITRA.wifi;

/**
 * This class make the network operate command constants.
 * 
 */

public class WTOperateEnum {
	/**
	 * Plain int codes rather than a Java enum; the four values are distinct, from 1 to 4.
	 */
	public static final int CLOSE = 1;
	public static final int SEARCH = 2;
	public static final int CREATE = 3;
	public static final int NOTHING = 4;
}
