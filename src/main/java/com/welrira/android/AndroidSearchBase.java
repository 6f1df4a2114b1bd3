/*
 * Empty common supertype for AndroidPlanner and AndroidSearch over AndroidCanvasOveride.
 */
package com.welrira.android;

public abstract class AndroidSearchBase extends AndroidCanvasOveride
{

}
