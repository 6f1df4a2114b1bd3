/*
 * Wraps an Android MotionEvent, returning coordinates truncated to int and the spacing between two
 * touch points.
 */
package com.welrira.android;

import android.view.MotionEvent;

public class InterplatformMotionEvent
{
    final MotionEvent event;
    
    public InterplatformMotionEvent(MotionEvent event)
    {
        this.event = event;
    }
    
    public int getAction()
    {
        return event.getAction();
    }
    
    /**
     * Returns the straight-line distance only when exactly two pointers are down; for example,
     * (0,0) and (3,4) give 5.0. Any other count gives NaN, which must be tested with Double.isNaN
     * because NaN equals nothing.
     */
    public double getDistance()
    {
    	int pointerCount = event.getPointerCount();
    	
    	double distance = Double.NaN;
    	
    	if (pointerCount == 2)
    	{
    		float deltaX = event.getX(0) - event.getX(1);
    		float deltaY = event.getY(0) - event.getY(1);
    		distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    	}
    	
    	return distance;
    }
    
    public int getPointerCount()
    {
    	return event.getPointerCount();
    }
    
    public int getX()
    {
        return (int)event.getX();
    }
    
    public int getX(int pointerIndex)
    {
        return (int)event.getX(pointerIndex);
    }
    
    public int getY()
    {
        return (int)event.getY();
    }
    
    public int getY(int pointerIndex)
    {
        return (int)event.getY(pointerIndex);
    }
}
