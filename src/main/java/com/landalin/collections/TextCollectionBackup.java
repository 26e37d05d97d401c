/*
 * Keeps a separate list of Text objects beside the inherited object list. getCount() and draw()
 * are overridden to use the text list, while inherited methods such as add() and get() still use
 * the parent's list. Its own isSave hides the parent's, and draw() reads this one.
 */
package com.landalin.collections;

import android.graphics.Canvas;

import com.landalin.objects.Text;

import java.util.ArrayList;
import java.util.List;

public class TextCollectionBackup extends ObjectCollection {
	public boolean isSave = false;
	List<Text> textList;

	public TextCollectionBackup() {
		textList = new ArrayList<Text>();
	}
	
	public void addText(Text t){
		textList.add(t);
		int textId = textList.indexOf(t);
		textList.get(textId).setId(textId);
	}
	
	public Text getText(int id){
		return textList.get(id);
	}
	
	public void updateText(Text t){
		int textId = textList.indexOf(t);
		textList.set(textId, t);
	}
	
	public void deleteTextById(int id){
		textList.get(id).Destroy();
		textList.remove(id);
	}

	public void deleteText(Text t){
		int textId = textList.indexOf(t);
		textList.get(textId).Destroy();
		textList.remove(textId);
	}
	
	public void selectText(int id){
		textList.get(id).select();
	}

	public void deselectText(int id){
		textList.get(id).deselect();
	}
	
	public Text getCurrentSelectedText(){
		for(int i=0; i<textList.size(); i++)
			if( textList.get(i).isSelected() ){
				return textList.get(i);
			}
		return null;
	}
	
	public Text getSelectedText(float x, float y){
		for(int i=0; i<textList.size(); i++)
			if( textList.get(i).isTouched(x, y)){
				textList.get(i).select();
				return textList.get(i);
			}
		return null;
	}
	
	public int getSelectedTextId(float x, float y){
		Text t = getCurrentSelectedText();
		int tId = textList.indexOf(t);
		// Scans from the first text: texts before the hit are deselected, and later ones are not
		// visited. The earlier selection is deselected only when its stored id differs from the
		// hit index. tId is -1 when nothing was selected, which also keeps t.getId() from running
		// on null.
		for(int i=0; i<textList.size(); i++)
			if( textList.get(i).isTouched(x, y)){
				selectText(i);
				if( tId!= -1 && t.getId() != i)
					deselectText(tId);
				return i;
			}
			else 
				deselectText(i);
		return -1;
	}

	public int getCount(){
		return textList.size();
	}
	
	public void draw(Canvas c){
		for( Text t : textList )
			t.draw(c, isSave);
	}
}
