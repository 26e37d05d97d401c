/*
 * Holds the editor's DynamicObjects in paint order. draw() paints them first to last, and select()
 * moves the chosen object to the end so it is painted on top and hit-tested first. Ids come from
 * the list position in add() only; later swaps and removals leave them unchanged.
 */
package com.landalin.collections;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.landalin.objects.DynamicObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObjectCollection {
	public boolean isSave = false;
	List<DynamicObject> objectList;
	public ObjectCollection(){
		objectList = new ArrayList<DynamicObject>();
	}
	
	public void add(DynamicObject o){
		objectList.add(o);
		// indexOf uses equals, so a newly added object gets the last index.
		int id = objectList.indexOf(o);
		objectList.get(id).setId(id);
	}
	
	public DynamicObject get(int id){
		return objectList.get(id);
	}

	public int size(){
		return objectList.size();
	}
	
	public void update(DynamicObject t){
		int textId = objectList.indexOf(t);
		objectList.set(textId, t);
	}
	
	public List<Bitmap> getIcons(){
		List<Bitmap> iconList = new ArrayList<Bitmap>(objectList.size());
		for(DynamicObject o: objectList){
			iconList.add( o.getIcon());
		}
		return iconList;
	}
	
	public void setFocus(){
		// A selected object is required: with none, getCurrentSelectedId() returns -1 and swap
		// throws.
		Collections.swap(objectList, objectList.size()-1, getCurrentSelectedId());
	}

	public void deleteById(int id){
		objectList.get(id).Destroy();
		objectList.remove(id);
	}

	public void delete(DynamicObject o){
		int textId = objectList.indexOf(o);
		objectList.get(textId).Destroy();
		objectList.remove(textId);
	}
	
	public void select(int id){
		// With one object the id is ignored and that object is selected; an empty list throws.
		if( objectList.size() > 1 ){
			// After the swap, index id holds the previous top object, which is then deselected.
			Collections.swap(objectList, objectList.size()-1, id);
			objectList.get(id).deselect();
			objectList.get(objectList.size()-1).select();
		}
		else
			objectList.get( objectList.size()-1 ).select();
	}
	
	
	public void deselect(int id){
		objectList.get(id).deselect();
	}
	
	public DynamicObject getCurrentSelected(){
		for(int i=0; i<objectList.size(); i++)
			if( objectList.get(i).isSelected() ){
				return objectList.get(i);
			}
		
		return null;
	}
	
	public int getCurrentSelectedId(){
		for(int i=0; i<objectList.size(); i++)
			if( objectList.get(i).isSelected() ){
				return i;
			}
		
		return -1;
	}
	
	public DynamicObject getSelected(float x, float y){
		for(int i=0; i<objectList.size(); i++)
			if( objectList.get(i).isTouched(x, y)){
				objectList.get(i).select();
				return objectList.get(i);
			}
		return null;
	}
	
	public int getSelectedId(float x, float y){
		DynamicObject o = getCurrentSelected();
		int tId = objectList.indexOf(o);
		// Scans from the top object down. Non-hit objects above the first hit are deselected, and
		// ones below it are left as they are. Example: in [A,B,C] with B hit, C is deselected, the
		// list becomes [A,C,B], and 2 is returned.
		for(int i=objectList.size()-1; i>=0; i--)
			if( objectList.get(i).isTouched(x, y)){
				select(i);
				return objectList.size()-1;
			}
			else
				deselect(i);
		
		return -1;
	}

	public int getCount(){
		return objectList.size();
	}
	
	public void draw(Canvas c){
		for( DynamicObject o : objectList )
			o.draw(c, isSave);
	}
	
}
