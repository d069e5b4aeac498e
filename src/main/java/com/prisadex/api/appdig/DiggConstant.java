/*
 * Shared constants: a five-day period and an eight-second auto-close delay, both in milliseconds,
 * a package name and a key.
 */
package com.prisadex.api.appdig;

public interface DiggConstant {
	final public static long  DIGG_PERIOD_TIME  = 1000 * 60 * 60 * 24 * 5; //(5 days: 432000000)
	final public static  int AUTO_CLOSE_TIME  = 8000 ; //   (  8 * 1000)
	final public static  String DIGG_APP_PKGNAME  = "giga.games.walla.bubble";
	final public static  String IS_AUTO_CLOSE_KEY  = "isAutoClose";
}
