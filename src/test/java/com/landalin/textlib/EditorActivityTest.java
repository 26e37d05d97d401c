package com.landalin.textlib;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.landalin.objects.Text;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The jobs of the editor, each run from EditorActivity as a person uses it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    static EditorActivity start() {
        return Robolectric.buildActivity(EditorActivity.class).setup().get();
    }

    @Test
    public void startShowsTitleDefaultTextAndMainTools() {
        EditorActivity a = start();
        Toolbar toolbar = (Toolbar) a.findViewById(R.id.editorToolbar);
        assertEquals(a.getString(R.string.app_name), toolbar.getTitle());
        assertEquals(1, a.editorView.objectCollection.size());
        assertEquals(a.getString(R.string.default_text), ((Text) a.editorView.objectCollection.get(0)).getText());
        assertEquals(6, a.mainToolbar.getChildCount());
        assertEquals("Frame", ((TextView) a.mainToolbar.getChildAt(5).findViewById(R.id.mainItemLabel)).getText());
    }
}
