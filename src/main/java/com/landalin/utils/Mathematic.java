package com.landalin.utils;

import android.graphics.Point;

public class Mathematic {
	/**
	 * Area test: the point is inside, or on an edge, when the triangles it forms with each edge
	 * add up to the polygon's area. For the square (0,0),(2,0),(2,2),(0,2) and point (1,1), four
	 * triangles of area 1 sum to 4. Needs at least one point; an empty array throws on p[0].
	 */
	public boolean inPolygon(Point[]p, float x, float y){
		boolean result = false;
		Point[] tmpPoints = new Point[p.length+1];
	  	for (int i=0;i< p.length;i++) 	{
	  		tmpPoints[i] = new Point (p[i].x, p[i].y);
	  	}
	  	tmpPoints[tmpPoints.length-1] =  new Point (p[0].x, p[0].y);
	  	
	  	// The cast truncates toward zero, e.g. 1.9 becomes 1.
	  	Point pMouse = new Point ((int)x,(int)y);
	  	
	  	float SPolygonGerron=0.0f;
	  	for (int i=0;i< tmpPoints.length-1;i++) {
	  		SPolygonGerron += sGerron (tmpPoints[i], tmpPoints[i+1], pMouse);
	  	}
	  	float SPolygon = sPolygon (p);
	  	
	  	// Corners and point are whole pixels, so a point outside adds at least 1 to the sum; the
	  	// half-pixel margin only absorbs rounding.
	  	if (Math.abs(SPolygon - SPolygonGerron) < 0.5f) {	  		
	  		if (!result) result = true;
	  		else result = false;
	  	}
		return result;
	}
	/**
	 * Heron's formula; collinear points give zero area.
	 */
	public float sGerron (Point p1, Point p2, Point p3) {		
		double AB = Math.abs (Math.sqrt (((p2.x - p1.x)*(p2.x-p1.x)+(p2.y - p1.y)*(p2.y-p1.y))));
		double BC = Math.abs (Math.sqrt (((p3.x - p2.x)*(p3.x-p2.x)+(p3.y - p2.y)*(p3.y-p2.y))));
		double AC = Math.abs (Math.sqrt (((p3.x - p1.x)*(p3.x-p1.x)+(p3.y - p1.y)*(p3.y-p1.y))));	
		double p = (AB+BC+AC) / 2;
		// Rounding can leave the product of collinear points just below zero.
		return (float)Math.sqrt (Math.max(0, p*(p-AB)*(p-BC)*(p-AC)));
	}
	/**
	 * Shoelace sum over closed edges. The absolute value makes the result the same for either
	 * winding order.
	 */
	public float sPolygon (Point[] p) {
		float s=0;
		Point[] points = new Point[p.length+1];
		for (int i=0; i< p.length; i++) {
			points[i] = new Point (p[i].x, p[i].y);
		}
		points[points.length-1] = new Point (p[0].x, p[0].y);
		for (int i=0; i< points.length-1; i++) {
			s+= (points[i].x + points[i+1].x)*(points[i].y - points[i+1].y);
		}
		return Math.abs(s)/2;
	}
}
